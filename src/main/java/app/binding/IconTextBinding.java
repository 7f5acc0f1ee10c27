/*
 * Binds a small ConstraintLayout layout holding one ImageView and one TextView. inflate creates
 * the view tree and hands it to bind, which looks up both children, throws a NullPointerException
 * naming the first id not found, and otherwise returns a binding whose fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  private IconTextBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and then added by hand, so the value passed on to bind is the new view
    // itself; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558945, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IconTextBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // If iconImage is missing, the titleText id is never checked and the message names this id.
      id = 2131362331;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363753;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new IconTextBinding((ConstraintLayout) rootView, iconImage, titleText);
    }
    // Resolves the name of whichever id was assigned last before the break, using the resources of
    // the given view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
