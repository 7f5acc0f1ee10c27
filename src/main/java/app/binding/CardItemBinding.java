/*
 * Holds typed references to the views of R.layout.card_item. A caller can let inflate create the
 * layout and hand its root to bind, or can pass an already inflated root to bind directly. bind
 * looks up nine child ids in a fixed order and throws on the first one it cannot find, so an
 * instance exists only when every field was found. The root must be a ConstraintLayout, because
 * bind casts it once all lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView actionText;

  /**
   * Private so that bind is the sole way to build an instance, which keeps the non-null promise on
   * every public field.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tagView,
      @NonNull ImageView leftIcon, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView infoText,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView statusText,
      @NonNull View dividerView, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.leftIcon = leftIcon;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.bottomLayout = bottomLayout;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent. parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tagView;
      // findChildViewById returns an unchecked generic type. A child of the wrong class under this
      // id throws ClassCastException on this assignment and never reaches the null check.
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups. A root that is not a
      // ConstraintLayout throws ClassCastException even though every child was found.
      return new CardItemBinding((ConstraintLayout) rootView, tagView, leftIcon, iconImage,
          infoLayout, infoText, bottomLayout, statusText, dividerView, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
