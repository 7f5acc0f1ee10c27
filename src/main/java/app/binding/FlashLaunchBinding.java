/*
 * Wraps R.layout.flash_launch, whose root must be a FrameLayout containing an ImageView with id
 * ivLogo. bind checks that the ImageView is present, and the inflate overloads inflate the layout
 * detached before calling bind.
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
 * Binding for R.layout.flash_launch: the splash screen with its logo.
 */
public final class FlashLaunchBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivLogo;

  private FlashLaunchBinding(FrameLayout rootView, ImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FlashLaunchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlashLaunchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the FrameLayout itself. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.flash_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlashLaunchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Only reached once ivLogo was found, so the binding never holds a null logo view. A root
      // that is not a FrameLayout fails this cast.
      return new FlashLaunchBinding((FrameLayout) rootView, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
