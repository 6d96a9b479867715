/*
 * Connects a SquareFragment to its bottom-bar views and its ViewPager. bind looks up each id in
 * source, casts the view to the type of the matching field and assigns it to target. unbind sets
 * the same twelve fields back to null, so both methods must list the same fields.
 */
package com.bq.intouchandroid.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SquareFragment$$ViewBinder<T extends SquareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: findRequiredView throws when the id is missing from source, and
    // castView throws when the view's class does not fit the field's type. The quoted text names
    // the field in either error.
    view = finder.findRequiredView(source, R.id.llAttention, "field 'llAttention'");
    target.llAttention = finder.castView(view, R.id.llAttention, "field 'llAttention'");
    view = finder.findRequiredView(source, R.id.llSquare, "field 'llSquare'");
    target.llSquare = finder.castView(view, R.id.llSquare, "field 'llSquare'");
    view = finder.findRequiredView(source, R.id.llFriend, "field 'llFriend'");
    target.llFriend = finder.castView(view, R.id.llFriend, "field 'llFriend'");
    view = finder.findRequiredView(source, R.id.TextAttention, "field 'TextAttention'");
    target.TextAttention = finder.castView(view, R.id.TextAttention, "field 'TextAttention'");
    view = finder.findRequiredView(source, R.id.ImgAttention, "field 'ImgAttention'");
    target.ImgAttention = finder.castView(view, R.id.ImgAttention, "field 'ImgAttention'");
    view = finder.findRequiredView(source, R.id.TextSquare, "field 'TextSquare'");
    target.TextSquare = finder.castView(view, R.id.TextSquare, "field 'TextSquare'");
    view = finder.findRequiredView(source, R.id.ImgSquare, "field 'ImgSquare'");
    target.ImgSquare = finder.castView(view, R.id.ImgSquare, "field 'ImgSquare'");
    view = finder.findRequiredView(source, R.id.TextFirend, "field 'TextFirend'");
    target.TextFirend = finder.castView(view, R.id.TextFirend, "field 'TextFirend'");
    view = finder.findRequiredView(source, R.id.ImgFirend, "field 'ImgFirend'");
    target.ImgFirend = finder.castView(view, R.id.ImgFirend, "field 'ImgFirend'");
    // The id publish_buttom maps to the field publishButtom, so renaming either one means updating
    // both lines.
    view = finder.findRequiredView(source, R.id.publish_buttom, "field 'publishButtom'");
    target.publishButtom = finder.castView(view, R.id.publish_buttom, "field 'publishButtom'");
    view = finder.findRequiredView(source, R.id.square_bar, "field 'squareBar'");
    target.squareBar = finder.castView(view, R.id.square_bar, "field 'squareBar'");
    view = finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vpContent, "field 'vpContent'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the views. After this, any code in the fragment that reads them
    // gets null.
    target.llAttention = null;
    target.llSquare = null;
    target.llFriend = null;
    target.TextAttention = null;
    target.ImgAttention = null;
    target.TextSquare = null;
    target.ImgSquare = null;
    target.TextFirend = null;
    target.ImgFirend = null;
    target.publishButtom = null;
    target.squareBar = null;
    target.vpContent = null;
  }
}
