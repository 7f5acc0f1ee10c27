/*
 * Turns the item_triple_text layout into three TextView references under a LinearLayout root.
 * inflate builds the tree and passes its root to bind, which searches the ids in order. The first
 * id not found is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only the three-argument inflate exists, so callers always state a parent, possibly null, and
 * whether to attach.
 */
public final class ItemTripleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  private ItemTripleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; addView below attaches, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_triple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // first is bound to the view with id cancel; second and third use ids of the same names as
      // their fields.
      id = R.id.cancel;
      TextView first = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      // id was updated before this lookup, so if second is missing the message names R.id.second,
      // and third is never checked.
      id = R.id.second;
      TextView second = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new ItemTripleTextBinding((LinearLayout) rootView, first, second, third);
    }
    // The numeric id left by the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
