/*
 * A search box that keeps a saved history of recent terms. The theme attribute picks one of two
 * layouts, and ButterKnife binds the input and the search icon. The keyboard search action, the
 * input's left action and the icon all lead to search(). search() updates the in-memory history,
 * saves it through SharePreferencesUtils when a file name is set, and then passes the text to the
 * OnSearch listener. Call setFileName before searching, or no history is loaded or saved.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.KeyboardUtils;
import com.selberix.xdel.util.SharePreferencesUtils;

import java.util.ArrayList;

public class ViewSearchInput extends LinearLayout {

    @Bind(R.id.et_include_search_input)
    EditTextLeftAction etInput;
    @Bind(R.id.iv_include_search_input)
    ImageView ivSearch;

    public interface OnSearch {
        void onSearch(String text);
    }

    /**
     * MAX_SIZE caps the length of the history list; THEME_NORMAL is the default when the attribute
     * is absent.
     */
    private final int THEME_NORMAL = 0;
    private final int THEME_TITLE_BAR = 1;
    private final int MAX_SIZE = 20;

    private int theme;
    private String fileName;
    private OnSearch onSearchListener;
    /**
     * Newest term first, with no duplicates, and at most MAX_SIZE entries once search() has
     * trimmed it.
     */
    private ArrayList<String> mLists = new ArrayList<>();

    public ViewSearchInput(Context context) {
        this(context, null);
    }

    public ViewSearchInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewSearchInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        init(attrs);
    }

    /**
     * Any theme value other than THEME_NORMAL selects the title-bar layout. Binding must follow
     * inflation, because the listeners set below use etInput.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ViewSearchInput);
            theme = typedArray.getInt(0, THEME_NORMAL);
            typedArray.recycle();
        }
        View view = theme == THEME_NORMAL ?
                LayoutInflater.from(getContext()).inflate(R.layout.include_search_input_view, this) :
                LayoutInflater.from(getContext()).inflate(R.layout.include_search_input_view_title, this);
        ButterKnife.bind(this, view);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                boolean result = false;
                // Returning true only for the search action consumes that action; other actions
                // keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    result = true;
                }
                return result;
            }
        });
        etInput.setOnLeftActionClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    /**
     * 清除历史搜索记录
     */
    public void clear() {
        if (mLists != null) mLists.clear();
    }

    /**
     * 获取搜索输入框的文本
     *
     * @return 文本
     */
    @Nullable
    public String getText() {
        return etInput != null ? etInput.getText().toString() : null;
    }

    @OnClick(R.id.iv_include_search_input)
    public void search() {
        if (ClickFilterUtil.isMultiClick()) return;
        KeyboardUtils.hideKeyboard(etInput);
        String text = etInput.getText().toString();
        // A repeated term moves to the front instead of being added twice: history [a, b, c] plus
        // a search for b gives [b, a, c]. With 20 entries, a new term makes 21 and the oldest is
        // dropped. The file name is used as both the file and the key.
        if (mLists != null && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(text)) {
            if (mLists.contains(text)) mLists.remove(text);
            mLists.add(0, String.valueOf(text));
            while (mLists.size() > MAX_SIZE) {
                mLists.remove(mLists.size() - 1);
            }
            SharePreferencesUtils.getInstance().saveObjectSync(fileName, fileName, mLists);
        }
        // Empty input reaches the listener as null and is never added to the history.
        if (TextUtils.isEmpty(text)) text = null;
        if (onSearchListener != null) onSearchListener.onSearch(text);
    }

    /**
     * 设置搜索的标记，一个标记对应一个文件名称，可以共用
     *
     * @param fileName 文件标记
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (fileName != null) {
            ArrayList<String> lists = SharePreferencesUtils.getInstance().readObject(fileName, fileName, ArrayList.class);
            if (lists != null) {
                mLists.clear();
                mLists.addAll(lists);
            }
        }
    }

    /**
     * 直接设置历史搜索记录
     *
     * @param lists 历史记录列表
     */
    public void setLists(ArrayList<String> lists) {
        if (lists != null && mLists != null) {
            mLists.clear();
            mLists.addAll(lists);
        }
    }

    /**
     * 设置点击返回的监听
     *
     * @param listener 监听
     */
    public void setOnBackListener(OnClickListener listener) {
        // Does nothing when the inflated layout has no back button with this id.
        if (listener != null && findViewById(R.id.ib_search_input_back) != null)
            findViewById(R.id.ib_search_input_back).setOnClickListener(listener);
    }

    public void setOnSearchListener(OnSearch onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    /**
     * 设置搜索框内容
     *
     * @param text 文本
     */
    public void setText(String text) {
        // Moves the cursor to the end of the new text; null is ignored.
        if (text != null) {
            etInput.setText(text);
            etInput.setSelection(text.length());
        }
    }
}
