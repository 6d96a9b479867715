/*
 * Connects the EditDate screen's fields to the views in its layout, and disconnects them again.
 * bind first lets the base activity binder attach its own views. It then looks up each layout id
 * on the source, casts the view to the field's declared type and stores it on the target. unbind
 * calls the base unbind and then clears the same fields, so bind must run before the activity uses
 * any of them.
 */
package com.bq.intouchandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bq.intouchandroid.R;
import com.bq.intouchandroid.ui.baseui.BaseActivity$$ViewBinder;

/**
 * The type parameter lets this binder serve EditDate or any subclass of it, and passes the target
 * through to the base binder unchanged.
 */
public class EditDate$$ViewBinder<T extends EditDate> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each field is assigned directly, which works because EditDate declares these fields with no
   * access modifier and this class is in the same package. The quoted text names the field, so a
   * failed lookup or cast can report which binding broke.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This is a required lookup, so a layout with no view for this id makes binding fail here
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.EditdatePhoto1, "field 'EditdatePhoto1'");
    target.EditdatePhoto1 = finder.castView(view, R.id.EditdatePhoto1, "field 'EditdatePhoto1'");
    view = finder.findRequiredView(source, R.id.EditdatePhoto2, "field 'EditdatePhoto2'");
    target.EditdatePhoto2 = finder.castView(view, R.id.EditdatePhoto2, "field 'EditdatePhoto2'");
    view = finder.findRequiredView(source, R.id.EditdatePhoto3, "field 'EditdatePhoto3'");
    target.EditdatePhoto3 = finder.castView(view, R.id.EditdatePhoto3, "field 'EditdatePhoto3'");
    view = finder.findRequiredView(source, R.id.EditdatePhoto4, "field 'EditdatePhoto4'");
    target.EditdatePhoto4 = finder.castView(view, R.id.EditdatePhoto4, "field 'EditdatePhoto4'");
    view = finder.findRequiredView(source, R.id.EditdatePhoto5, "field 'EditdatePhoto5'");
    target.EditdatePhoto5 = finder.castView(view, R.id.EditdatePhoto5, "field 'EditdatePhoto5'");
    view = finder.findRequiredView(source, R.id.EditdatePhoto6, "field 'EditdatePhoto6'");
    target.EditdatePhoto6 = finder.castView(view, R.id.EditdatePhoto6, "field 'EditdatePhoto6'");
    view = finder.findRequiredView(source, R.id.editName, "field 'editName'");
    target.editName = finder.castView(view, R.id.editName, "field 'editName'");
    view = finder.findRequiredView(source, R.id.editSex, "field 'editSex'");
    target.editSex = finder.castView(view, R.id.editSex, "field 'editSex'");
    view = finder.findRequiredView(source, R.id.editBirthday, "field 'editBirthday'");
    target.editBirthday = finder.castView(view, R.id.editBirthday, "field 'editBirthday'");
    view = finder.findRequiredView(source, R.id.editConstellation, "field 'editConstellation'");
    target.editConstellation = finder.castView(view, R.id.editConstellation, "field 'editConstellation'");
    view = finder.findRequiredView(source, R.id.editAge, "field 'editAge'");
    target.editAge = finder.castView(view, R.id.editAge, "field 'editAge'");
    view = finder.findRequiredView(source, R.id.editComment, "field 'editComment'");
    target.editComment = finder.castView(view, R.id.editComment, "field 'editComment'");
    // Here the field name differs from the id: the view with id editlayout_content fills
    // mContentLayout.
    view = finder.findRequiredView(source, R.id.editlayout_content, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.editlayout_content, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.select_text, "field 'selectText'");
    target.selectText = finder.castView(view, R.id.select_text, "field 'selectText'");
    view = finder.findRequiredView(source, R.id.FunctionAddlabel, "field 'FunctionAddlabel'");
    target.FunctionAddlabel = finder.castView(view, R.id.FunctionAddlabel, "field 'FunctionAddlabel'");
  }

  /**
   * Clearing the references lets the views be released once the activity no longer needs them, and
   * any later access to these fields sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.EditdatePhoto1 = null;
    target.EditdatePhoto2 = null;
    target.EditdatePhoto3 = null;
    target.EditdatePhoto4 = null;
    target.EditdatePhoto5 = null;
    target.EditdatePhoto6 = null;
    target.editName = null;
    target.editSex = null;
    target.editBirthday = null;
    target.editConstellation = null;
    target.editAge = null;
    target.editComment = null;
    target.mContentLayout = null;
    target.selectText = null;
    target.FunctionAddlabel = null;
  }
}
