/*
 * Connects ViewSearchInput's etInput and ivSearch fields to their views inside the given source,
 * and sends clicks on the search icon to target.search(). The quoted strings name the field in the
 * error raised when a view is missing or of the wrong type.
 */
package com.selberix.xdel.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selberix.xdel.R;

public class ViewSearchInput$$ViewBinder<T extends com.selberix.xdel.view.ViewSearchInput> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_include_search_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_include_search_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.iv_include_search_input, "field 'ivSearch' and method 'search'");
    target.ivSearch = finder.castView(view, R.id.iv_include_search_input, "field 'ivSearch'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etInput = null;
    target.ivSearch = null;
  }
}
