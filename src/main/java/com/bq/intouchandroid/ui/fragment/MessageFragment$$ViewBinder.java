/*
 * Wires the views of a MessageFragment layout to that fragment's fields and clears them again.
 * bind looks up each of five ids in the source, failing if one is absent, and casts it to the
 * field's type; unbind sets the same five fields back to null.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing, so a layout
    // lacking any of these ids stops binding at that id.
    view = finder.findRequiredView(source, R.id.mes_bar_attention, "field 'mesBarAttention'");
    target.mesBarAttention = finder.castView(view, R.id.mes_bar_attention, "field 'mesBarAttention'");
    view = finder.findRequiredView(source, R.id.mes_bar_friend, "field 'mesBarFriend'");
    target.mesBarFriend = finder.castView(view, R.id.mes_bar_friend, "field 'mesBarFriend'");
    view = finder.findRequiredView(source, R.id.mes_comment, "field 'mesComment'");
    target.mesComment = finder.castView(view, R.id.mes_comment, "field 'mesComment'");
    view = finder.findRequiredView(source, R.id.mes_bar_message, "field 'mesBarMessage'");
    target.mesBarMessage = finder.castView(view, R.id.mes_bar_message, "field 'mesBarMessage'");
    view = finder.findRequiredView(source, R.id.message_frame, "field 'messageFrame'");
    target.messageFrame = finder.castView(view, R.id.message_frame, "field 'messageFrame'");
  }

  @Override public void unbind(T target) {
    target.mesBarAttention = null;
    target.mesBarFriend = null;
    target.mesComment = null;
    target.mesBarMessage = null;
    target.messageFrame = null;
  }
}
