/*
 * Teacher list screen built on the paged list base, using OneToOneTeacherAdapter as its adapter.
 */
package com.selberix.xdel.fragment;

import com.selberix.xdel.adapter.OneToOneTeacherAdapter;
import com.selberix.xdel.model.OtoteachersBean;

//一对一老师页
public class ClassFragment extends BaseLoadingListFragment<OtoteachersBean, OneToOneTeacherAdapter> {

    @Override
    protected void getLists() {

    }

    @Override
    protected void initView() {
        mAdapter = new OneToOneTeacherAdapter();
    }
}
