/*
 * Shows a list of GradeModel entries in a popup and reports the tapped one. The constructor stores
 * the list, inflates the popup layout and applies the given size; initView then hands the same
 * list to a GradePopupAdapter and installs the click handler. Because the list is shared, the
 * selection flags written on a tap are visible in the caller's list. A tap only has an effect once
 * a listener is registered through setOnResultListener.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.GradePopupAdapter;
import com.selberix.xdel.model.GradeModel;

import java.util.ArrayList;

public class GradePopup extends BasePopupWindow{


    @Bind(R.id.lv_popup_order)
    ListView mLvPopupOrder;

    private OnResultListener onResultListener;

    private GradePopupAdapter mAdapter;
    private ArrayList<GradeModel> models;

    public interface OnResultListener{
        void onResult(GradeModel model, int pos);
    }

    public GradePopup(Context context, ArrayList<GradeModel> shopListModels, int width, int height) {
        super(context);
        if (shopListModels==null||shopListModels.size()==0) {
            dismiss();
        }

        this.models = shopListModels;
        View mView = LayoutInflater.from(context).inflate(R.layout.popup_order_no_bg, null);
        this.height = height;
        this.width = width;
        setView(mView);
        // initView dereferences mLvPopupOrder, so the list view field must already be populated
        // when it runs.
        initView();
    }

    private void initView(){
        mAdapter = new GradePopupAdapter();
        mAdapter.setList(models);
        mLvPopupOrder.setAdapter(mAdapter);
        mLvPopupOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap is ignored entirely when there is no listener, the position is out of
                // range or the entry is null: no flag changes and the popup stays open.
                if(onResultListener != null && position >= 0 && models!=null && position < models.size() && models.get(position) != null){
                    // Exactly the tapped entry ends up selected, and null entries are skipped;
                    // with [a, null, b] and a tap on 2, only b is true.
                    for(int i = 0 ; i < models.size() ; i++){
                        GradeModel model = models.get(i);
                        if(model!=null){
                            if(i==position){
                                model.setSelected(true);
                            }else{
                                model.setSelected(false);
                            }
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

    public void setOnResultListener(OnResultListener listener){
        this.onResultListener = listener;
    }




}
