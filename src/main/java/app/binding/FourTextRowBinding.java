/*
 * Binds a row layout whose LinearLayout root holds four TextViews, giving callers direct fields
 * instead of repeated view lookups. Only the three-argument inflate exists here, so callers must
 * supply the parent and the attach flag; both paths end in bind, which either finds all four views
 * or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  private FourTextRowBinding(LinearLayout rootView, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FourTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly, so inflate returns the row's own root rather than the
    // parent, and bind receives that root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558949, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FourTextRowBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // earliest, here firstText before the others.
      id = 2131362578;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362802;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362957;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363045;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FourTextRowBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
