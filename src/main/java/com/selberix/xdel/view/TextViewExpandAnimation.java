/*
 * A LinearLayout that shows text clipped to a set number of lines, with a toggle row (icon plus
 * label) that animates the text between clipped and full height. setText adds a one-shot pre-draw
 * listener that measures the line count and then either starts a collapse animation or hides the
 * toggle row. Each animation runs on a new background thread that sleeps sleepTime ms per line and
 * posts max-line changes to the handler, then sends a final message that updates the toggle row.
 * isShowLess holds the collapsed state, and clicks are ignored while an animation thread is alive.
 */
package com.selberix.xdel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberix.xdel.R;
import com.selberix.xdel.util.ScreenUtils;

public class TextViewExpandAnimation extends LinearLayout implements View.OnClickListener {


    /**
     * TextView
     */
    private TextView textView;

    /**
     * TextView最大行数
     */
    private int expandLines;

    /**
     * TextView将要设置内容
     */
    private CharSequence textContent;

    /**
     * TextViewState假如是收起，展开的图标
     */
    private Drawable drawableLess, drawableMore;
    /**
     * Colour of the tvState label, read from attribute index 3 with a resource colour as default.
     */
    private int textViewStateColor;
    /**
     * Labels for tvState: textLess is shown when expanded and textMore when collapsed; each falls
     * back to a string resource when its attribute is empty.
     */
    private String textLess, textMore;
    private int textContentColor;
    /**
     * Size in pixels, set straight on the text paint in initView.
     */
    private float textContentSize;

    /**
     * TextView布局控件
     */
    private RelativeLayout rlToggleLayout;
    private ImageView ivMoreOrLess;
    private TextView tvState;

    /**
     * TextView行数
     */
    private int textLines;
    /**
     * 是否处于收缩状态
     */
    private boolean isShowLess = false;
    /**
     * 是否需要点击展开
     */
    private boolean isExpandNeeded = false;

    /**
     * 标注是否是刚初始化的时候进入 onPreDraw监听
     */
    private boolean isInitTextView = true;

    /**
     * 每行动画展示时间
     */
    private int sleepTime = 22;

    /**
     * Latest animation thread, kept so clickImageToggle can tell whether an animation is still
     * running.
     */
    private Thread thread;
    /**
     * Message codes: WHAT carries a max-line count in arg1, and the other two carry the
     * animation's end line count in arg1.
     */
    private final int WHAT = 2;
    private final int WHAT_ANIMATION_END = 3;
    private final int WHAT_EXPAND_ONLY = 4;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (WHAT == msg.what) {
                textView.setMaxLines(msg.arg1);
                textView.invalidate();
            } else if(WHAT_ANIMATION_END == msg.what){
                // End of a setText or setExpandLines animation: updates the flag, visibility,
                // click listener and label together.
                setExpandState(msg.arg1);
            } else if(WHAT_EXPAND_ONLY == msg.what){
                // End of a click animation: only refreshes the toggle row's icon and label,
                // leaving listeners as they are.
                changeExpandState(msg.arg1);
            }
            super.handleMessage(msg);
        }
    };

    public TextViewExpandAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initValue must run first because initView applies the colours and size it reads, and
        // initClick needs the views that initView finds.
        initValue(context, attrs);
        initView(context);
        initClick();
    }

    /**
     * 改变展开状态
     */
    private void changeExpandState(int lines) {
        rlToggleLayout.setVisibility(View.VISIBLE);
        if (lines < textLines){//收缩状态
            ivMoreOrLess.setBackgroundDrawable(drawableMore);
            tvState.setText(textMore);
        } else {//展开状态
            ivMoreOrLess.setBackgroundDrawable(drawableLess);
            tvState.setText(textLess);
        }
    }

    /**
     * 点击事件
     */
    private void clickImageToggle() {
        // A click during an animation is dropped, so isShowLess cannot flip while lines are still
        // changing.
        if (thread != null && thread.isAlive()) {
            return;
        }
        // The literal 4 equals WHAT_EXPAND_ONLY, so a click's animation ends in changeExpandState
        // rather than setExpandState.
        if (isShowLess) {
            // 展开
            doAnimation(expandLines, textLines, 4);
        } else {
            // 收缩
            doAnimation(textLines, expandLines, 4);
        }
        // Flipped as soon as the animation starts, not when it ends.
        isShowLess = !isShowLess;
    }

    /**
     * 开始动画
     *
     * @param startLines     起始数
     * @param endLines       结束数
     * @param messageWhatEnd 结束调用类型 -》改变文字状态 改变展开状态
     */
    private void doAnimation(final int startLines, final int endLines, final int messageWhatEnd) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 展开动画
                if (startLines < endLines) {
                    for (int i = startLines; i < endLines; i++) {
                        Message lessMessage = handler.obtainMessage(WHAT, i + 1, 0);
                        try {
                            // sleepTime is read on each step, so changing it also affects a
                            // running animation; an interrupt is only logged and the loop goes on.
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(lessMessage);
                    }
                } else if (startLines > endLines) {
                    // 收缩动画
                    for (int i = startLines; i > endLines; i--) {
                        // E.g. 6 to 3 posts 5, 4 and 3.
                        Message msgLess = handler.obtainMessage(WHAT, i - 1, 0);
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(msgLess);
                    }
                }
                // 动画结束回调 改变展开状态
                Message changeMessage = handler.obtainMessage(messageWhatEnd, endLines, 0);
                handler.sendMessage(changeMessage);
            }
        });
        thread.start();
    }

    /**
     * 不考虑展开
     */
    private void doNotExpand() {
        // The text fits within expandLines, so the toggle row is hidden and tapping the text does
        // nothing.
        textView.setMaxLines(expandLines);
        rlToggleLayout.setVisibility(View.GONE);
        textView.setOnClickListener(null);
    }

    /**
     * 初始化点击监听
     */
    private void initClick() {
        // 点击每一项都可以
        textView.setOnClickListener(this);
        rlToggleLayout.setOnClickListener(this);
    }

    /**
     * 初始化属性
     */
    private void initValue(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewExpandAnimation);
        // Attributes are read by index in the styleable's order; expandLines defaults to 3.
        expandLines = typedArray.getInteger(0, 3);
        drawableLess = typedArray.getDrawable(1);
        drawableMore = typedArray.getDrawable(2);
        textViewStateColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.colorPrimaryGreen));
        textLess = typedArray.getString(6);
        textMore = typedArray.getString(7);
        if (drawableLess == null) {
            drawableLess = ContextCompat.getDrawable(context, R.drawable.icon_green_arrow_up);
        }
        if (drawableMore == null) {
            drawableMore = ContextCompat.getDrawable(context, R.drawable.icon_green_arrow_down);
        }
        if (TextUtils.isEmpty(textLess)) {
            textLess = context.getString(R.string.shrink);
        }
        if (TextUtils.isEmpty(textMore)) {
            textMore = context.getString(R.string.expand);
        }
        textContentColor = typedArray.getColor(4,ContextCompat.getColor(context,R.color.color_gray_light_content_text));
        textContentSize = typedArray.getDimension(5,ScreenUtils.getInstance().sp2px(14));
        // Called after the last read; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as parent, so the layout's children are added directly and the
        // ids below are found in it.
        inflater.inflate(R.layout.layout_textview_expand_animation, this);
        rlToggleLayout = (RelativeLayout) findViewById(R.id.rl_expand_text_view_animation_toggle_layout);
        textView = (TextView) findViewById(R.id.tv_expand_text_view_animation);
        textView.setTextColor(textContentColor);
        textView.getPaint().setTextSize(textContentSize);
        ivMoreOrLess = (ImageView) findViewById(R.id.iv_expand_text_view_animation_toggle);
        tvState = (TextView) findViewById(R.id.tv_expand_text_view_animation_hint);
        tvState.setTextColor(textViewStateColor);
    }

    /**
     * 设置展开状态
     */
    private void setExpandState(int lines) {
        // The expanded branch hides the toggle row and detaches the text's click listener
        // together.
        if (lines < textLines) {//收缩状态
            isShowLess = true;
            rlToggleLayout.setVisibility(View.VISIBLE);
            ivMoreOrLess.setBackgroundDrawable(drawableMore);
            textView.setOnClickListener(this);
            tvState.setText(textMore);
        } else {//展开状态
            isShowLess = false;
            rlToggleLayout.setVisibility(View.GONE);
            ivMoreOrLess.setBackgroundDrawable(drawableLess);
            textView.setOnClickListener(null);
            tvState.setText(textLess);
        }
    }

    public Drawable getDrawableLess() {
        return drawableLess;
    }

    public Drawable getDrawableMore() {
        return drawableMore;
    }

    public int getExpandLines() {
        return expandLines;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public CharSequence getTextContent() {
        return textContent;
    }

    @Override
    public void onClick(View v) {
        // The text and the toggle row share this listener and are told apart by id.
        if (v.getId() == R.id.rl_expand_text_view_animation_toggle_layout
                || v.getId() == R.id.tv_expand_text_view_animation) {
            clickImageToggle();
        }
    }

    /**
     * Only stored; the shown icon changes at the next state update.
     */
    public void setDrawableLess(Drawable drawableLess) {
        this.drawableLess = drawableLess;
    }

    public void setDrawableMore(Drawable drawableMore) {
        this.drawableMore = drawableMore;
    }

    public void setExpandLines(int expandLines) {
        // Starts from the current visible count (old expandLines when collapsed, else textLines)
        // and clamps the new value to textLines; e.g. textLines 5, collapsed at 3, new value 8
        // animates 3 to 5 and ends expanded.
        int startLines = isShowLess ? this.expandLines : textLines;
        int endLines = textLines < expandLines ? textLines : expandLines;
        doAnimation(startLines, endLines, WHAT_ANIMATION_END);
        // Assigned after the thread starts, whose run already captured the start and end counts.
        this.expandLines = expandLines;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setText(CharSequence charSequence) {
        textContent = charSequence;
        // Passed as a String, so spans in the input are not kept.
        textView.setText(charSequence.toString());
        // A listener is added on every call and removes itself on its first pre-draw, which
        // measures the lines of the new text.
        isInitTextView = true;
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so each listener runs once.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (isInitTextView) {
                    // Line count is valid here because layout has run before pre-draw.
                    textLines = textView.getLineCount();
                    // E.g. 7 lines with expandLines 3 means expansion is needed, and the text
                    // shrinks from 7 to 3 lines.
                    isExpandNeeded = textLines > expandLines;
                    isInitTextView = false;
                    if (isExpandNeeded) {
                        //收缩状态
                        isShowLess = true;
                        doAnimation(textLines, expandLines, WHAT_ANIMATION_END);
                    } else {
                        isShowLess = false;
                        doNotExpand();
                    }
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }
}
