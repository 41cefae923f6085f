/*
 * Shows banner images in a ViewPager that seems endless and, as its page-change listener, redraws
 * the row of indicator dots. With more than one image the pager gets LOOP_TIMES virtual pages per
 * image, and each virtual position maps to an image by modulo. setList jumps to the middle so the
 * user can swipe far either way. A tap posts the image's list index on the event bus under
 * TAG_CLICK_VIEWPAGER_ITEM. The dots follow the pages only if the caller registers this adapter as
 * the pager's page-change listener.
 */
package com.selberix.xdel.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberix.xdel.R;
import com.selberix.xdel.model.ActivityModel;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页循环轮播图适配器：页面可以向两边无限翻动，同时作为翻页监听器驱动指示点；
 * 点击某张图发送 TAG_CLICK_VIEWPAGER_ITEM，参数为图片在列表中的下标
 */
public class LoopViewPagerTestAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * 多于一张图时的虚拟页数倍数，起始页放在中间
     */
    private static final int LOOP_TIMES = 1000;

    private final ViewPager viewPager;
    private final LinearLayout llIndicators;
    /**
     * Final and refilled in place by setList, so the adapter holds its own copy and never the
     * caller's list.
     */
    private final List<ActivityModel> mList = new ArrayList<ActivityModel>();

    public LoopViewPagerTestAdapter(ViewPager viewPager, LinearLayout llIndicators) {
        this.viewPager = viewPager;
        this.llIndicators = llIndicators;
    }

    public void setList(List<ActivityModel> list) {
        // A null list becomes empty, which gives zero pages and no dots.
        List<ActivityModel> copy = list == null ? new ArrayList<ActivityModel>() : new ArrayList<ActivityModel>(list);
        mList.clear();
        mList.addAll(copy);
        notifyDataSetChanged();
        // The jump is made only when this adapter is attached, so a pager showing another adapter
        // is not moved.
        if (viewPager.getAdapter() == this) {
            viewPager.setCurrentItem(getStartPosition(), false);
        }
        setIndicators(0);
    }

    private int getStartPosition() {
        // Example: 4 images give 4000 pages and a start of 2000, and 2000 % 4 is 0, so the first
        // image shows first; size * 500 is always a multiple of size.
        return mList.size() > 1 ? mList.size() * LOOP_TIMES / 2 : 0;
    }

    private void setIndicators(int index) {
        if (llIndicators == null) {
            return;
        }
        llIndicators.removeAllViews();
        // With one image or none, no dots are drawn, matching getCount, which then does not loop.
        if (mList.size() <= 1) {
            return;
        }
        int normal = (int) llIndicators.getResources().getDimension(R.dimen.dp_default_dot_h_w);
        int focus = (int) llIndicators.getResources().getDimension(R.dimen.dp_focus_dot_h_w);
        for (int i = 0; i < mList.size(); i++) {
            View dot = new View(llIndicators.getContext());
            // The selected dot uses the focus size, and every dot has half the normal size as
            // margin on each side.
            int size = i == index ? focus : normal;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = normal / 2;
            params.rightMargin = normal / 2;
            dot.setBackgroundResource(i == index ? R.drawable.shape_bg_dot_focused : R.drawable.shape_bg_dot_normal);
            llIndicators.addView(dot, params);
        }
    }

    @Override
    public int getCount() {
        // A single image gives one page with no looping, and an empty list gives zero pages.
        return mList.size() > 1 ? mList.size() * LOOP_TIMES : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so new
        // images appear when the list changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager asks for no page while getCount is zero, so the modulo sees a non-empty list;
        // position 2001 with 4 images gives index 1.
        final int index = position % mList.size();
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(
                StringUtils.getSafetyText(mList.get(index).getPhotourl())), imageView, R.drawable.icon_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured index is the position in the list, not the virtual page position.
                EventBusUtils.postEvent(index, "TAG_CLICK_VIEWPAGER_ITEM");
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The guard avoids a modulo by zero when the list is empty.
        if (mList.size() > 0) {
            setIndicators(position % mList.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
