/*
 * Binds the conversation sort popup layout, which pairs a text and an icon for the default order
 * with a text and an icon for the unread order, plus a container view. inflate builds the tree and
 * optionally attaches it. bind resolves the five ids, casting the texts and icons to their types,
 * and returns the binding only when all five exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.popup_conversation_sort.
 */
public final class PopupConversationSortBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView defaultText;

  public final ImageView defaultIcon;

  public final TextView unreadText;

  public final ImageView unreadIcon;

  /**
   * Kept as a plain View, and bind does no cast for it, so any view type with this id is accepted.
   */
  public final View container;

  private PopupConversationSortBinding(FrameLayout rootView, TextView defaultText, ImageView defaultIcon, TextView unreadText, ImageView unreadIcon, View container) {
    this.rootView = rootView;
    this.defaultText = defaultText;
    this.defaultIcon = defaultIcon;
    this.unreadText = unreadText;
    this.unreadIcon = unreadIcon;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PopupConversationSortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupConversationSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_conversation_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupConversationSortBinding bind(View rootView) {
    int id;
    // The order here fixes which id a failure names. With unreadIcon and container both absent, id
    // is unreadIcon when the block is left, and container is never searched.
    missingId: {
      id = R.id.defaultText;
      TextView defaultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.defaultIcon;
      ImageView defaultIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.unreadText;
      TextView unreadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      id = R.id.unreadIcon;
      ImageView unreadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unreadIcon == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups succeed, so a wrongly typed
      // root surfaces only after every missing-id check has passed.
      return new PopupConversationSortBinding((FrameLayout) rootView, defaultText, defaultIcon, unreadText, unreadIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
