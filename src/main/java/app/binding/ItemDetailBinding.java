/*
 * Turns the item_detail layout into typed references under a LinearLayout root: two
 * ShapeableImageViews, several TextViews, an ImageView pair, a RecyclerView, a TextSwitcher, a
 * Space and a nested header binding. inflate builds the tree and passes its root to bind, which
 * looks the thirteen ids up in a fixed order. The first one not found stops the lookups and is
 * named in a NullPointerException, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The header field is itself a binding built from a child view, not a plain view, so its own
 * fields are reached through it.
 */
public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * avatar and cover are Material ShapeableImageView instances, and bind casts to that class, so
   * plain ImageViews at those ids fail with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView count;

  /**
   * The TextSwitcher is stored as found; bind does nothing to set up its text views.
   */
  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardItemBinding2 header;

  @NonNull
  public final Space spacer;

  private ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull RecyclerView list,
      @NonNull TextView subtitle, @NonNull ShapeableImageView cover, @NonNull TextView date,
      @NonNull TextView author, @NonNull TextView count, @NonNull TextSwitcher switcher,
      @NonNull ImageView arrow, @NonNull CardItemBinding2 header, @NonNull Space spacer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.icon = icon;
    this.list = list;
    this.subtitle = subtitle;
    this.cover = cover;
    this.date = date;
    this.author = author;
    this.count = count;
    this.switcher = switcher;
    this.arrow = arrow;
    this.header = header;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false only so layout params can be built;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    // A true attachToParent with a null parent fails at addView, so both must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id to id before searching; a break keeps that id for the throw that
    // follows the block.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // list is the fourth lookup, so it is only searched after avatar, title and icon were all
      // found.
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.cover;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The cast to TextSwitcher is checked at run time, and a view of another class here throws
      // ClassCastException.
      id = R.id.switcher;
      TextSwitcher switcher = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The header child is found as a plain View and passed to CardItemBinding2.bind; only the
      // returned binding is kept.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CardItemBinding2 binding_header = CardItemBinding2.bind(header);

      // spacer is the last lookup, so a missing header is reported even if spacer is also absent.
      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast after all thirteen lookups succeeded, so a non-LinearLayout root fails
      // here rather than with the missing-view message.
      return new ItemDetailBinding((LinearLayout) rootView, avatar, title, icon, list, subtitle,
          cover, date, author, count, switcher, arrow, binding_header, spacer);
    }
    // Example: if arrow is absent, id is R.id.arrow at the break, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
