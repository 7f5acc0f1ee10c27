/*
 * Binds a LinearLayout row with five TextViews and one ImageView, the image coming fourth in
 * lookup order. Callers go through the three-argument inflate or call bind on an existing view;
 * bind checks the six children one after another and either builds the binding with all of them or
 * throws a NullPointerException with the resource name of the first one not found. The fields are
 * final and public, so callers read them directly once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final ImageView iconImage;

  public final TextView fourthText;

  public final TextView fifthText;

  private InfoRowBinding(LinearLayout rootView, TextView firstText, TextView secondText,
      TextView thirdText, ImageView iconImage, TextView fourthText, TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.iconImage = iconImage;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached so the row view itself reaches bind; parent is then needed
    // only for layout params and, when attachToParent is true, must not be null.
    View root = inflater.inflate(2131558950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoRowBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order follows the constructor order; the first null result ends the block with id
      // still set to that view's id.
      id = 2131362526;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362578;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362641;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view found under this id is not an ImageView.
      id = 2131362759;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362976;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363045;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views; the root must be a LinearLayout
      // or the cast throws.
      return new InfoRowBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          iconImage, fourthText, fifthText);
    }
    // E.g. if fourthText is missing, id holds its id here and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
