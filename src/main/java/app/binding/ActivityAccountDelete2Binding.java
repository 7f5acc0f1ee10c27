/*
 * Holds typed references to the views of activity_account_delete2: a LinearLayout root, a header
 * bound through ImageTextCellBinding and three FrameLayout items. Callers get an instance from
 * inflate, which builds the view tree, or from bind on a tree already inflated. Both paths end in
 * bind, which looks up each view and fails on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_account_delete2.
 */
public final class ActivityAccountDelete2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageTextCellBinding header;

  public final FrameLayout appNotGoodItem;

  public final FrameLayout noSuitableUserItem;

  public final FrameLayout otherProductsItem;

  private ActivityAccountDelete2Binding(LinearLayout rootView, ImageTextCellBinding header, FrameLayout appNotGoodItem, FrameLayout noSuitableUserItem, FrameLayout otherProductsItem) {
    this.rootView = rootView;
    this.header = header;
    this.appNotGoodItem = appNotGoodItem;
    this.noSuitableUserItem = noSuitableUserItem;
    this.otherProductsItem = otherProductsItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountDelete2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets parent supply LayoutParams for the root. Adding
   * the root by hand afterwards makes the method return the inflated root, whereas inflate returns
   * parent itself when it attaches.
   */
  public static ActivityAccountDelete2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_delete2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountDelete2Binding bind(View rootView) {
    int id;
    // Each missing view breaks out of this labeled block with id still set to its resource, so the
    // throw below names it. If header exists but noSuitableUserItem does not, the message ends in
    // id/noSuitableUserItem and otherProductsItem is never searched.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ImageTextCellBinding header = ImageTextCellBinding.bind(headerView);

      id = R.id.appNotGoodItem;
      FrameLayout appNotGoodItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (appNotGoodItem == null) {
        break missingId;
      }

      id = R.id.noSuitableUserItem;
      FrameLayout noSuitableUserItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noSuitableUserItem == null) {
        break missingId;
      }

      id = R.id.otherProductsItem;
      FrameLayout otherProductsItem = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherProductsItem == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root; any other view type throws
      // ClassCastException.
      return new ActivityAccountDelete2Binding((LinearLayout) rootView, header, appNotGoodItem, noSuitableUserItem, otherProductsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
