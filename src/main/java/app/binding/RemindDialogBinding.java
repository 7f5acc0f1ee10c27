/*
 * Binds a small dialog layout with a FrameLayout root that holds a title, a content text and two
 * text buttons. bind checks all four ids in order and throws for the first one missing.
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
 * Binding for R.layout.remind_dialog; its no and yes buttons carry the ids showRemindDialog looks
 * up (cancel, sure).
 */
public final class RemindDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView titleText;

  public final TextView contentText;

  /**
   * Found under R.id.cancel, not under an id matching the field name.
   */
  public final TextView noButton;

  /**
   * Found under R.id.sure; renaming the field does not change which view it receives.
   */
  public final TextView yesButton;

  private RemindDialogBinding(FrameLayout rootView, TextView titleText, TextView contentText, TextView noButton, TextView yesButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RemindDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemindDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers must pass the dialog's own root; with another tree, the lookups for titleText,
   * contentText, cancel and sure are checked in that order and the first one absent is reported.
   */
  public static RemindDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Because the ids differ from the field names, a missing no button gives an error naming
      // cancel, and a missing yes button gives one naming sure.
      id = R.id.cancel;
      TextView noButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView yesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new RemindDialogBinding((FrameLayout) rootView, titleText, contentText, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
