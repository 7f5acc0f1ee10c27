/*
 * Binds a layout whose root is a ConstraintLayout holding three image views and three bold-text
 * labels. inflate builds the tree from a layout resource, and bind resolves each child by id
 * before the private constructor stores them in final fields. Only the three-argument inflate is
 * offered, so callers always state a parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.view.FakeBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attestationItemTextOneImg;

  @NonNull
  public final ImageView attestationItemTextThreeImg;

  @NonNull
  public final ImageView attestationItemTextTwoImg;

  @NonNull
  public final FakeBoldTextView labelOne;

  @NonNull
  public final FakeBoldTextView labelTwo;

  @NonNull
  public final FakeBoldTextView labelZero;

  private ThreeLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attestationItemTextOneImg, @NonNull ImageView attestationItemTextThreeImg,
      @NonNull ImageView attestationItemTextTwoImg, @NonNull FakeBoldTextView labelOne,
      @NonNull FakeBoldTextView labelTwo, @NonNull FakeBoldTextView labelZero) {
    this.rootView = rootView;
    this.attestationItemTextOneImg = attestationItemTextOneImg;
    this.attestationItemTextThreeImg = attestationItemTextThreeImg;
    this.attestationItemTextTwoImg = attestationItemTextTwoImg;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelZero = labelZero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists here, so inflating without a container means passing null
   * and false.
   */
  @NonNull
  public static ThreeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach stays false so the returned view is
    // this layout's root, which bind then casts. addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(2131558558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362303;
      ImageView attestationItemTextOneImg = ViewBindings.findChildViewById(rootView, id);
      if (attestationItemTextOneImg == null) {
        break missingId;
      }

      id = 2131362308;
      ImageView attestationItemTextThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (attestationItemTextThreeImg == null) {
        break missingId;
      }

      id = 2131362330;
      ImageView attestationItemTextTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (attestationItemTextTwoImg == null) {
        break missingId;
      }

      id = 2131363690;
      FakeBoldTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // This id is checked only after the four lookups above succeed. If it is missing, labelZero
      // is never looked up and the message names this id.
      id = 2131363759;
      FakeBoldTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131363764;
      FakeBoldTextView labelZero = ViewBindings.findChildViewById(rootView, id);
      if (labelZero == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The labels are passed in the order one,
      // two, zero, which matches the constructor parameters.
      return new ThreeLabelBinding((ConstraintLayout) rootView, attestationItemTextOneImg,
          attestationItemTextThreeImg, attestationItemTextTwoImg, labelOne, labelTwo, labelZero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
