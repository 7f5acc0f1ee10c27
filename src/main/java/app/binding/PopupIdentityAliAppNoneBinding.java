/*
 * Binds the popup_identity_ali_app_none layout, exposing a cancel text and a confirm text. inflate
 * creates the tree, attaches it when asked, and passes it to bind. bind checks cancelText and then
 * confirmText, and builds the binding only when both exist.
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
 * Binding for R.layout.popup_identity_ali_app_none.
 */
public final class PopupIdentityAliAppNoneBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView cancelText;

  public final TextView confirmText;

  private PopupIdentityAliAppNoneBinding(FrameLayout rootView, TextView cancelText, TextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PopupIdentityAliAppNoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise it may be null, and the root
   * then gets no layout params from a parent.
   */
  public static PopupIdentityAliAppNoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_identity_ali_app_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupIdentityAliAppNoneBinding bind(View rootView) {
    int id;
    // A break here leaves id at the first missing lookup, and the message names that id. For
    // example, if only confirmText is absent, the message names confirmText.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new PopupIdentityAliAppNoneBinding((FrameLayout) rootView, cancelText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
