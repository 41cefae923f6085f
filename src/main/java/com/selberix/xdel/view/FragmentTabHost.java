/*
 * Hosts bottom tabs whose pages are fragments placed in a container the caller names. setup must
 * run first: it adds any missing tab views, stores the context, manager and container id, and
 * registers the host as its own tab-change listener. addTab records each tag with its fragment
 * class and arguments. Every tab switch reaches onTabChanged, including the one replayed on
 * attach. It hides the fragment of mLastTab and shows, recovers or creates the new one in a single
 * transaction.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * 主界面底部标签的 TabHost，每个标签是一个 Fragment，放在 setup 给出的容器里。
 * 标签的 Fragment 第一次选中时创建，之后切换只隐藏和显示，不销毁视图：
 * 各标签页的事件处理在不显示时也还有自己的视图。
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Tabs in the order addTab received them; onTabChanged looks tags up here.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * Tab whose fragment is showing; null until the first switch.
     */
    private TabInfo mLastTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * 标签本身没有内容，内容是容器里的 Fragment
     */
    private static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            // A blank view with no minimum size fills the tabcontent slot, so TabHost has content
            // while the real page lives in the fragment container.
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId 放 Fragment 的容器
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // Runs before super.setup, which looks up the views with the tabs and tabcontent ids.
        ensureHierarchy(context);
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setOnTabChangedListener(this);
    }

    /**
     * TabHost 要有 id 为 tabs 的 TabWidget 和 id 为 tabcontent 的 FrameLayout，布局里没有时补上
     */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
        }
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost will not take a spec without content, so the blank factory is set first; it uses
        // mContext, so setup must already have run.
        tabSpec.setContent(new DummyTabFactory(mContext));
        // Recorded before addTab(tabSpec), because adding the first tab selects it and
        // onTabChanged must already find its TabInfo.
        mTabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    /**
     * 和 support-v4 的 FragmentTabHost 一样，加到界面上时显示当前标签，并立即执行
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getCurrentTabTag() != null) {
            // The tab chosen before attach gets its fragment now; executePendingTransactions
            // applies that commit at once instead of later.
            onTabChanged(getCurrentTabTag());
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        // No break: with duplicate tags the last matching TabInfo wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag, or reselecting the shown tab, leaves the fragments as they are.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // 界面重建时 FragmentManager 已经恢复了这个标签的 Fragment
            newTab.fragment = mFragmentManager.findFragmentByTag(newTab.tag);
        }
        if (newTab.fragment == null) {
            // The new fragment is added under its tag, which is what the lookup by tag above finds
            // after the screen is rebuilt.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        ft.commit();
    }
}
