/*
 * Shows a list of CourseItemModel entries as swipeable course rows in a RecyclerView, each with a
 * cover, title, speaker, a learning-time line, an optional selection checkbox and an optional
 * validate line. Three flags, set through the constructor or setters, decide how onBindViewHolder
 * draws every row. It also wires the taps: a tap on the row or its content goes to the registered
 * OnItemClickListener, and a tap on the delete button posts the row position on the event bus.
 * setEditMode rebinds all rows at once, while setShowValidate only affects rows bound after the
 * call.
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

public class LearningCourseAdapter extends BaseRecyclerViewArrayAdapter<CourseItemModel,LearningCourseAdapter.ViewHolder> {
    /**
     * When true, every row shows its checkbox, ticked from the item's selected flag; changed
     * through setEditMode.
     */
    private boolean isEditMode = false;//是否为编辑状态
    /**
     * Handed to each row's SwipeMenuLayout; only the one-argument constructor sets it, so the
     * no-argument form leaves swiping off.
     */
    private boolean isSwipeDeleteEnable = false;//是否可进行左滑删除
    /**
     * Together with a non-empty validate value, decides whether a row shows its validate line.
     */
    private boolean isShowValidate = false;//是否显示已学习/应学习时长对比

    /**
     * Null until setOnItemClickListener is called; both row click handlers skip the call while it
     * is null.
     */
    AdapterView.OnItemClickListener onItemClickListener;


    public LearningCourseAdapter() {
    }

    public LearningCourseAdapter(boolean isSwipeDeleteEnable) {
        this.isSwipeDeleteEnable = isSwipeDeleteEnable;
    }

    @Override
    public int getContentViewId() {
        return R.layout.item_my_course_swipe_delete_new;
    }

    @Override
    public LearningCourseAdapter.ViewHolder getViewHolder(View view) {
        return new LearningCourseAdapter.ViewHolder(view);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isShowValidate() {
        return isShowValidate;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //加载封面
        ImageLoaderUtils.loadImage(
                StringUtils.getFullImagePath(getItem(position).getPhotourl()),
                holder.ivHeader,
                R.drawable.icon_default,
                200, 200);
        // The cover image and its container get the same two factors.
        setImageWidthHeight(holder.ivHeader, 0.4f, 0.28f);
        setImageWidthHeight(holder.viewImageParent, 0.4f, 0.28f);
        //设置标题
        holder.tvTitle.setText(StringUtils.getSafetyText(getItem(position).getCoursename()));
        //设置主讲人
        holder.tvSpeaker.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.main_teacher, StringUtils.getSafetyText(getItem(position).getTeachername()))));
        // The update time goes through getSafetyText before the fixed suffix 学习 is appended.
        holder.tvLearningNumber.setText(StringUtils.getSafetyText(getItem(position).getUpdateTime()) + "学习");
        //设置编辑模式
        if (isEditMode) {
            // Both branches set visibility and checked state, because a recycled holder keeps
            // whatever the previous item left in the checkbox.
            holder.cbEdit.setVisibility(View.VISIBLE);
            holder.cbEdit.setChecked(getItem(position).isSelected());
        } else {
            holder.cbEdit.setVisibility(View.GONE);
            holder.cbEdit.setChecked(false);
        }
        //是否显示已学习时长对比
        if (isShowValidate && !TextUtils.isEmpty(getItem(position).getValidate())) {
            // The validate value is formatted into the validate_white_orange string and parsed as
            // HTML.
            holder.tvValidate.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.validate_white_orange, StringUtils.getSafetyText(getItem(position).getValidate()))));
            holder.tvValidate.setVisibility(View.VISIBLE);
        }else{
            // Clearing the text as well as hiding the view keeps a recycled row from carrying an
            // old item's value.
            holder.tvValidate.setText("");
            holder.tvValidate.setVisibility(View.GONE);
        }
        holder.viewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isMultiClick filters repeated taps, so a quick second tap returns before
                // reaching the listener.
                if (ClickFilterUtil.isMultiClick()) return;
                if (onItemClickListener != null) {
                    // With no AdapterView here, parent is null and the position captured at bind
                    // time is passed as both position and id, so listeners can't use the parent
                    // argument.
                    onItemClickListener.onItemClick(null, view, position, position);
                }
            }
        });

        //点击空白处回调事件
        holder.viewContentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilterUtil.isMultiClick()) return;
                if (onItemClickListener != null) {// 被用 OnItemClickListener 回调
                    onItemClickListener.onItemClick(null, view, position, position);
                }
            }
        });
        //是否可进行左滑删除
        holder.swipeMenuLayout.setIos(false).setSwipeEnable(isSwipeDeleteEnable);
        // Delete taps bypass onItemClickListener; they post the bind-time position with the tag
        // TAG_CLICK_DELETE_MARK_ITEM for event bus subscribers.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilterUtil.isMultiClick()) return;
                EventBusUtils.postEvent(position, "TAG_CLICK_DELETE_MARK_ITEM");
            }
        });

    }

    /**
     * 设置编辑模式
     * @param editMode 是否为编辑模式
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // notifyDataSetChanged rebinds every visible row so checkboxes appear or disappear at
        // once; without it only rows bound later would change.
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_my_course_title)
        TextView tvTitle;
        @Bind(R.id.view_parent)
        View viewParent;
        @Bind(R.id.iv_item_my_course_header)
        ImageView ivHeader;
        @Bind(R.id.tv_item_my_course_speaker)
        TextView tvSpeaker;
        @Bind(R.id.tv_item_my_course_learning_number)
        TextView tvLearningNumber;
        @Bind(R.id.rl_image)
        View viewImageParent;
        @Bind(R.id.swipe_menu_layout)
        SwipeMenuLayout swipeMenuLayout;
        @Bind(R.id.content)
        View viewContentParent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.cb_edit)
        CheckBox cbEdit;
        @Bind(R.id.tv_validate)
        TextView tvValidate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置是否显示已学习时长对比
     */
    public void setShowValidate(boolean isShowValidate) {
        // Unlike setEditMode this does not notify the adapter, so rows already on screen keep
        // their validate line until they are bound again.
        this.isShowValidate = isShowValidate;
    }

}
