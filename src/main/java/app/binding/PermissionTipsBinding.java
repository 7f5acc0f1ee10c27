/*
 * Binds the permission tips layout, which exposes one text view under a root frame. inflate
 * creates the tree and optionally attaches it. bind finds tvContent and throws, naming it, if it
 * is absent.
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
 * Binding for R.layout.permission_tips.
 */
public final class PermissionTipsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvContent;

  private PermissionTipsBinding(FrameLayout rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PermissionTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup the labeled block can only break for tvContent, so that is the only name
   * the exception can report. A root that is not a FrameLayout fails the cast on return.
   */
  public static PermissionTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new PermissionTipsBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
