/*
 * Holds typed references to the views of one inflated layout. An inflate call builds the view tree
 * from a layout resource and hands its root to bind, which looks up each required child by id and
 * passes them all to the private constructor. The object keeps the root and the children in final
 * fields, so each reference is fixed for the life of the binding. An included sub-layout is
 * wrapped in its own binding object rather than kept as a plain view. Lookup stops at the first
 * absent child and fails with the name of that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; callers reach views through
 * the public fields and getRoot.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ConstraintLayout audioTopLayout;

  /**
   * Wraps the included sub-layout, so its children are reached through this nested binding and not
   * through fields of this class.
   */
  @NonNull
  public final CardItemBinding2 appDialogReportItemInclude1;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  private DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout audioTopLayout,
      @NonNull CardItemBinding2 appDialogReportItemInclude1, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.audioTopLayout = audioTopLayout;
    this.appDialogReportItemInclude1 = appDialogReportItemInclude1;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the root's layout params
    // while the inflater still returns the layout's own root rather than the parent; attaching is
    // then done by hand. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362332;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362333;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362349;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362385;
      ConstraintLayout audioTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioTopLayout == null) {
        break missingId;
      }

      id = 2131362396;
      View appDialogReportItemInclude1 = ViewBindings.findChildViewById(rootView, id);
      if (appDialogReportItemInclude1 == null) {
        break missingId;
      }
      // The included view's own children are resolved by that binding's bind here, before any of
      // the text views below are looked up.
      CardItemBinding2 binding_appDialogReportItemInclude1 = CardItemBinding2.bind(appDialogReportItemInclude1);

      id = 2131363694;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363728;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363738;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363739;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363755;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131363756;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131363757;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131363759;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, so any other root type fails
      // here even when every child was found.
      return new DetailPanelBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, audioTopLayout, binding_appDialogReportItemInclude1, firstText, secondText,
          thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. For example, if
    // the first two image views are found but the third is not, id is 2131362349 and that
    // resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
