/*
 * Binds the permission action layout: a content text with deny and allow text views. inflate
 * creates the tree, attaches it when asked, and delegates to bind. bind finds the three text views
 * in order and builds the binding only when all of them exist.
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
 * Binding for R.layout.permission_action.
 */
public final class PermissionActionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvContent;

  public final TextView tvDeny;

  public final TextView tvAllow;

  private PermissionActionBinding(FrameLayout rootView, TextView tvContent, TextView tvDeny, TextView tvAllow) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDeny = tvDeny;
    this.tvAllow = tvAllow;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PermissionActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created unattached and added afterwards by hand. The returned binding therefore
   * wraps the same root object whether or not it ends up in parent.
   */
  public static PermissionActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionActionBinding bind(View rootView) {
    int id;
    // If tvContent is found but tvDeny is not, the break leaves id at tvDeny and the exception
    // reports that name. tvAllow is then never searched.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDeny;
      TextView tvDeny = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeny == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      TextView tvAllow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      return new PermissionActionBinding((FrameLayout) rootView, tvContent, tvDeny, tvAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
