/*
 * Binds the portrait layout, whose only child reference is a RoundedImageView named avatar under a
 * root frame. inflate builds the tree and optionally attaches it. bind finds avatar and throws,
 * naming it, when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.portrait.
 */
public final class PortraitBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RoundedImageView avatar;

  private PortraitBinding(FrameLayout rootView, RoundedImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PortraitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PortraitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PortraitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      // Cast to RoundedImageView, so a view of another class under this id fails with
      // ClassCastException before the null check.
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Reached only when avatar was found. The root must also be a FrameLayout for this cast to
      // succeed.
      return new PortraitBinding((FrameLayout) rootView, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
