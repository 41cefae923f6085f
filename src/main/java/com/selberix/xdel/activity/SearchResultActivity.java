/*
 * Shows search results as two pages in a ViewPager, at positions INDEX_FAMOUSE_TEACHER and
 * INDEX_CLASS, and keeps a two-button RadioGroup in step with it. onCreate inflates the layout,
 * binds the views, sets the title bar and calls init. It then sets the success state at once,
 * without waiting on any request. Swiping the pager checks the matching radio button, and checking
 * a button moves the pager, so either control drives the other.
 */
package com.selberix.xdel.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.adapter.SearchResultAdapter;
import com.selberix.xdel.view.ViewPagerFixed;

public class SearchResultActivity extends BaseLoadingActivity {
   @Bind(R.id.search_rb_famouse)
    RadioButton mSearchRbFamouse;
    @Bind(R.id.search_rb_class)
    RadioButton mSearchRbClass;
    @Bind(R.id.search_rg)
    RadioGroup mSearchRg;
    @Bind(R.id.search_rl_parent)
    RelativeLayout mSearchRlParent;
    @Bind(R.id.search_vp)
    ViewPagerFixed mSearchVp;
    private SearchResultAdapter mAdapter;

    /**
     * These are the pager positions that setCurrentItem receives and onPageSelected reports, and
     * they are also what each radio button maps to.
     */
    public static final int INDEX_FAMOUSE_TEACHER=0;
    public static final int INDEX_CLASS=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_result);
        ButterKnife.bind(this);
        initCommonTitleBar(R.string.recommenddesc);
        init();
        setStateSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the bind call in onCreate and nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    private void init(){
       getSeacherKey();
        mAdapter = new SearchResultAdapter(getSupportFragmentManager());
        mSearchVp.setAdapter(mAdapter);
        mSearchVp.setCurrentItem(INDEX_FAMOUSE_TEACHER);
        mSearchVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than the two indices leaves the radio group unchanged.
                if(position==INDEX_FAMOUSE_TEACHER){
                    mSearchRbFamouse.setChecked(true);
                }else if(position==INDEX_CLASS){
                    mSearchRbClass.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A setChecked call from onPageSelected also fires this listener. The listener
                // then sets the pager to the page it already shows, and the round trip stops
                // there.
                switch (i){
                    case R.id.search_rb_famouse:
                        mSearchVp.setCurrentItem(INDEX_FAMOUSE_TEACHER);
                        break;
                    case R.id.search_rb_class:
                        mSearchVp.setCurrentItem(INDEX_CLASS);
                        break;
                }
            }
        });

    }

    /**
     * Reads the "KEY_SEARCH_WORD" string extra. It returns null when there is no intent, no
     * extras, or no such entry.
     */
    public String getSeacherKey() {
        String mSearchKeyWord=null;
        if (getIntent() == null || getIntent().getExtras() == null) {
            return mSearchKeyWord;
        }
        Bundle bundle=getIntent().getExtras();
        if(bundle.getString("KEY_SEARCH_WORD")!=null){
            mSearchKeyWord=bundle.getString("KEY_SEARCH_WORD");
        }
        return mSearchKeyWord;
    }
}
