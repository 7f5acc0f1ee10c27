/*
 * Exposes R.layout.common_tip as a FrameLayout root with a title TextView and two plain-View
 * actions, cancelView and confirmView. Each construction path runs through bind, which fails fast
 * with a NullPointerException naming the first of the three ids that is absent.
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
 * Binding for R.layout.common_tip.
 */
public final class CommonTipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView titleView;

  /**
   * Typed as View, so listeners can be set on whatever view class the layout uses for these two.
   */
  public final View cancelView;

  public final View confirmView;

  private CommonTipBinding(FrameLayout rootView, TextView titleView, View cancelView, View confirmView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so getRoot() is detached and the caller must attach it before anything is
   * shown.
   */
  public static CommonTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonTipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // Arguments follow lookup order. cancelView and confirmView are both View, so swapping them
      // here would compile and silently invert the two actions.
      return new CommonTipBinding((FrameLayout) rootView, titleView, cancelView, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
