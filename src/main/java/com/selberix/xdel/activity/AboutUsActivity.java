/*
 * Shows the about screen: onCreate sets the layout through BaseActivity, binds views, adds a title
 * bar whose back button finishes, then shows "V" plus the version name.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.util.VersionUtils;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.version_text)
    TextView versionText;

    private void initToolBar() {
        initCommonTitleBar(R.string.about_us);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initToolBar();

        versionText.setText("V" + VersionUtils.getVersionName());
    }
}
