package com.selberix.xdel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.model.MessageModel;
import com.selberix.xdel.util.StringUtils;

/**
 * Message list rows, each with a title, a time and an optional operation button.
 */
public class UnreadMessageAdapter extends BaseRecyclerViewArrayAdapter<MessageModel, UnreadMessageAdapter.ViewHolder> {

    @Override
    public int getContentViewId() {
        return R.layout.item_message_unread;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(StringUtils.getSafetyText(getItem(position).getTitle()));
        holder.tvTime.setText(StringUtils.getSafetyText(getItem(position).getCreatetime()));
        // Only status "0" hides the button. Any other value, including null, shows it.
        if ("0".equals(getItem(position).getStatus())) {
            holder.viewOperation.setVisibility(View.GONE);
        } else {
            holder.viewOperation.setVisibility(View.VISIBLE);
            // A listener is attached only if onOperationClick is already set at bind time. Rows
            // bound earlier get none until they are bound again.
            if (null != onOperationClick) {
                holder.viewOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOperationClick.onOperationClick(position);
                    }
                });
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_title)
        TextView tvTitle;
        @Bind(R.id.tv_item_time)
        TextView tvTime;
        @Bind(R.id.btn_item_operation)
        View viewOperation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private OnOperationClick onOperationClick;

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnOperationClick(OnOperationClick onOperationClick) {
        this.onOperationClick = onOperationClick;
    }

    public interface OnOperationClick {
        public void onOperationClick(int position);
    }
}
