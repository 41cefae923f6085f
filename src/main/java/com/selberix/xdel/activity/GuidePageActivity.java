/*
 * Runs the first-launch guide: four inflated pages in a ViewPager with a row of dots below.
 * onCreate reads the first-launch flag, which defaults to true; when the flag is false, the guide
 * is skipped and MainActivity opens at once. Otherwise the pages are built, and each page change
 * redraws the dots. The dot row is hidden on the last page, whose start button writes the flag as
 * false and opens MainActivity.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ViewPagerAdapter;
import com.selberix.xdel.util.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {

    @Bind(R.id.vp_guide_page)
    ViewPager viewPager;
    @Bind(R.id.ll_guide_page_bottom)
    LinearLayout llBottom;

    private List<View> viewsList = new ArrayList<>();

    private void initView() {
        View one = LayoutInflater.from(this).inflate(R.layout.layout_guide_page_one, null);
        View two = LayoutInflater.from(this).inflate(R.layout.layout_guide_page_two, null);
        View three = LayoutInflater.from(this).inflate(R.layout.layout_guide_page_three, null);
        View four = LayoutInflater.from(this).inflate(R.layout.layout_guide_page_four, null);
        // Only the fourth page carries the start button that ends the guide.
        View btnEnjoy = four.findViewById(R.id.btn_guide_page_start_enjoy);
        btnEnjoy.setOnClickListener(new ClickBtnStartEnjoyListener());
        viewsList.add(one);
        viewsList.add(two);
        viewsList.add(three);
        viewsList.add(four);
        viewPager.setAdapter(new ViewPagerAdapter(viewsList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
                // With four pages, this hides the dots on index 3, the page with the start button.
                if (position == viewsList.size() - 1)
                    llBottom.setVisibility(View.GONE);
                else
                    llBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Draws the dots for the first page, since the listener only reacts to later page changes.
        setCurrentPage(0);
    }
    class ClickBtnStartEnjoyListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            clickBtnStartEnjoy();
        }
    }


    /**
     * Writing false here is what makes later launches skip the guide in onCreate; finish removes
     * the guide from the back stack.
     */
    void clickBtnStartEnjoy() {
        toActivity(this, MainActivity.class);
        SharePreferencesUtils.getInstance().saveBoolean("KEY_IS_FIRST_LAUNCHER", false);
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果不是第一次启动应用，跳转到主界面
        if (!SharePreferencesUtils.getInstance().readBoolean("KEY_IS_FIRST_LAUNCHER", true)) {
            toActivity(this, MainActivity.class);
            finish();
        } else {
            initFullScreen();
            setContentView(R.layout.activity_guide_page);

            initFullAndNoTitleBar();
            initView();
            enableSwipe(false);
        }
    }

    /**
     * Rebuilds the whole dot row on each call. There is one dot per page: the dot at position gets
     * the focused size and drawable, and the rest get the default ones.
     */
    public void setCurrentPage(int position) {
        llBottom.removeAllViews();

        int width = (int) (getResources().getDimension(R.dimen.dp_default_dot_h_w));
        int height = (int) (getResources().getDimension(R.dimen.dp_default_dot_h_w));
        for (int i = 0; i < viewsList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_guide_page_dot, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Every dot's margins come from the default size, so the gap does not change with
            // focus. A default size of 8 px gives 4 px on each side.
            params.rightMargin = width / 2;
            params.leftMargin = height / 2;
            if (i == position) {
                params.height = (int) getResources().getDimension(R.dimen.dp_focus_dot_h_w);
                params.width = (int) getResources().getDimension(R.dimen.dp_focus_dot_h_w);
                view.setBackgroundResource(R.drawable.shape_bg_dot_focused);
            } else {
                params.height = (int) getResources().getDimension(R.dimen.dp_default_dot_h_w);
                params.width = (int) getResources().getDimension(R.dimen.dp_default_dot_h_w);
                view.setBackgroundResource(R.drawable.shape_bg_dot_normal);
            }
            llBottom.addView(view, params);
        }
    }

}
