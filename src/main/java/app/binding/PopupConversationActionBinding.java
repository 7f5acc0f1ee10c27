/*
 * Binds the conversation action popup layout, exposing three text views for clearing unread,
 * deleting all and cancelling. inflate creates the tree, attaches it on request, and delegates to
 * bind. bind checks the three ids in that order and throws on the first one missing.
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
 * Binding for R.layout.popup_conversation_action.
 */
public final class PopupConversationActionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView clearUnreadText;

  public final TextView deleteAllText;

  public final TextView cancelText;

  private PopupConversationActionBinding(FrameLayout rootView, TextView clearUnreadText, TextView deleteAllText, TextView cancelText) {
    this.rootView = rootView;
    this.clearUnreadText = clearUnreadText;
    this.deleteAllText = deleteAllText;
    this.cancelText = cancelText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PopupConversationActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the caller must add getRoot() to a container itself. parent, if
   * given, only shapes the root's layout params.
   */
  public static PopupConversationActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_conversation_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupConversationActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clearUnreadText;
      TextView clearUnreadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearUnreadText == null) {
        break missingId;
      }

      id = R.id.deleteAllText;
      TextView deleteAllText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new PopupConversationActionBinding((FrameLayout) rootView, clearUnreadText, deleteAllText, cancelText);
    }
    // getResourceName turns the int id into its resource name, so the message reads like
    // "...:id/cancelText" rather than a bare number. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
