// Camera stand-in (no registry serves the scanner screen): a plain screen, built in code, where the code is typed; OK returns it as the scan result in the extra KEY_RESULT.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etCode = new EditText(this);
        etCode.setHint("Code");
        Button btnOk = new Button(this);
        btnOk.setText("OK");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("KEY_RESULT", etCode.getText().toString()));
                finish();
            }
        });
        layout.addView(etCode);
        layout.addView(btnOk);
        setContentView(layout);
    }
}
