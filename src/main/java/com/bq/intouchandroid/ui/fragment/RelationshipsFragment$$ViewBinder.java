/*
 * Connects a RelationshipsFragment to the four views it draws with. bind looks each id up in
 * source, casts the view to the field's declared type and stores it on target. unbind clears the
 * same four fields so the fragment stops holding the view tree.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.widget.CircleImageView;
import com.bq.intouchandroid.widget.PowerFullLayout;
import com.bq.intouchandroid.widget.RandomLayout;

public class RelationshipsFragment$$ViewBinder<T extends RelationshipsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; castView likewise fails when the view's class does not match the
    // field's type.
    view = finder.findRequiredView(source, R.id.main_background, "field 'mainBackground'");
    target.mainBackground = finder.castView(view, R.id.main_background, "field 'mainBackground'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.powerfull, "field 'powerfull'");
    target.powerfull = finder.castView(view, R.id.powerfull, "field 'powerfull'");
    view = finder.findRequiredView(source, R.id.randomlayout, "field 'randomlayout'");
    target.randomlayout = finder.castView(view, R.id.randomlayout, "field 'randomlayout'");
  }

  @Override public void unbind(T target) {
    // Nulling every field bound above lets the old views be released once the fragment's view is
    // gone.
    target.mainBackground = null;
    target.image1 = null;
    target.powerfull = null;
    target.randomlayout = null;
  }
}
