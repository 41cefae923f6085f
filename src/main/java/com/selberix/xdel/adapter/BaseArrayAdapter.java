/*
 * Base class for ListView adapters that keep their items in one list. setList replaces the
 * contents and append adds to them; append notifies the view when given a list. getItem returns
 * null for any position outside the list, and item ids are the positions. Two helpers resize a
 * view's layout params, one in pixels and one as fractions of the screen width.
 */
package com.selberix.xdel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selberix.xdel.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>BaseArrayAdapter</h1>
 *
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<T>();

    /**
     * 追加数据
     *
     * @param newList
     */
    public void append(List<T> newList) {
        if (newList != null) {
            mList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int arg0) {
        T t = null;
        if (arg0 >= 0 && null != mList && arg0 < mList.size()) {
            t = mList.get(arg0);
        }
        return t;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * 根据屏幕比例设置宽高
     *
     * @param image  image
     * @param width  width%
     * @param height height%
     */
    protected void setImageWidthHeight(View image, float width, float height) {
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        // Both sizes are scaled by the screen width, not the height. Example: a 1080 px screen
        // with 0.5 and 0.25 gives 540 x 270.
        int realWidth = (int) (screenWidth * width);
        int realHeight = (int) (screenWidth * height);
        setImageWidthHeight(image, realWidth, realHeight);
    }

    /**
     * 设置宽高
     *
     * @param image  image
     * @param width  width
     * @param height height
     */
    protected void setImageWidthHeight(View image, int width, int height) {
        // Negative sizes are ignored, which also rules out MATCH_PARENT and WRAP_CONTENT, since
        // both are negative constants. A view without layout params is left unchanged.
        if (image != null && image.getLayoutParams() != null && width >= 0 && height >= 0) {
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.width = width;
            lp.height = height;
            image.setLayoutParams(lp);
        }
    }

    /**
     * 设置数据
     *
     * @param newList
     */
    public void setList(List<T> newList) {
        mList.clear();
        append(newList);
    }

}
