/*
 * Wraps an already inflated view whose FrameLayout root holds an icon and a text view, and exposes
 * them as typed fields. bind is the only entry: the caller finds the included root in a larger
 * tree and passes it here, and bind checks both children before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of an included card_item2 header of which only the icon and the subtitle are read
 * (IncludeListBinding's headerInclude). It binds a view already inflated.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once by bind from the icon_image lookup and never null.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Looked up by label_text, the same ID that ImageTextCellBinding uses for its label.
   */
  @NonNull
  public final TextView subtitleText;

  private HeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image;
      // A view with this id of another type fails the inferred ImageView cast with
      // ClassCastException, not the missing-view exception.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new HeaderBinding((FrameLayout) rootView, iconImage, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names icon_image if both children are absent, since that lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
