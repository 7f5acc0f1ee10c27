/*
 * Binds R.layout.item_portrait, whose root is a ConstraintLayout, to typed fields. inflate hands
 * the new root to bind, which looks up eight child ids in order and throws on the first absent
 * one. contentLayout is not looked up at all; bind sets it to the root itself. Construction goes
 * only through bind, so each field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;
import com.vellavo.sx.view.PortraitView;

public final class ItemPortraitBinding implements ViewBinding {
  /**
   * The same object as contentLayout, so getRoot and contentLayout return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tagView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  /**
   * Not a child: bind assigns the root view here. Changing its padding or visibility therefore
   * changes the whole item.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView timeText;

  /**
   * An app view type. The view under this id must be a PortraitView or a subclass.
   */
  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  private ItemPortraitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tagView,
      @NonNull ImageView iconImage, @NonNull TextView nameText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView timeText,
      @NonNull PortraitView portrait, @NonNull ImageView avatarImage,
      @NonNull LinearLayout actionsLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.portrait = portrait;
    this.avatarImage = avatarImage;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's own root comes back, and parent only supplies
    // LayoutParams. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tagView;
      ImageView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This cast runs partway through the sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the five lookups from timeText on are checked, and it
      // never produces the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.portrait;
      PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here. It already passed the cast at contentLayout, so this
      // cast cannot fail, and both arguments are the same view.
      return new ItemPortraitBinding((ConstraintLayout) rootView, tagView, iconImage, nameText,
          contentLayout, timeText, portrait, avatarImage, actionsLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
