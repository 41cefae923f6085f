// Working replacement for the pull-to-refresh library that the app uses (no registry serves it).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
