/*
 * Renders CourseItemModel entries as swipeable rows built from item_my_course_swipe_delete_new,
 * showing an image, title, teacher line, learner count, optional validity text and an edit
 * checkbox. The base adapter inflates the layout from getContentViewId, wraps it via getViewHolder
 * and calls onBindViewHolder for each position. That method reads every value from
 * getItem(position). Edit mode, validity display and swipe deletion are flags that gate parts of
 * each bind. Row taps reach the OnItemClickListener, while delete taps travel as an EventBusUtils
 * event carrying the position.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.CourseItemModel;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;
import com.selberix.xdel.view.SwipeMenuLayout;

public class MyCourseNewAdapter extends BaseRecyclerViewArrayAdapter<CourseItemModel, MyCourseNewAdapter.ViewHolder> {
    private boolean isEditMode = false;
    private boolean isSwipeDeleteEnable = false; //是否支持侧滑删除

    private boolean isShowValidate = false;
    AdapterView.OnItemClickListener onItemClickListener;


    @Override
    public int getContentViewId() {
        return R.layout.item_my_course_swipe_delete_new;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public MyCourseNewAdapter() {
        super();
    }

    /**
     * Swipe deletion can only be enabled here. The no-argument constructor keeps it off, because
     * no setter changes it later.
     */
    public MyCourseNewAdapter(boolean isSwipeDeleteEnable) {
        super();
        this.isSwipeDeleteEnable = isSwipeDeleteEnable;

    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isShowValidate() {
        return isShowValidate;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getUrl()), holder.ivHeader, R.drawable.icon_default, 200, 200);
        // The image and its container receive identical setImageWidthHeight factors, so the two
        // are sized alike.
        setImageWidthHeight(holder.ivHeader, 0.4f, 0.28f);
        setImageWidthHeight(holder.viewImageParent, 0.4f, 0.28f);

        holder.tvTitle.setText(StringUtils.getSafetyText(getItem(position).getName()));
        holder.tvSpeaker.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.main_teacher, StringUtils.getSafetyText(getItem(position).getTeachername()))));
        // learning_number is formatted with getBuycount as its argument. Unlike the other text
        // fields, this value goes through neither getSafetyText nor HTML parsing.
        holder.tvLearningNumber.setText(BaseApplication.getGlobalContext().getString(R.string.learning_number, getItem(position).getBuycount()));

        // Visibility and checked state are set in both branches because holders are recycled.
        // Otherwise a row could carry a checked box over from another item after edit mode ends.
        if (isEditMode) {
            holder.cbEdit.setVisibility(View.VISIBLE);
            holder.cbEdit.setChecked(getItem(position).isSelected());
        } else {
            holder.cbEdit.setVisibility(View.GONE);
            holder.cbEdit.setChecked(false);
        }


        // The validity line is shown only when the flag is set and the item's validity text is
        // non-empty. Otherwise the text is cleared so a reused row cannot show the prior item's
        // value.
        if (isShowValidate && !TextUtils.isEmpty(getItem(position).getValidate())) {
            holder.tvValidate.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.validate_white_orange, StringUtils.getSafetyText(getItem(position).getValidate()))));
            holder.tvValidate.setVisibility(View.VISIBLE);
        } else {
            holder.tvValidate.setText("");
            holder.tvValidate.setVisibility(View.GONE);
        }


        holder.viewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    if (onItemClickListener != null) {
                        // The listener gets a null parent and the position passed as both position
                        // and id.
                        onItemClickListener.onItemClick(null, v, position, position);
                    }
                }

            }
        });

        holder.viewContentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, position);
                    }
                }
            }
        });
        // setIos(false) returns the layout, so setSwipeEnable chains onto it. Swiping is on only
        // when the adapter was built with true.
        holder.swipeMenuLayout.setIos(false).setSwipeEnable(isSwipeDeleteEnable);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    // No item is removed here. The bound position is posted through EventBusUtils
                    // with the tag TAG_CLICK_DELETE_MARK_ITEM, and subscribers handle the rest.
                    EventBusUtils.postEvent(position, "TAG_CLICK_DELETE_MARK_ITEM");
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_parent)
        View viewParent;
        @Bind(R.id.content)
        View viewContentParent;
        @Bind(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        @Bind(R.id.rl_image)
        View viewImageParent;
        @Bind(R.id.tv_validate)
        TextView tvValidate;

        @Bind(R.id.iv_item_my_course_header)
        ImageView ivHeader;
        @Bind(R.id.tv_item_my_course_title)
        TextView tvTitle;
        @Bind(R.id.tv_item_my_course_speaker)
        TextView tvSpeaker;
        @Bind(R.id.tv_item_my_course_learning_number)
        TextView tvLearningNumber;
        @Bind(R.id.cb_edit)
        CheckBox cbEdit;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Rebinding all visible rows makes the checkboxes show or hide immediately.
        notifyDataSetChanged();
    }

    public void setShowValidate(boolean showValidate) {
        // No refresh happens here. The new value applies to rows as they are next bound.
        isShowValidate = showValidate;
    }
}
