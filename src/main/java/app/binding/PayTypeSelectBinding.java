/*
 * Binds the payment type selection layout, exposing a list and a confirm view. inflate builds the
 * tree and attaches it only on request. bind then checks typeList and confirmView in that order
 * and throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.pay_type_select.
 */
public final class PayTypeSelectBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The list under the root frame. bind casts whatever view has this id to RecyclerView.
   */
  public final RecyclerView typeList;

  public final View confirmView;

  private PayTypeSelectBinding(FrameLayout rootView, RecyclerView typeList, View confirmView) {
    this.rootView = rootView;
    this.typeList = typeList;
    this.confirmView = confirmView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PayTypeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayTypeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayTypeSelectBinding bind(View rootView) {
    int id;
    // A break leaves this block with id naming the lookup that failed. Reaching the return means
    // both views were found, so neither field is ever null.
    missingId: {
      id = R.id.typeList;
      RecyclerView typeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      return new PayTypeSelectBinding((FrameLayout) rootView, typeList, confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
