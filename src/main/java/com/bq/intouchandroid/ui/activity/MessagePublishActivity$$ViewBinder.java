/*
 * Connects MessagePublishActivity's view fields to the inflated layout and releases them again.
 * bind looks up each id as a required view, casts it to the field's type and assigns it. The
 * friend list also gets a touch listener that hands every event to the activity's onRvTouch.
 * unbind clears the same fields after the base binder has run, so the activity keeps no view
 * references once it is unbound.
 */
package com.bq.intouchandroid.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

public class MessagePublishActivity$$ViewBinder<T extends MessagePublishActivity> extends BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Delegates to the base binder first, so fields declared on the base activity are bound as
		// well as the ones below.
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// layout, so a missing view is reported by field name at bind time rather than as a later
		// null.
		view = finder.findRequiredView(source, R.id.ibAddMenu, "field 'ibAddMenu'");
		target.ibAddMenu = finder.castView(view, R.id.ibAddMenu, "field 'ibAddMenu'");
		view = finder.findRequiredView(source, R.id.tvToolbarAddFriend, "field 'tvToolbarAddFriend'");
		target.tvToolbarAddFriend = finder.castView(view, R.id.tvToolbarAddFriend, "field 'tvToolbarAddFriend'");
		view = finder.findRequiredView(source, R.id.llToolbarAddFriend, "field 'llToolbarAddFriend'");
		target.llToolbarAddFriend = finder.castView(view, R.id.llToolbarAddFriend, "field 'llToolbarAddFriend'");
		view = finder.findRequiredView(source, R.id.ibToolbarMore, "field 'ibToolbarMore'");
		target.ibToolbarMore = finder.castView(view, R.id.ibToolbarMore, "field 'ibToolbarMore'");
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = finder.castView(view, R.id.content, "field 'content'");
		view = finder.findRequiredView(source, R.id.add, "field 'add'");
		target.add = finder.castView(view, R.id.add, "field 'add'");
		view = finder.findRequiredView(source, R.id.grid_content, "field 'gridContent'");
		target.gridContent = finder.castView(view, R.id.grid_content, "field 'gridContent'");
		view = finder.findRequiredView(source, R.id.select_type_button, "field 'selectTypeButton'");
		target.selectTypeButton = finder.castView(view, R.id.select_type_button, "field 'selectTypeButton'");
		view = finder.findRequiredView(source, R.id.select_myfriend_button, "field 'selectMyfriendButton'");
		target.selectMyfriendButton = finder.castView(view, R.id.select_myfriend_button,
				"field 'selectMyfriendButton'");
		view = finder.findRequiredView(source, R.id.message_exit_button, "field 'messageExitButton'");
		target.messageExitButton = finder.castView(view, R.id.message_exit_button, "field 'messageExitButton'");
		view = finder.findRequiredView(source, R.id.message_publish_button, "field 'messagePublishButton'");
		target.messagePublishButton = finder.castView(view, R.id.message_publish_button, "field 'messagePublishButton'");
		// The description names both a field and a method because this one view feeds both; the
		// listener returns onRvTouch's value unchanged, so that method decides whether the touch
		// is consumed.
		view = finder.findRequiredView(source, R.id.GetLikelist, "field 'GetLikelist' and method 'onRvTouch'");
		target.GetLikelist = finder.castView(view, R.id.GetLikelist, "field 'GetLikelist'");
		((View) view).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p0, MotionEvent p1) {
				return target.onRvTouch(p0, p1);
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		// After these assignments, any code in the activity that touches these fields after unbind
		// sees null.
		target.ibAddMenu = null;
		target.tvToolbarAddFriend = null;
		target.llToolbarAddFriend = null;
		target.ibToolbarMore = null;
		target.content = null;
		target.add = null;
		target.gridContent = null;
		target.selectTypeButton = null;
		target.selectMyfriendButton = null;
		target.messageExitButton = null;
		target.messagePublishButton = null;
		target.GetLikelist = null;
	}
}
