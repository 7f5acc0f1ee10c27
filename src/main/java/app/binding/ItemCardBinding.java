/*
 * Wraps an already inflated card view: bind looks up nine children by id under a ConstraintLayout
 * root and keeps typed references to them. No inflate method exists, so the caller must supply a
 * view tree made elsewhere. Lookups run in a fixed order, and the first id not found is reported
 * by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after bind found all nine children, so no field needs a null check.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * photo is typed as RoundedImageView from the makeramen library, and bind casts the found view
   * to that class.
   */
  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ImageView star;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView icon;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull RoundedImageView photo, @NonNull ImageView badge, @NonNull ImageView thumb,
      @NonNull TextView name, @NonNull TextView summary, @NonNull ImageView star,
      @NonNull ImageView flag, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.photo = photo;
    this.badge = badge;
    this.thumb = thumb;
    this.name = name;
    this.summary = summary;
    this.star = star;
    this.flag = flag;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout and every id below must resolve to a
   * view of the cast type, or the call throws.
   */
  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so a break from this labelled block reports
    // exactly the view that was not found.
    missingId: {
      // The title view uses the card_title id, and the icon near the end uses card_icon; the other
      // seven ids are unprefixed.
      id = R.id.card_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundedImageView photo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Example: if name is missing but everything before it exists, id is R.id.name at the break,
      // and summary, star, flag and icon are never searched.
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new ItemCardBinding((ConstraintLayout) rootView, title, photo, badge, thumb, name,
          summary, star, flag, icon);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
