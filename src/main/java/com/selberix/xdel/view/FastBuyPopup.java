/*
 * Shows a quick-purchase popup for the first course of a list, with its name, unit price and the
 * teacher's name. Tapping one of five radio buttons sets the lesson count from the button's text
 * and recomputes the total as unit price times count times a discount tied to that button. The
 * count lives in classNum and the last tapped button in currentRBtn. The confirm button posts
 * classNum on the event bus, or prompts when no count is chosen.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ClassPackageAdapter;
import com.selberix.xdel.model.CourseListBean;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.selberix.xdel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FastBuyPopup extends BasePopupWindow {

    @Bind(R.id.rl_parent)
    View viewParent;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.rb_ten)
    RadioButton mRbTen;
    @Bind(R.id.rb_twenty)
    RadioButton mRbTwenty;
    @Bind(R.id.rb_thirty)
    RadioButton mRbThirty;
    @Bind(R.id.rb_forty)
    RadioButton mRbForty;
    @Bind(R.id.rb_sixty)
    RadioButton mRbSixty;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.classpackage_tv_subject)
    TextView mClasspackageTvSubject;
    @Bind(R.id.classpackage_tv_price)
    TextView mClasspackageTvPrice;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * Last computed total. singleMoney is the first course's unit price and classNum the chosen
     * count, where 0 means no button has been tapped yet.
     */
    private double allMoney = 0;
    private double singleMoney;
    private int classNum = 0;
    private ArrayList<CourseListBean> models;
    private OtoteachersBean bean;
    private ClassPackageAdapter mAdapter;
    /**
     * Radio button whose text last set classNum. It is kept so it can be unchecked when another
     * button is tapped.
     */
    private RadioButton currentRBtn;

    public FastBuyPopup(Context context, List<CourseListBean> models, OtoteachersBean bean, int width, int height) {
        super(context);

        // With no courses it dismisses and returns before inflating, so the bound views, models
        // and bean stay unset.
        if (models == null || models.size() == 0) {
            dismiss();
            return;
        }

        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.models = (ArrayList<CourseListBean>) models;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_buy_detail, null);

        this.height = height;
        this.width = width;

        this.bean = bean;

        // The height call and initView below read the @Bind fields, so they must follow setView.
        setView(view);

        /** 设置项目控件尺寸 */
        ScreenUtils.getInstance().setViewHeight(viewParent, this.height);

        initView();
    }

    private void getAllMoney(double zhekou) {
        // Example: unit price 50, classNum 30 and discount 0.9 give 50 * 30 * 0.9 = 1350. Before
        // any button is tapped classNum is 0, so the total is 0.
        allMoney = singleMoney * classNum * zhekou;
        mTvPrice.setText("¥" + StringUtils.formatPrice(allMoney));
    }

    /** 选择相应的数量 */
    @OnClick({R.id.rb_ten, R.id.rb_twenty, R.id.rb_thirty, R.id.rb_forty, R.id.rb_sixty})
    public void onClick(View view) {
        // Discounts run 1 for rb_ten, then 0.95, 0.9 and 0.85, down to 0.8 for rb_sixty. The count
        // itself comes from the button's text, not from its id.
        switch (view.getId()) {
            case R.id.rb_ten:
                sureCurrentRBtn(mRbTen);
                getAllMoney(1);
                break;
            case R.id.rb_twenty:
                sureCurrentRBtn(mRbTwenty);
                getAllMoney(0.95);
                break;
            case R.id.rb_thirty:
                sureCurrentRBtn(mRbThirty);
                getAllMoney(0.9);
                break;
            case R.id.rb_forty:
                sureCurrentRBtn(mRbForty);
                getAllMoney(0.85);
                break;
            case R.id.rb_sixty:
                sureCurrentRBtn(mRbSixty);
                getAllMoney(0.8);
                break;
        }
    }

    private void sureCurrentRBtn(RadioButton meClick){
        // Unchecks the previous button only when a different one is tapped, so at most one tracked
        // button stays checked. Both branches then record meClick and its count.
        if (currentRBtn!= null && meClick != currentRBtn){
            currentRBtn.setChecked(false);
            currentRBtn = null;
            getClassNum(meClick);
        } else {
            getClassNum(meClick);
        }
    }

    private void getClassNum(RadioButton view){
        currentRBtn = view;
        // The button's label must be a plain integer, or parseInt throws NumberFormatException.
        classNum = Integer.parseInt(String.valueOf(view.getText()));
    }

    private void initView() {
        // Only the first course is priced and shown, and its price string must parse as a double.
        singleMoney = Double.parseDouble(models.get(0).getPrice());

        mClasspackageTvSubject.setText(StringUtils.getSafetyText(models.get(0).getCourseName()));
        // Price unit 1 labels the price per hour (小时); any other value labels it per session (次).
        if (models.get(0).getPriceUnit() == 1) {
            mClasspackageTvPrice.setText("¥" + StringUtils.formatPrice(Double.parseDouble(models.get(0).getPrice()))
                    + "/小时");
        } else {
            mClasspackageTvPrice.setText("¥" + StringUtils.formatPrice(Double.parseDouble(models.get(0).getPrice()))
                    + "/次");
        }

        // 闪电下单确认下单
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isMultiClick reports are ignored. A classNum of 0 means no count was
                // chosen, so the user is prompted instead of an order event being posted.
                if (!ClickFilterUtil.isMultiClick()) {
                    if (classNum == 0) {
                        DialogManager.getInstance().showAutoDismiss("请选择购买课时数");
                    } else {
                        EventBusUtils.postEvent(classNum + "", "TAG_CLICK_ORDER_CONFIM");
                    }
                }
            }
        });

        mTvPrice.setText("¥" + StringUtils.formatPrice(0));
        mTvTeacherName.setText(StringUtils.getSafetyText(bean.getName()));

        mLv.setItemsCanFocus(true);
        mLv.setItemChecked(0, true);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mAdapter = new ClassPackageAdapter();
        mAdapter.setList(models);
        mLv.setAdapter(mAdapter);
    }

    @Override
    protected int getBottom() {
        // Reports the content panel's bottom edge to BasePopupWindow, while getTop reports 0.
        return viewParent.getBottom();
    }

    @Override
    protected int getTop() {
        return 0;
    }
}
