/*
 * Gives typed access to the views of the fragment_card layout. inflate builds the tree and passes
 * its root to bind. bind looks up six required ids in a fixed order and wraps the view under
 * rl_two in a nested CardItemBinding2. It then hands everything to the private constructor. The
 * first id not found stops the lookups and raises a NullPointerException naming it, so each
 * looked-up view in a returned binding is non-null.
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

import com.vellavo.sx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView carrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardItemBinding2 includedBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CardBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView title, @NonNull RoundedImageView avatar, @NonNull CardItemBinding2 includedBar,
      @NonNull TextView carrier, @NonNull TextView label) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.carrier = carrier;
    this.container = container;
    this.includedBar = includedBar;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can apply its layout params to the root. Attaching is
    // always done in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id behind. If container
    // and title resolve but avatar does not, id holds R.id.avatar and the return is skipped.
    // Neither rl_two nor the two buttons are then searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rl_two;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // An exception from the nested bind propagates as is, before btn_del and btn_save are
      // searched.
      CardItemBinding2 binding_includedBar = CardItemBinding2.bind(includedBar);

      id = R.id.btn_del;
      TextView carrier = ViewBindings.findChildViewById(rootView, id);
      if (carrier == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments follow the constructor's parameter
      // order, not the field order. Three are TextViews, so swapping two would still compile and
      // bind the wrong view.
      return new CardBinding2((ConstraintLayout) rootView, container, title, avatar,
          binding_includedBar, carrier, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
