/*
 * Holds typed references to the views of one inflated form layout whose root is a
 * ConstraintLayout, with two LinearLayouts, two EditTexts, an ImageView and four TextViews below
 * it. Callers either inflate the layout through one of the inflate overloads, which end in bind,
 * or pass an existing view straight to bind. bind looks up every child once and hands them all to
 * the private constructor, so after construction every public field is non-null. If any child is
 * absent, no binding is created and a NullPointerException naming the missing id is thrown
 * instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final EditText nameEdit;

  public final EditText emailEdit;

  public final ImageView avatarImage;

  public final TextView footerText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView titleText;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes only views it has
   * already found under the root.
   */
  private EditFormBinding(ConstraintLayout rootView, LinearLayout leftLayout,
      LinearLayout rightLayout, EditText nameEdit, EditText emailEdit, ImageView avatarImage,
      TextView footerText, TextView subtitleText, TextView detailText, TextView titleText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.avatarImage = avatarImage;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root carries no layout params from
   * a container until the caller places it.
   */
  public static EditFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, so the parent is used only for layout params and inflate
    // returns the form's own root; attachment, when asked for, happens on the next lines. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558493, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the id just tried; reaching the return means all nine children were found.
    missingId: {
      id = 2131362416;
      // The cast throws ClassCastException if a view with this id exists but has another type.
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131362417;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131362625;
      EditText nameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = 2131362628;
      EditText emailEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = 2131362745;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363068;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363071;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363595;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363687;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; it runs
      // only after all children were found.
      return new EditFormBinding((ConstraintLayout) rootView, leftLayout, rightLayout, nameEdit,
          emailEdit, avatarImage, footerText, subtitleText, detailText, titleText);
    }
    // getResourceName turns the numeric id into its resource name for the message, e.g. if the
    // first two lookups passed and the third failed, id holds the nameEdit id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
