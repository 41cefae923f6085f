/*
 * Holds a list of items for a RecyclerView: each row is inflated from the subclass's layout id and
 * wrapped in the subclass's ViewHolder, and subclasses only bind data. A tap on a row becomes an
 * AdapterView.OnItemClickListener call with a null parent and the holder's current position as
 * both position and id. append extends the backing list and setList replaces it, and both redraw
 * the whole view. Two helpers size a view, either in pixels or as fractions of the screen width.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selberix.xdel.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>BaseRecyclerViewArrayAdapter</h1>
 * RecyclerView 的数组适配器：子类给出条目布局和 ViewHolder，点击条目回调 OnItemClickListener
 */
public abstract class BaseRecyclerViewArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Protected, so subclasses may read it directly; it is never reassigned here.
     */
    protected List<T> mList = new ArrayList<T>();
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * 条目布局
     */
    public abstract int getContentViewId();

    public abstract VH getViewHolder(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getContentViewId(), parent, false);
        final VH holder = getViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the holder is reused for other rows;
                // NO_POSITION, which occurs during a pending layout, is skipped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        // A negative or out-of-range position returns null instead of throwing, so callers must
        // handle null.
        T t = null;
        if (position >= 0 && null != mList && position < mList.size()) {
            t = mList.get(position);
        }
        return t;
    }

    /**
     * 追加数据
     */
    public void append(List<T> newList) {
        if (newList != null) {
            mList.addAll(newList);
        }
        // The notify runs even when newList is null, which redraws the unchanged list.
        notifyDataSetChanged();
    }

    /**
     * 设置数据；传入的可以是 mList 自身
     */
    public void setList(List<T> newList) {
        // Copying comes first: if newList is mList itself, clear() would otherwise empty the
        // source before append reads it.
        List<T> copy = newList == null ? null : new ArrayList<T>(newList);
        mList.clear();
        append(copy);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 根据屏幕宽度的比例设置宽高
     */
    protected void setImageWidthHeight(View image, float width, float height) {
        int screenWidth = ScreenUtils.getInstance().getScreenWidth();
        // Example: on a 1080 px screen, width 0.5 and height 0.3 give 540 by 324 px; the casts
        // truncate.
        setImageWidthHeight(image, (int) (screenWidth * width), (int) (screenWidth * height));
    }

    protected void setImageWidthHeight(View image, int width, int height) {
        // Negative sizes are ignored, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be set
        // here, and a view without layout params is left alone.
        if (image != null && image.getLayoutParams() != null && width >= 0 && height >= 0) {
            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.width = width;
            lp.height = height;
            image.setLayoutParams(lp);
        }
    }
}
