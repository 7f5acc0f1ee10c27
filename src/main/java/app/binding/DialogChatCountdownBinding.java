/*
 * Holds typed references to the four required views of the dialog_chat_countdown layout, whose
 * root must be a FrameLayout. Both inflate overloads end in bind, which looks each view up below
 * the given root. It either returns a fully populated instance or throws an exception naming the
 * first absent id, so a caller never receives a partly filled binding.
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
import com.vellavo.sx.view.ProgressArcView;

/**
 * Binding for R.layout.dialog_chat_countdown.
 */
public final class DialogChatCountdownBinding implements ViewBinding {
  /**
   * The exact view that was passed to bind, and the one getRoot hands back.
   */
  private final FrameLayout rootView;

  public final View rechargeButton;

  public final View closeButton;

  public final TextView countdownText;

  public final ProgressArcView progressView;

  private DialogChatCountdownBinding(FrameLayout rootView, View rechargeButton, View closeButton, TextView countdownText, ProgressArcView progressView) {
    this.rootView = rootView;
    this.rechargeButton = rechargeButton;
    this.closeButton = closeButton;
    this.countdownText = countdownText;
    this.progressView = progressView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogChatCountdownBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, and it gets no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  public static DialogChatCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added by
    // the addView call below, so a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_chat_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChatCountdownBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.rechargeButton;
      View rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressArcView progressView = (ProgressArcView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new DialogChatCountdownBinding((FrameLayout) rootView, rechargeButton, closeButton, countdownText, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
