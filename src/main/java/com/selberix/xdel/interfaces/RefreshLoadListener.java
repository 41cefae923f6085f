/*
 * Joins SwipeToLoadLayout's load-more and refresh callbacks into one abstract class, so a subclass
 * supplies onLoad and onRefresh.
 */
package com.selberix.xdel.interfaces;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public abstract class RefreshLoadListener implements OnLoadMoreListener, OnRefreshListener {

    public abstract void onLoad();

    @Override
    public void onLoadMore() {
        onLoad();
    }

    @Override
    public abstract void onRefresh();

}
