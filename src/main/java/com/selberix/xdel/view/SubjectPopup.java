/*
 * Shows the subjects of a grade as a list popup of a width and height the caller gives. A click is
 * acted on only when a listener is set and the position names a non-null model. Then the clicked
 * model alone is marked selected, the model and its position are reported, and the popup closes.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.SubjectPopupAdapter;
import com.selberix.xdel.model.SubjectModel;

import java.util.ArrayList;

/**
 * Popup listing the subjects of a grade. Picking one marks it as the only selected entry, reports
 * it and closes the popup.
 */
public class SubjectPopup extends BasePopupWindow {

    private ListView mLvPopupOrder;

    private OnResultListener onResultListener;

    private SubjectPopupAdapter mAdapter;
    private ArrayList<SubjectModel> models;

    public interface OnResultListener {
        void onResult(SubjectModel model, int position);
    }

    public SubjectPopup(Context context, ArrayList<SubjectModel> subjectModels, int width, int height) {
        super(context);
        if (subjectModels == null || subjectModels.size() == 0) {
            dismiss();
        }
        this.models = subjectModels;
        View mView = LayoutInflater.from(context).inflate(R.layout.popup_order_no_bg, null);
        // Stored in size fields of BasePopupWindow, which this class does not declare.
        this.height = height;
        this.width = width;
        setView(mView);
        mLvPopupOrder = (ListView) mView.findViewById(R.id.lv_popup_order);
        initView();
    }

    private void initView() {
        mAdapter = new SubjectPopupAdapter();
        mAdapter.setList(models);
        mLvPopupOrder.setAdapter(mAdapter);
        mLvPopupOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, or on an out-of-range position or null entry, nothing is
                // marked and the popup stays open.
                if (onResultListener != null && models != null && position >= 0 && position < models.size() && models.get(position) != null) {
                    for (int i = 0; i < models.size(); i++) {
                        if (models.get(i) != null) {
                            // Marked by position: with three models and a click at 1, only
                            // models.get(1) ends up selected.
                            models.get(i).setSelected(i == position);
                        }
                    }
                    onResultListener.onResult(models.get(position), position);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getBottom() {
        return mLvPopupOrder.getBottom();
    }

    @Override
    protected int getTop() {
        return mLvPopupOrder.getTop();
    }

    public void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }
}
