/*
 * Binds select_price, a FrameLayout root holding a title TextView, a container ViewGroup and a
 * confirm view. bind finds the three in order and throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.select_price.
 */
public final class SelectPriceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView title;

  /**
   * Typed only as ViewGroup, so any layout class under this id satisfies it.
   */
  public final ViewGroup container;

  /**
   * Typed as plain View, so the layout may use any view class for it, and no cast on this lookup
   * can fail.
   */
  public final View confirmButton;

  private SelectPriceBinding(FrameLayout rootView, TextView title, ViewGroup container, View confirmButton) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.confirmButton = confirmButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SelectPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectPriceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      // The generic lookup infers ViewGroup here, so a view that is not a ViewGroup under this id
      // fails with ClassCastException at the assignment.
      ViewGroup container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only here, after all three children have been found.
      return new SelectPriceBinding((FrameLayout) rootView, title, container, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
