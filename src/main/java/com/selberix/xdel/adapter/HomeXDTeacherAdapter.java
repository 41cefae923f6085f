/*
 * Builds the home teacher cards for a list of OtoteachersBean entries, recycling rows through a
 * ViewHolder kept in the view tag. Each call fills avatar, name, grade, subject, satisfaction,
 * class hours, price and level icon from the entry at the position. Most of these go through
 * HTML-formatted string resources of the global application context. The ask and order labels do
 * no work themselves: they post the row position through EventBusUtils under their own tag
 * strings, and whatever subscribes to those tags acts on the click.
 */
package com.selberix.xdel.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.model.OtoteachersBean;
import com.selberix.xdel.util.ClickFilterUtil;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeXDTeacherAdapter extends BaseArrayAdapter<OtoteachersBean>{
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;

        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // its tag is reused.
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiaodou_famouse_teacher,parent,false);
            mHolder=new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        ImageLoaderUtils.loadImage(StringUtils.getFullImagePath(getItem(position).getHeadUrl()),mHolder.mIvHeader,R.mipmap.icon_user_avatar_bg,200,200);
        setImageWidthHeight(mHolder.mIvHeader,0.1875f,0.1875f);
        mHolder.mTvName.setText(getItem(position).getName());
        mHolder.mTvGrade.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_gride,StringUtils.getSafetyText(getItem(position).getSuitGrade()))));
        // A null subject shows as empty text.
        mHolder.mTvSubject.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_course,
                StringUtils.getSafetyText(getItem(position).getSuitSubject()))));
        // The raw values are joined with their unit before formatting, so 98 shows as 98% and 12
        // shows as 12小时.
        mHolder.mTvSatisfaction.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_satify,StringUtils.getSafetyText(getItem(position).getSatisfaction()+"%"))));
        mHolder.mTvTime.setText(Html.fromHtml(BaseApplication.getGlobalContext().getString(R.string.home_time,StringUtils.getSafetyText(getItem(position).getClassHour()+"小时"))));

        // Only priceUnit 1 is per hour. Every other value, 0 included, is shown per session. A
        // price that is not numeric text is shown as it is. For example, "120" becomes
        // "¥" + formatPrice(120.0) + "/小时".
        if (1 == getItem(position).getPriceUnit()) {//小时
            mHolder.mPricestr.setText("¥"+ StringUtils.formatPrice(getItem(position).getPrice())+"/小时");
        }else{//次
            mHolder.mPricestr.setText("¥"+ StringUtils.formatPrice(getItem(position).getPrice())+"/次");
        }


        // Technical levels 4 and 5 get the gold icon; any other value, 0 included, gets the yellow
        // one.
        if (4 == getItem(position).getTechnical() || 5 == getItem(position).getTechnical()) {
            mHolder.mIvLabel.setImageResource(R.mipmap.gold);
        }else{
            mHolder.mIvLabel.setImageResource(R.mipmap.yellow);
        }
        // Listeners are set on every call so that a click posts the position of the entry this row
        // shows now; a listener kept from an earlier bind would post the old position. The post
        // happens only when ClickFilterUtil.isMultiClick returns false.
        mHolder.mTvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    EventBusUtils.postEvent(position,"TAG_CLICK_ASK_ITEM_HOME");
                }
            }
        });
        mHolder.mTvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilterUtil.isMultiClick()) {
                    EventBusUtils.postEvent(position,"TAG_CLICK_ORDER_ITEM_HOME");
                }
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills the fields in the constructor, so the ten id lookups happen once per
     * inflated row rather than on every bind.
     */
    static class ViewHolder {
        @Bind(R.id.iv_header)
        RoundedImageView mIvHeader;
        @Bind(R.id.iv_label)
        ImageView mIvLabel;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_subject)
        TextView mTvSubject;
        @Bind(R.id.tv_grade)
        TextView mTvGrade;
        @Bind(R.id.tv_satisfaction)
        TextView mTvSatisfaction;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_ask)
        TextView mTvAsk;
        @Bind(R.id.tv_order)
        TextView mTvOrder;
        @Bind(R.id.pricestr)
        TextView mPricestr;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
