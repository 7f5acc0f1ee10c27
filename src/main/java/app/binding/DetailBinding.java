/*
 * Collects the views of R.layout.activity_cash_out into one object rooted at a LinearLayout: an
 * included card bound through CardItemBinding2, two ConstraintLayout Group helpers, several
 * TextViews and one ImageView. The two inflate overloads produce the tree and pass its root to
 * bind. bind looks up all twelve ids in field order and constructs the binding only after every
 * one is found. Any absent id ends binding with a NullPointerException naming it, so no field of a
 * returned instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_cash_out.
 */
public final class DetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardItemBinding2 includedItem;

  public final TextView subtitleView;

  /**
   * A ConstraintLayout Group references other views by id, and setting its visibility applies to
   * all of them.
   */
  public final Group bottomGroup;

  public final Group topGroup;

  public final TextView tagView;

  public final TextView descView;

  public final TextView valueView;

  public final TextView titleView;

  public final TextView nameView;

  public final ImageView iconView;

  public final TextView statusView;

  public final TextView dateView;

  private DetailBinding(LinearLayout rootView, CardItemBinding2 includedItem, TextView subtitleView, Group bottomGroup, Group topGroup, TextView tagView, TextView descView, TextView valueView, TextView titleView, TextView nameView, ImageView iconView, TextView statusView, TextView dateView) {
    this.rootView = rootView;
    this.includedItem = includedItem;
    this.subtitleView = subtitleView;
    this.bottomGroup = bottomGroup;
    this.topGroup = topGroup;
    this.tagView = tagView;
    this.descView = descView;
    this.valueView = valueView;
    this.titleView = titleView;
    this.nameView = nameView;
    this.iconView = iconView;
    this.statusView = statusView;
    this.dateView = dateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailBinding inflate(LayoutInflater inflater) {
    // Passes a null parent: the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, so bind receives the inflated
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includedItem;
      View includedItemView = ViewBindings.findChildViewById(rootView, id);
      if (includedItemView == null) {
        break missingId;
      }
      // The included layout's root is found by its include id and handed to CardItemBinding2.bind;
      // only the resulting binding is kept in includedItem.
      CardItemBinding2 includedItem = CardItemBinding2.bind(includedItemView);

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.bottomGroup;
      // Group lookups use the same search as ordinary views, so each Group must carry its id
      // inside the root's tree.
      Group bottomGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.topGroup;
      Group topGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.tagView;
      TextView tagView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Most of these are TextView, so
      // a swap compiles and silently mislabels fields.
      return new DetailBinding((LinearLayout) rootView, includedItem, subtitleView, bottomGroup, topGroup, tagView, descView, valueView, titleView, nameView, iconView, statusView, dateView);
    }
    // For example, if iconView alone is missing, the nine lookups before it succeed and id is left
    // at R.id.iconView. statusView and dateView are never searched, and the message ends with the
    // resource name of iconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
