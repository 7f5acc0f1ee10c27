/*
 * Wraps R.layout.call_open_camera_tip: a FrameLayout root with a cancel view, a confirm view and
 * the noTipCheck ImageView. Callers obtain an instance from an inflate overload, or from bind on
 * an already inflated tree, and then use the public fields. Every field is non-null once
 * construction succeeds, because bind throws on the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.call_open_camera_tip.
 */
public final class CallOpenCameraTipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View cancelButton;

  public final View confirmButton;

  /**
   * Exposed only as an ImageView; this binding holds no checked state of its own.
   */
  public final ImageView noTipCheck;

  private CallOpenCameraTipBinding(FrameLayout rootView, View cancelButton, View confirmButton, ImageView noTipCheck) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.noTipCheck = noTipCheck;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CallOpenCameraTipBinding inflate(LayoutInflater inflater) {
    // With a null parent, no container layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static CallOpenCameraTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_open_camera_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallOpenCameraTipBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.noTipCheck;
      ImageView noTipCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noTipCheck == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; any missing one jumps past this to the
      // exception.
      return new CallOpenCameraTipBinding((FrameLayout) rootView, cancelButton, confirmButton, noTipCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
