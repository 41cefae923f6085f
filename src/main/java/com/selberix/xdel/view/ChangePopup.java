/*
 * A popup that lists courses in a ListView. Tapping an item passes that course's open id, as a
 * string, to the result listener and closes the popup. Dismiss-on-touch uses the list's top and
 * bottom edges as the valid area.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.ChangeTeacherAdapter;
import com.selberix.xdel.model.CourseListBean;

import java.util.ArrayList;

public class ChangePopup extends BasePopupWindow {
    @Bind(R.id.lv_popup_order)
    ListView mLvPopupOrder;

    private ChangeTeacherAdapter mAdapter;
    private ArrayList<CourseListBean> models;
    private OnResultListener onResultListener;

    public ChangePopup(Context context,ArrayList<CourseListBean> models, int width, int height) {
        super(context);
        if (models==null||models.size()==0) {
            dismiss();
        }
        this.models = models;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_order, null);
        // The size fields are set before setView because setView reads them to size the window and
        // the content view.
        this.height = height;
        this.width = width;
        setView(view);

        // Runs after setView, which binds mLvPopupOrder; before that the field would still be
        // null.
        initView();
    }

    private void initView() {
        mAdapter=new ChangeTeacherAdapter();
        mAdapter.setList(models);
        mLvPopupOrder.setAdapter(mAdapter);

        mLvPopupOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is reported only when a listener is set and the position points to a
                // non-null entry in models.
                if (onResultListener != null&&position>=0&&models!=null&&position<models.size()&&models.get(position)!=null) {
                    onResultListener.onResult(String.valueOf(models.get(position).getCourseOpenId()));
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getTop() {
        // The list's edges relative to its parent bound the area where an ACTION_UP does not close
        // the popup.
        return mLvPopupOrder.getTop();
    }

    @Override
    protected int getBottom() {
        return mLvPopupOrder.getBottom();
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onResult(String result);
    }
}
