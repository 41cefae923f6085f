/*
 * Fills the five view fields of a SearchResultFragment by resource id, casting each one to its
 * declared type, and nulls them again in unbind. No click handlers are attached here; the fragment
 * sets up its own listeners.
 */
package com.selberix.xdel.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selberix.xdel.R;
import com.selberix.xdel.view.ViewPagerFixed;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If the id is missing or the view has another type, the error names the field given in
        // the string argument.
        target.mSearchRbFamouse = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.search_rb_famouse, "field 'mSearchRbFamouse'"), R.id.search_rb_famouse, "field 'mSearchRbFamouse'");
        target.mSearchRbClass = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.search_rb_class, "field 'mSearchRbClass'"), R.id.search_rb_class, "field 'mSearchRbClass'");
        target.mSearchVp = (ViewPagerFixed) finder.castView((View) finder.findRequiredView(source, R.id.search_vp, "field 'mSearchVp'"), R.id.search_vp, "field 'mSearchVp'");
        target.mSearchRlParent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_rl_parent, "field 'mSearchRlParent'"), R.id.search_rl_parent, "field 'mSearchRlParent'");
        target.mSearchRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.search_rg, "field 'mSearchRg'"), R.id.search_rg, "field 'mSearchRg'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field leaves the fragment holding no views once its view is destroyed.
        target.mSearchRbFamouse = null;
        target.mSearchRbClass = null;
        target.mSearchVp = null;
        target.mSearchRlParent = null;
        target.mSearchRg = null;
    }
}
