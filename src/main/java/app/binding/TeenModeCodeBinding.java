/*
 * Binds the teen-mode code screen's layout to typed fields. inflate builds the tree and passes its
 * root to bind, which resolves six required children in a fixed order. bind returns them together,
 * or throws naming the first one that is absent. The header is an included layout, so its view
 * becomes its own CardItemBinding2 instead of being stored as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;
import com.vellavo.sx.view.TeenModeCodeInputView;

/**
 * Binding for R.layout.activity_teen_mode_code.
 */
public final class TeenModeCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardItemBinding2 header;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TeenModeCodeInputView codeInput;

  public final TextView actionButton;

  public final TextView resendButton;

  private TeenModeCodeBinding(LinearLayout rootView, CardItemBinding2 header, TextView titleText, TextView descriptionText, TeenModeCodeInputView codeInput, TextView actionButton, TextView resendButton) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.codeInput = codeInput;
    this.actionButton = actionButton;
    this.resendButton = resendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TeenModeCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeenModeCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here and attaching is done by addView, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_teen_mode_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeenModeCodeBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, and a null result breaks out of this block; the return
    // below runs only when all six are found.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so anything CardItemBinding2.bind throws
      // surfaces before a missing titleText or button is reported.
      CardItemBinding2 header = CardItemBinding2.bind(headerView);

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TeenModeCodeInputView codeInput = (TeenModeCodeInputView) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.resendButton;
      TextView resendButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TeenModeCodeBinding((LinearLayout) rootView, header, titleText, descriptionText, codeInput, actionButton, resendButton);
    }
    // getResourceName turns the failing id into its package:type/entry form; a missing
    // resendButton gives a message ending in id/resendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
