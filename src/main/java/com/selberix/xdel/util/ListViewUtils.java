/*
 * Sizes lists to their content and manages an empty-data message view for ListView,
 * ExpandableListView and RecyclerViewEmptySupport. Row heights come from asking the adapter for
 * each row with no recycled view and measuring it unconstrained, so they reflect natural size
 * rather than laid-out size. The empty-view helpers inflate include_list_view_empty, put the text
 * into its TextView and register it with the list. The ListView and RecyclerView versions also add
 * it to the list's parent; the pull-to-refresh one does not. Overloads without a context or text
 * use the application context and the no_data string.
 */
package com.selberix.xdel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.selberix.xdel.view.RecyclerViewEmptySupport;

/**
 * Name: com.selberix.xdel.util
 */
public class ListViewUtils {


    /**
     * 获取ListView ChildView的高度
     * @param listView
     * @return
     */
    public static int getListViewChildHeight(ListView listView){
        int height = 0;
         if(listView != null && listView.getAdapter() != null){
             ListAdapter listAdapter = listView.getAdapter();
             // Returns the first non-null row's height plus one divider, e.g. a 96px row with a
             // 2px divider gives 98; later rows are not measured, and an empty adapter gives 0.
             for(int i = 0;i < listAdapter.getCount();i++){
                 View childView = listAdapter.getView(i,null,listView);
                 if(childView != null){
                     // measure(0,0) passes UNSPECIFIED with size zero on both axes, so the row
                     // reports the size its content wants.
                     childView.measure(0,0);
                     height = childView.getMeasuredHeight();
                     return height + listView.getDividerHeight();
                 }
             }
        } else {
             // Printed only when LogUtils debugging and error logging are both on.
             LogUtils.e("Oops,ListView or its adapter is null");
             return height;
         }
         return height;
    }

    /**
     * 设置空数据
     *
     * @param context
     * @param listView
     */
    public static void setEmptyListView(Context context, ListView listView, String content){
        if(context != null && listView != null && content != null){
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the layout root's own params are dropped and replaced
            // by match-parent on the next line.
            View emptyListView = inflater.inflate(R.layout.include_list_view_empty,null);
            emptyListView.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            TextView textView = (TextView)emptyListView.findViewById(R.id.tv_include_list_view_empty);
            textView.setText(content);

            ((ViewGroup)listView.getParent()).addView(emptyListView);
            // setEmptyView only toggles the view's visibility and does not insert it, hence the
            // addView into the parent, which must be a ViewGroup; every call adds one more view.
            listView.setEmptyView(emptyListView);
        }
    }

    /**
     * 隐藏ListView的空数据视图
     * @param listView
     */
    public static void setNoEmptyListView(ListView listView){
        if(listView != null){
            // Hides the first view with id emptyLayout found in the parent's subtree; if none
            // exists nothing changes.
            View view = (ViewGroup)listView.getParent();
            if(view != null){
                if(view.findViewById(R.id.emptyLayout) != null){
                    view.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
                }
            }
        }
    }

    public static void setEmptyListView(ListView listView){
        setEmptyListView(BaseApplication.getGlobalContext(),listView,BaseApplication.getGlobalContext().getString(R.string.no_data));
    }

    /**
     * 隐藏ptrListView的空数据视图
     * @param listView
     */
    public static void setNoEmptyPtrListView(ListView listView){
        if(listView != null){
            View view = (ViewGroup)listView.getParent();
            if(view != null){
                if(view.findViewById(R.id.emptyLayout) != null){
                    view.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置空数据
     *
     * @param listView
     * @param content
     */
    public static void setEmptyListView(ListView listView,String content){
        setEmptyListView(BaseApplication.getGlobalContext(),listView,content);
    }

    /**
     * 设置空数据
     *
     * @param context
     * @param listView
     */
    public static void setEmptyPullToRefreshListView(Context context, ListView listView, String content){
        if(context != null && listView != null && content != null){
            LayoutInflater inflater = LayoutInflater.from(context);
            View emptyListView = inflater.inflate(R.layout.include_list_view_empty,null);
            emptyListView.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            TextView textView = (TextView)emptyListView.findViewById(R.id.tv_include_list_view_empty);
            textView.setText(content);

            // The view is only registered, not added to any parent, so it is visible only once
            // something else puts it in a layout.
            listView.setEmptyView(emptyListView);
        }
    }


    public static void setEmptyPullToRefreshListView(ListView listView){
        setEmptyPullToRefreshListView(BaseApplication.getGlobalContext(),listView,BaseApplication.getGlobalContext().getString(R.string.no_data));
    }


    /**
     * 设置空数据
     *
     * @param context
     * @param recyclerView
     */
    public static void setEmptyRecyclerView(Context context, RecyclerViewEmptySupport recyclerView, String content){
        if(context != null && recyclerView != null && content != null){
            LayoutInflater inflater = LayoutInflater.from(context);
            View emptyListView = inflater.inflate(R.layout.include_list_view_empty,null);
            // Reuses the RecyclerView's layout params so the empty view takes the same size in the
            // shared parent.
            emptyListView.setLayoutParams(recyclerView.getLayoutParams());
            TextView textView = (TextView)emptyListView.findViewById(R.id.tv_include_list_view_empty);
            textView.setText(content);

            ((ViewGroup)recyclerView.getParent()).addView(emptyListView);
            recyclerView.setEmptyView(emptyListView);
        }
    }
    /**
     * 设置空数据(默认提示)
     *
     * @param recyclerView
     */
    public static void setEmptyRecyclerView(RecyclerViewEmptySupport recyclerView){
        setEmptyRecyclerView(BaseApplication.getGlobalContext(),recyclerView,BaseApplication.getGlobalContext().getString(R.string.no_data));
    }



    /**
     * 根据ListView子项调整ListVIew高度
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView){
        if(listView == null)return;

        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter == null)return;
        // Sets the height to all rows plus the dividers between them plus 5px, e.g. three 100px
        // rows with 2px dividers give 300 + 4 + 5 = 309.
        int totalHeight = 0;
        for(int i = 0;i < listAdapter.getCount();i++){
            View itemView = listAdapter.getView(i,null,listView);
            // Each row is built afresh, so getView runs once per item on every call.
            itemView.measure(0,0);
            totalHeight = totalHeight + itemView.getMeasuredHeight();
        }
        // The list must already have layout params, as when it sits in an inflated layout; setting
        // them triggers a new layout pass.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight +  (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height += 5;
        listView.setLayoutParams(params);
    }


    /**
     * 根据ExpandListView子项调整ListVIew高度
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ExpandableListView listView){
        if(listView == null)return;

        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if(listAdapter == null)return;
        // Counts every group header and every child whether or not the group is expanded, with one
        // divider per group, e.g. two 40px groups each with three 60px children and 1px dividers
        // give 2*(180+40+1)+5 = 447.
        int totalHeight = 0;
        for (int i = 0; i <listAdapter.getGroupCount(); i++) {
           //计算每一Group项下面所有Child的总高度
            for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                // isLastChild is true only for each group's final child, as the adapter is asked
                // during normal display.
                View listChildItem = listAdapter.getChildView(i, j, j == listAdapter.getChildrenCount(i)-1, null, listView);
                listChildItem.measure(0, 0);// 计算每一项的高度
                totalHeight = totalHeight + listChildItem.getMeasuredHeight(); //求和
            }
            //计算每一Group的高度
            View listGroupItem = listAdapter.getGroupView(i, true, null, listView);
            // Headers are built in their expanded state and measured unconstrained like the
            // children.
            listGroupItem.measure(0, 0);// 计算每一项的高度
            totalHeight = totalHeight + listGroupItem.getMeasuredHeight() + listView.getDividerHeight(); //求和
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        params.height += 5;
        listView.setLayoutParams(params);
    }
}
