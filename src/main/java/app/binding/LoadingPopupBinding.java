/*
 * Wraps the loading popup layout, whose only referenced view is its root frame, so binding never
 * looks up children. inflate creates the tree, attaches it only when asked, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.loading_popup: an empty frame that LoadingPopup fills with its spinner.
 */
public final class LoadingPopupBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LoadingPopupBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null with an exception naming the argument. Any non-null view must be a FrameLayout,
   * or the cast fails.
   */
  public static LoadingPopupBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoadingPopupBinding((FrameLayout) rootView);
  }
}
