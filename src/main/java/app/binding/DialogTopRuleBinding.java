/*
 * Binds the dialog_top_rule layout to a FrameLayout root, a close container and a content
 * TextView. Each inflate path ends in bind, which throws a NullPointerException naming whichever
 * of closeView or contentView it fails to find first.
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
 * Binding for R.layout.dialog_top_rule.
 */
public final class DialogTopRuleBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as ViewGroup, so the element carrying this id in the layout must be a container; a plain
   * view with this id makes bind throw ClassCastException.
   */
  public final ViewGroup closeView;

  public final TextView contentView;

  private DialogTopRuleBinding(FrameLayout rootView, ViewGroup closeView, TextView contentView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.contentView = contentView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogTopRuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTopRuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, as long as its root is a FrameLayout and it holds
   * both ids.
   */
  public static DialogTopRuleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeView;
      ViewGroup closeView = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new DialogTopRuleBinding((FrameLayout) rootView, closeView, contentView);
    }
    // Only reached through a break; id then holds R.id.closeView or R.id.contentView, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
