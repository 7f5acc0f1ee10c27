/*
 * Maps R.layout.cer_tip_dialog to a FrameLayout root holding tipText and closeButton. inflate
 * creates the layout and hands its root to bind. bind checks tipText before closeButton, so if
 * both are missing the error reports tipText.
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
 * Binding for R.layout.cer_tip_dialog.
 */
public final class CerTipDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tipText;

  public final View closeButton;

  private CerTipDialogBinding(FrameLayout rootView, TextView tipText, View closeButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.closeButton = closeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CerTipDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; addView places the root after parent's
   * existing children.
   */
  public static CerTipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cer_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CerTipDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tipText;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new CerTipDialogBinding((FrameLayout) rootView, tipText, closeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
