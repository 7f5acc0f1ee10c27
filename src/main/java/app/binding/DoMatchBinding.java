/*
 * Binds the do_match layout, a FrameLayout root with a close control and two option controls, all
 * held as plain View. inflate passes the new tree to bind. bind looks up closeButton,
 * optionTwoButton and optionOneButton in that order and returns a binding only if every one is
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.do_match.
 */
public final class DoMatchBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View closeButton;

  public final View optionTwoButton;

  /**
   * optionTwoButton comes before optionOneButton in the fields, the constructor and the lookups,
   * so when both option controls are missing the error names optionTwoButton.
   */
  public final View optionOneButton;

  /**
   * All three control arguments share the type View, so swapping two of them in a call would still
   * compile and would silently wire the wrong controls.
   */
  private DoMatchBinding(FrameLayout rootView, View closeButton, View optionTwoButton, View optionOneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.optionTwoButton = optionTwoButton;
    this.optionOneButton = optionOneButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DoMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DoMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, because attaching is always left
    // to the addView call below.
    View root = inflater.inflate(R.layout.do_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DoMatchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.optionTwoButton;
      View optionTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoButton == null) {
        break missingId;
      }

      id = R.id.optionOneButton;
      View optionOneButton = ViewBindings.findChildViewById(rootView, id);
      if (optionOneButton == null) {
        break missingId;
      }

      // All three references are non-null at this point, because every null result jumped past
      // this return.
      return new DoMatchBinding((FrameLayout) rootView, closeButton, optionTwoButton, optionOneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
