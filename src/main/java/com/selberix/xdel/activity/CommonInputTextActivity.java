/*
 * Shows a full-screen text input that is set up from intent extras and returns the typed text to
 * the caller. onCreate sets the layout and then calls initData. initData reads the title, maximum
 * length, input type, preset text and an opaque extras bundle, then configures the input field and
 * the title bar's operation button. Tapping that button calls setResultBack, which returns
 * RESULT_OK with the text under KEY_RESULT and the caller's bundle echoed back under KEY_EXTRAS.
 */
package com.selberix.xdel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.LogUtils;

/**
 * 通用输入内容对话框
 */
public class CommonInputTextActivity extends  BaseActivity{
    private String title = "请输入内容";
    private String text = "";
    /**
     * -1 means "keep the layout's own input type"; initData overrides the type only when this has
     * a different value.
     */
    private int inputType = -1;
    /**
     * Integer.MAX_VALUE is the default cap, so the length filter in initData limits nothing unless
     * KEY_MAX_TEXT parses.
     */
    private int maxInputLength = Integer.MAX_VALUE;
    /**
     * The caller's KEY_EXTRAS bundle, passed back unchanged in the result; it stays null when the
     * caller sent none.
     */
    private Bundle bundle;

    @Bind(R.id.et_common_input_text)
    EditText etInputText;

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_MAX_TEXT = "KEY_MAX_TEXT";
    public static final String KEY_INPUT_TYPE = "KEY_INPUT_TYPE";
    public static final String KEY_TEXT = "KEY_TEXT";
    public static  final String KEY_RESULT = "KEY_RESULT";

    public static final String KEY_EXTRAS = "KEY_EXTRAS";

    private void initData() {

        if (getIntent() != null && getIntent().getExtras() != null){
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey(KEY_TITLE)){
                title = extras.getString(KEY_TITLE);
            }
            if (extras.containsKey(KEY_MAX_TEXT)){
                try{
                    // Going through toString lets the extra be either an Integer or a numeric
                    // String: "20" gives 20. A value like "abc" throws, the catch logs it, and the
                    // default cap stays.
                    maxInputLength = Integer.valueOf(extras.get(KEY_MAX_TEXT).toString());
                }catch (Exception ex){
                    LogUtils.e("invalid max length parameter");
                }
            }
            if (extras.containsKey(KEY_INPUT_TYPE)){
                try{
                    inputType  = Integer.valueOf(extras.get(KEY_INPUT_TYPE).toString());
                }catch (Exception ex){
                    LogUtils.e("invalid max length parameter");
                }
            }
            if (extras.containsKey(KEY_TEXT)){
                text = extras.getString(KEY_TEXT);
            }
            if(extras.getBundle(KEY_EXTRAS) != null){
                bundle = extras.getBundle(KEY_EXTRAS);
            }
        }

        initCommonTitleBar(title);

        // Replaces any filters from the layout with a single length filter, applied before
        // setText.
        etInputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        etInputText.setText(text);
        if (-1 != inputType){
             etInputText.setInputType(inputType);
             // When a custom input type is given, the field is also made at least four lines tall.
             etInputText.setMinLines(4);
        }
        // Puts the cursor after the preset text, so typing appends rather than inserts at the
        // start.
        etInputText.setSelection(etInputText.getText().length());
        etInputText.requestFocus();
        tvOperationText.setVisibility(View.VISIBLE);
        tvOperationText.setText(R.string.ok);
        tvOperationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultBack();
            }
        });
    }

    private void setResultBack() {
        // A null bundle is still put under KEY_EXTRAS, so callers must allow a null value there.
        Intent result = new Intent();
        result.putExtra(KEY_RESULT, etInputText.getText().toString());
        result.putExtra(KEY_EXTRAS,bundle);
        setResult(RESULT_OK, result);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because initData writes to etInputText and the
        // title bar views.
        setContentView(R.layout.activity_common_input_text);
        initData();
        addTouchOutsideDismissKeyboardListener();
        // Opens the soft keyboard right away on the focused field that initData just prepared.
        KeyboardUtils.showKeyboard(etInputText);
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
    }


}
