/*
 * Finds ViewSpinner's text view and indicator image in the given source and assigns them to the
 * target's fields; unbind sets both back to null. A missing view, or one of the wrong type, raises
 * an error that names the field.
 */
package com.selberix.xdel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selberix.xdel.R;

public class ViewSpinner$$ViewBinder<T extends com.selberix.xdel.view.ViewSpinner> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.iv_indicat, "field 'mIvIndicat'");
    target.mIvIndicat = finder.castView(view, R.id.iv_indicat, "field 'mIvIndicat'");
  }

  @Override
  public void unbind(T target) {
    target.tvText = null;
    target.mIvIndicat = null;
  }
}
