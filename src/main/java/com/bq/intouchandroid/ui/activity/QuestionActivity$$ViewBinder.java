/*
 * Wires QuestionActivity's card stack view. bind runs the parent binding first, then finds the
 * required R.id.cards view and casts it into mCardsView. unbind clears the parent's fields and
 * then sets mCardsView to null.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cards, "field 'mCardsView'");
    target.mCardsView = finder.castView(view, R.id.cards, "field 'mCardsView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCardsView = null;
  }
}
