/*
 * Gives typed access to the children of a layout whose root is a ConstraintLayout: a
 * RoundedImageView and three TextViews, held in final fields so callers reach them without
 * repeated lookups. inflate builds the tree from a layout resource, attaches it to parent on
 * request, and passes the root to bind. bind finds the four children by id in a fixed order and
 * constructs the binding only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * {@link ViewBinding} for the card layout.
 */
@SuppressWarnings("all")
public final class CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cardImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView cardImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachment off gives the root layout params based on parent. Attaching
    // is left to addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(2131558574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // Because id is declared outside the labelled block, its last value survives the break. If the
    // image and title are found but not the subtitle, id is still 2131363622 when the message is
    // built.
    missingId: {
      id = 2131363099;
      RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = 2131363606;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363622;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363642;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new CardBinding((ConstraintLayout) rootView, cardImage, titleText, subtitleText,
          dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
