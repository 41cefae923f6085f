/*
 * Shows the given sort orders as a list inside a popup built on BasePopupWindow. A click on an
 * entry sets the selected flag on that entry and clears it on every other model in the same list.
 * It then passes the entry to the OnResultListener, if one is set, and dismisses the popup.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.OrderFilterAdapter;
import com.selberix.xdel.model.NameValueModel;

import java.util.ArrayList;

/**
 * Popup listing the sort orders. Picking one marks it as the only selected entry, reports it and
 * closes the popup.
 */
public class OrderPopup extends BasePopupWindow {

    private ListView mLvPopupOrder;

    private OrderFilterAdapter mAdapter;
    private ArrayList<NameValueModel> models;
    private OnResultListener onResultListener;

    public interface OnResultListener {
        void onResult(NameValueModel model);
    }

    public OrderPopup(Context context, ArrayList<NameValueModel> models) {
        super(context);
        if (models == null || models.size() == 0) {
            dismiss();
        }
        this.models = models;
        // Inflated without a parent; setView then hands the layout to the popup.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_order, null);
        setView(view);
        mLvPopupOrder = (ListView) view.findViewById(R.id.lv_popup_order);
        initView();
    }

    private void initView() {
        mAdapter = new OrderFilterAdapter();
        mAdapter.setList(models);
        mLvPopupOrder.setAdapter(mAdapter);
        mLvPopupOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NameValueModel result = mAdapter.getItem(position);
                if (result != null) {
                    // Marks by object identity, so only the very instance the adapter returned is
                    // selected; a null result leaves every flag as it was.
                    for (NameValueModel model : models) {
                        if (model != null) {
                            model.setSelected(model == result);
                        }
                    }
                }
                if (onResultListener != null) {
                    // A null result is still reported, so the listener must accept null.
                    onResultListener.onResult(result);
                }
                // Every click closes the popup, whether or not a listener is set.
                dismiss();
            }
        });
    }

    @Override
    protected int getTop() {
        return mLvPopupOrder.getTop();
    }

    @Override
    protected int getBottom() {
        return mLvPopupOrder.getBottom();
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}
