package com.selberix.xdel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selberix.xdel.fragment.CourseFragment;
import com.selberix.xdel.fragment.FindTeacherFragment;
import com.selberix.xdel.fragment.QualityClassFragment;

/**
 * The two pages of the course tab (MainActivity's INDEX_TEACHER), in the order of CourseFragment's
 * INDEX_SYNC and INDEX_QUALITY: the teachers to find, then the quality courses.
 */
public class CoursePagerAdapter extends FragmentStatePagerAdapter {

    public CoursePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (CourseFragment.INDEX_SYNC == position) {
            return new FindTeacherFragment();
        } else if (CourseFragment.INDEX_QUALITY == position) {
            return new QualityClassFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
