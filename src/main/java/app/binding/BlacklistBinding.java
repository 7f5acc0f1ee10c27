/*
 * Holds typed references to the views of R.layout.activity_blacklist: a LinearLayout root, a title
 * bar wrapped in ImageTextCellBinding, a SmartRefreshLayout and a RecyclerView. Both inflate
 * overloads end in bind. bind looks up every required child by id and either returns a fully
 * populated instance or throws, so a caller never receives a binding with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_blacklist.
 */
public final class BlacklistBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageTextCellBinding titleBar;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private BlacklistBinding(LinearLayout rootView, ImageTextCellBinding titleBar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BlacklistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlacklistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than parent. parent is still passed so the root's layout params are resolved against it.
    // Attaching is done by hand below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlacklistBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it holds the first missing id. For
    // example, with refreshLayout and recyclerView both absent, the message names refreshLayout
    // and recyclerView is never searched.
    missingId: {
      id = R.id.titleBar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is found as a plain View and handed to ImageTextCellBinding.bind; only the
      // resulting binding is stored.
      ImageTextCellBinding titleBar = ImageTextCellBinding.bind(titleBarView);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BlacklistBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
