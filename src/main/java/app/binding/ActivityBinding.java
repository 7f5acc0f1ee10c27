/*
 * Wraps the FrameLayout root of the activity layout, which binds no child views. bind only checks
 * and casts its argument, and inflate creates the tree and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity: the empty screen of SchemeCallbackActivity, which routes and finishes.
 */
public final class ActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBinding bind(View rootView) {
    // With no child ids to look up, nothing else would dereference rootView, so a null argument is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBinding((FrameLayout) rootView);
  }
}
