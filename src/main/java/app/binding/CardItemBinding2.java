/*
 * Wraps an already inflated card view whose root is a FrameLayout and exposes its icon, title and
 * subtitle views as final fields. bind looks up each child by id in a fixed order. It either
 * returns a fully populated binding or throws, naming the first id it could not find. There is no
 * inflate method, so the view must come from somewhere else, such as an enclosing layout that
 * includes it.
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
 * card_item_2 布局的视图绑定，只能绑定已存在的视图。
 */
public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and control breaks out
    // of this block, id still holds the id that was missing.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitleText field is filled from the label_text id.
      id = R.id.label_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // FrameLayout throws ClassCastException here instead of the missing-view error.
      return new CardItemBinding2((FrameLayout) rootView, iconImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
