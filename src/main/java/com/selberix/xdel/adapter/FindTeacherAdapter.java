/*
 * Fills the rows of a teacher list from FindTeacherModel items, giving its base class the row
 * layout id and a factory that wraps each row view in a ViewHolder. onBindViewHolder reads the
 * item at the position and writes avatar, name, grade and subject, class count, score and remark
 * into the holder's views. Its text is formatted through string resources of the global
 * application context. Class, score and remark text pass through Html.fromHtml, so markup in those
 * strings renders rather than showing as tags.
 */
package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.FindTeacherModel;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;

/**
 * 功能描述：找老师列表适配器
 */
public class FindTeacherAdapter extends BaseRecyclerViewArrayAdapter<FindTeacherModel,FindTeacherAdapter.ViewHolder>{

    @Override
    public int getContentViewId() {
        return R.layout.item_find_teacher_list;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The head URL is expanded to a full path before loading, with the avatar background
        // mipmap as the placeholder.
        String url= StringUtils.getFullImagePath(getItem(position).getHeadUrl());
        ImageLoaderUtils.loadImage(url,holder.ivHeader,R.mipmap.icon_user_avatar_bg,500,500);
        setImageWidthHeight(holder.ivHeader,0.25f,0.225f);
        holder.tvName.setText(StringUtils.getSafetyText(getItem(position).getName()));
        // grade_subject takes two arguments, grade name then subject name, in that order.
        holder.tvGrade.setText(
                BaseApplication.getGlobalContext().getString(R.string.grade_subject,
                        StringUtils.getSafetyText(getItem(position).getGradename()),
                        StringUtils.getSafetyText(getItem(position).getSubjectname())
                ));
        holder.tvClass.setText(Html.fromHtml(getClassText(getItem(position).getCoursecount())));
        holder.tvScore.setText(Html.fromHtml(getScoreText(5.0f)));
        holder.tvInfo.setText(Html.fromHtml(StringUtils.getSafetyText(getItem(position).getRemark())));
    }

    /**
     * 班级文字
     */
    private String getClassText(int data){
        // Puts the course count into class_total; the caller then parses the result as HTML.
        return  BaseApplication.getGlobalContext().getString(R.string.class_total, data);
    }

    /**
     * 评分文字
     */
    private String getScoreText(float score){
        return  BaseApplication.getGlobalContext().getString(R.string.score_total, StringUtils.formatSingleDot(score));
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_item_find_teacher_header)
        ImageView ivHeader;
        @Bind(R.id.tv_item_find_teacher_name)
        TextView tvName;
        @Bind(R.id.tv_item_find_teacher_grade)
        TextView tvGrade;
        @Bind(R.id.tv_item_find_teacher_class)
        TextView tvClass;
        @Bind(R.id.tv_item_find_teacher_score)
        TextView tvScore;
        @Bind(R.id.tv_item_find_teacher_info)
        TextView tvInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
