/*
 * Binds share_wechat, a FrameLayout root holding a close container and three further views. bind
 * resolves closeView, friendView, momentsView and copyView in that order and builds the binding
 * only when all four exist.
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
 * Binding for R.layout.share_wechat.
 */
public final class ShareWechatBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The only child cast to a narrower type; bind throws ClassCastException if the closeView id is
   * on a view that is not a ViewGroup.
   */
  public final ViewGroup closeView;

  /**
   * friendView, momentsView and copyView are plain Views, so any widget type fits and bind checks
   * only that they are present.
   */
  public final View friendView;

  public final View momentsView;

  public final View copyView;

  private ShareWechatBinding(FrameLayout rootView, ViewGroup closeView, View friendView, View momentsView, View copyView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.friendView = friendView;
    this.momentsView = momentsView;
    this.copyView = copyView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ShareWechatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static ShareWechatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareWechatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeView;
      ViewGroup closeView = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.friendView;
      View friendView = ViewBindings.findChildViewById(rootView, id);
      if (friendView == null) {
        break missingId;
      }

      id = R.id.momentsView;
      View momentsView = ViewBindings.findChildViewById(rootView, id);
      if (momentsView == null) {
        break missingId;
      }

      id = R.id.copyView;
      View copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      return new ShareWechatBinding((FrameLayout) rootView, closeView, friendView, momentsView, copyView);
    }
    // Example: with closeView and friendView present but momentsView absent, id is
    // R.id.momentsView, copyView is never looked up, and the message names momentsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
