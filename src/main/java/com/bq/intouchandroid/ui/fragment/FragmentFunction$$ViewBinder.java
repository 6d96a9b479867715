/*
 * Fills FragmentFunction's seven view fields from its layout. Each id is looked up as a required
 * view in the source and cast to the field's declared type. No click listeners are attached here;
 * the fragment wires those itself in initListener. It implements the ButterKnife binder interface
 * directly instead of extending a base binder, so only these fields are bound and cleared. unbind
 * sets all seven fields back to null, after which the fragment must not use them until the next
 * bind.
 */
package com.bq.intouchandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.zhy.autolayout.AutoLinearLayout;

public class FragmentFunction$$ViewBinder<T extends com.bq.intouchandroid.ui.fragment.FragmentFunction> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The a1 view is stored as autoLinearLayout. If the view is missing, or is not of the cast
    // type, the call throws and names this field in the error message.
    view = finder.findRequiredView(source, R.id.a1, "field 'autoLinearLayout'");
    target.autoLinearLayout = finder.<AutoLinearLayout>castView(view, R.id.a1, "field 'autoLinearLayout'");
    view = finder.findRequiredView(source, R.id.functionlabel, "field 'Functionlabel'");
    target.Functionlabel = finder.<AutoLinearLayout>castView(view, R.id.functionlabel, "field 'Functionlabel'");
    view = finder.findRequiredView(source, R.id.functionConsequenceScore, "field 'ConsequenceScore'");
    target.ConsequenceScore = finder.<TextView>castView(view, R.id.functionConsequenceScore, "field 'ConsequenceScore'");
    view = finder.findRequiredView(source, R.id.publish_message, "field 'publishMessage'");
    target.publishMessage = finder.<AutoLinearLayout>castView(view, R.id.publish_message, "field 'publishMessage'");
    view = finder.findRequiredView(source, R.id.influence_button, "field 'influenceButton'");
    target.influenceButton = finder.<AutoLinearLayout>castView(view, R.id.influence_button, "field 'influenceButton'");
    view = finder.findRequiredView(source, R.id.Inviting_friends, "field 'InvitingFriends'");
    target.InvitingFriends = finder.<AutoLinearLayout>castView(view, R.id.Inviting_friends, "field 'InvitingFriends'");
    view = finder.findRequiredView(source, R.id.FunctionAddlabel, "field 'FunctionAddlabel'");
    // This is the only field that is a RecyclerView rather than a layout or a text view; the
    // fragment later gives it the label list adapter.
    target.FunctionAddlabel = finder.<RecyclerView>castView(view, R.id.FunctionAddlabel, "field 'FunctionAddlabel'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared here, so the fragment does not hold on to its views
    // once unbound.
    target.autoLinearLayout = null;
    target.Functionlabel = null;
    target.ConsequenceScore = null;
    target.publishMessage = null;
    target.influenceButton = null;
    target.InvitingFriends = null;
    target.FunctionAddlabel = null;
  }
}
