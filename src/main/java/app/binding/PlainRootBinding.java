/*
 * Wraps a layout that needs no child lookups, so the binding only holds its ConstraintLayout root;
 * inflate builds the view and bind checks it for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PlainRootBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private PlainRootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlainRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlainRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558594, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlainRootBinding bind(View rootView) {
    // With no child lookups there is no missing-id message; a null root is reported by name
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new PlainRootBinding((ConstraintLayout) rootView);
  }
}
