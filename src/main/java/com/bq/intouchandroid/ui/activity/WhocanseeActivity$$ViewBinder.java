/*
 * Connects WhocanseeActivity's fields and click handling to its layout once the base binder has
 * run. For each id it finds the required view in the source, casts it into the matching activity
 * field, and for clickable ids attaches a debouncing listener that forwards the tapped view to
 * onViewClicked. Five views send their taps to that one handler. select_text is only stored as a
 * field and gets no listener here. unbind clears the four stored fields after the base unbind, so
 * bind must run before the activity touches any of them.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class WhocanseeActivity$$ViewBinder<T extends WhocanseeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the base activity's own views are set before this activity's
    // views are.
    super.bind(finder, target, source);

    View view;
    // A missing view makes the lookup throw, and the quoted description is used in that error
    // message.
    view = finder.findRequiredView(source, R.id.gongkai_text, "field 'gongkaiText' and method 'onViewClicked'");
    target.gongkaiText = finder.<TextView>castView(view, R.id.gongkai_text, "field 'gongkaiText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend_text, "field 'friendText' and method 'onViewClicked'");
    target.friendText = finder.<TextView>castView(view, R.id.friend_text, "field 'friendText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivToolbarNavigation, "field 'ivToolbarNavigation' and method 'onViewClicked'");
    target.ivToolbarNavigation = finder.<ImageView>castView(view, R.id.ivToolbarNavigation, "field 'ivToolbarNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click listener is attached here, because the activity attaches its own in initListener.
    view = finder.findRequiredView(source, R.id.select_text, "field 'selectText'");
    target.selectText = finder.<TextView>castView(view, R.id.select_text, "field 'selectText'");
    // The gongkai and friend rows are only click sources: their taps reach the handler, but they
    // are never stored in a field.
    view = finder.findRequiredView(source, R.id.gongkai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.friend, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the listeners stay attached to the views themselves.
    target.gongkaiText = null;
    target.friendText = null;
    target.ivToolbarNavigation = null;
    target.selectText = null;
  }
}
