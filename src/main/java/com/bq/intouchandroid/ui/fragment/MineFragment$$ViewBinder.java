/*
 * Connects each view field of MineFragment to the view with the matching resource id inside the
 * inflated layout, and disconnects them again. bind runs every lookup in a row, each as a required
 * find followed by a cast to the field's declared type, and unbind sets the same 23 fields back to
 * null. ButterKnife.bind in MineFragment's onCreateView and ButterKnife.unbind in its
 * onDestroyView lead here, so the fields hold views only between those two calls.
 */
package com.bq.intouchandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;

/**
 * The type parameter lets one binder fill any MineFragment subclass; fields are assigned directly,
 * so they must stay non-private in MineFragment.
 */
public class MineFragment$$ViewBinder<T extends com.bq.intouchandroid.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view MineFragment passes to ButterKnife.bind, and the finder searches it by
   * id. Binding stops at the first failure, so fields after a missing or mistyped view stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, and castView does the same when the view found is not of the field's type; the
    // quoted text is used only in that message.
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.editdate, "field 'edit'");
    target.edit = finder.castView(view, R.id.editdate, "field 'edit'");
    view = finder.findRequiredView(source, R.id.minePhoto, "field 'minePhoto'");
    target.minePhoto = finder.castView(view, R.id.minePhoto, "field 'minePhoto'");
    view = finder.findRequiredView(source, R.id.mineNameAge, "field 'mineNameAge'");
    target.mineNameAge = finder.castView(view, R.id.mineNameAge, "field 'mineNameAge'");
    view = finder.findRequiredView(source, R.id.mineId, "field 'mineId'");
    target.mineId = finder.castView(view, R.id.mineId, "field 'mineId'");
    view = finder.findRequiredView(source, R.id.mineComment, "field 'mineComment'");
    target.mineComment = finder.castView(view, R.id.mineComment, "field 'mineComment'");
    view = finder.findRequiredView(source, R.id.mineAttention, "field 'mineAttention'");
    target.mineAttention = finder.castView(view, R.id.mineAttention, "field 'mineAttention'");
    view = finder.findRequiredView(source, R.id.mineFans, "field 'mineFans'");
    target.mineFans = finder.castView(view, R.id.mineFans, "field 'mineFans'");
    view = finder.findRequiredView(source, R.id.mineLikes, "field 'mineLikes'");
    target.mineLikes = finder.castView(view, R.id.mineLikes, "field 'mineLikes'");
    view = finder.findRequiredView(source, R.id.mineSex, "field 'mineSex'");
    target.mineSex = finder.castView(view, R.id.mineSex, "field 'mineSex'");
    view = finder.findRequiredView(source, R.id.minetext1, "field 'minetext1'");
    target.minetext1 = finder.castView(view, R.id.minetext1, "field 'minetext1'");
    view = finder.findRequiredView(source, R.id.minetext2, "field 'minetext2'");
    target.minetext2 = finder.castView(view, R.id.minetext2, "field 'minetext2'");
    view = finder.findRequiredView(source, R.id.minetext3, "field 'minetext3'");
    target.minetext3 = finder.castView(view, R.id.minetext3, "field 'minetext3'");
    view = finder.findRequiredView(source, R.id.mineImage1, "field 'mineImage1'");
    target.mineImage1 = finder.castView(view, R.id.mineImage1, "field 'mineImage1'");
    view = finder.findRequiredView(source, R.id.mineImage2, "field 'mineImage2'");
    target.mineImage2 = finder.castView(view, R.id.mineImage2, "field 'mineImage2'");
    view = finder.findRequiredView(source, R.id.mineImage3, "field 'mineImage3'");
    target.mineImage3 = finder.castView(view, R.id.mineImage3, "field 'mineImage3'");
    // From here several resource ids use underscores while the field names are camel case; the id,
    // not the field name, selects the view.
    view = finder.findRequiredView(source, R.id.mine_attentionbar, "field 'mineAttentionbar'");
    target.mineAttentionbar = finder.castView(view, R.id.mine_attentionbar, "field 'mineAttentionbar'");
    view = finder.findRequiredView(source, R.id.mine_fansbar, "field 'mineFansbar'");
    target.mineFansbar = finder.castView(view, R.id.mine_fansbar, "field 'mineFansbar'");
    view = finder.findRequiredView(source, R.id.mine_getlikebar, "field 'mineGetlikebar'");
    target.mineGetlikebar = finder.castView(view, R.id.mine_getlikebar, "field 'mineGetlikebar'");
    view = finder.findRequiredView(source, R.id.publish_button, "field 'publishButton'");
    target.publishButton = finder.castView(view, R.id.publish_button, "field 'publishButton'");
    view = finder.findRequiredView(source, R.id.mine_xingzzuo, "field 'mineXingzzuo'");
    target.mineXingzzuo = finder.castView(view, R.id.mine_xingzzuo, "field 'mineXingzzuo'");
    view = finder.findRequiredView(source, R.id.appbars, "field 'appbars'");
    target.appbars = finder.castView(view, R.id.appbars, "field 'appbars'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  /**
   * Clears every reference bind set, so the fragment holds no views once its view is destroyed.
   * Code in MineFragment that runs later, such as the network reply, tests swiperefresh for null
   * to detect this state.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.edit = null;
    target.minePhoto = null;
    target.mineNameAge = null;
    target.mineId = null;
    target.mineComment = null;
    target.mineAttention = null;
    target.mineFans = null;
    target.mineLikes = null;
    target.mineSex = null;
    target.minetext1 = null;
    target.minetext2 = null;
    target.minetext3 = null;
    target.mineImage1 = null;
    target.mineImage2 = null;
    target.mineImage3 = null;
    target.mineAttentionbar = null;
    target.mineFansbar = null;
    target.mineGetlikebar = null;
    target.publishButton = null;
    target.mineXingzzuo = null;
    target.appbars = null;
    target.swiperefresh = null;
  }
}
