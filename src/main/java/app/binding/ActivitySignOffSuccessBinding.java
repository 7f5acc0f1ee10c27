/*
 * Wraps activity_sign_off_success, whose only required child is closeButton. inflate creates the
 * tree, and bind looks up the button, throws NullPointerException with its resource name if it is
 * absent, and casts the root to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_sign_off_success.
 */
public final class ActivitySignOffSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView closeButton;

  private ActivitySignOffSuccessBinding(ConstraintLayout rootView, TextView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySignOffSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignOffSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's LayoutParams. Attaching by hand keeps the returned view the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_sign_off_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignOffSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // closeButton must be a TextView; a view of another class under this id throws
      // ClassCastException here.
      TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ActivitySignOffSuccessBinding((ConstraintLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
