/*
 * Exposes the message text and the cancel and confirm controls of the dialog_close_match layout,
 * under a FrameLayout root. inflate builds the tree and hands it to bind, which checks
 * messageText, cancelButton and confirmButton in that order. The instance is returned only if all
 * three are present; otherwise a NullPointerException names the first one missing.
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
 * Binding for R.layout.dialog_close_match.
 */
public final class DialogCloseMatchBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so its text can be set without a cast; the two controls below are held only
   * as plain View.
   */
  public final TextView messageText;

  public final View cancelButton;

  public final View confirmButton;

  private DialogCloseMatchBinding(FrameLayout rootView, TextView messageText, View cancelButton, View confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogCloseMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCloseMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_close_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCloseMatchBinding bind(View rootView) {
    int id;
    // The lookups run in the fixed order messageText, cancelButton, confirmButton. If both buttons
    // are missing, only cancelButton is reported, because the first break ends the block.
    missingId: {
      id = R.id.messageText;
      // When a view with this id exists but is not a TextView, the cast throws ClassCastException
      // instead of the missing-view NullPointerException.
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogCloseMatchBinding((FrameLayout) rootView, messageText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
