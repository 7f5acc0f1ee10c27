/*
 * Binds the FrameLayout root of R.layout.call_intimacy_not_enough to its confirmButton view and
 * tipText TextView. Every construction path goes through bind, which requires both children and
 * throws a NullPointerException naming the first absent id.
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
 * Binding for R.layout.call_intimacy_not_enough.
 */
public final class CallIntimacyNotEnoughBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class may carry this id, and only View methods are available
   * without a cast.
   */
  public final View confirmButton;

  public final TextView tipText;

  private CallIntimacyNotEnoughBinding(FrameLayout rootView, View confirmButton, TextView tipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.tipText = tipText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CallIntimacyNotEnoughBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CallIntimacyNotEnoughBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // bind must receive the inflated root, not parent, so the layout is inflated unattached and
    // added afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.call_intimacy_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallIntimacyNotEnoughBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CallIntimacyNotEnoughBinding((FrameLayout) rootView, confirmButton, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
