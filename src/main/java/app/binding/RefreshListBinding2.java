/*
 * Binds a layout whose SmartRefreshLayout root wraps a RecyclerView. inflate produces the tree and
 * bind finds the RecyclerView, throwing a NullPointerException with its resource name if absent,
 * then stores the cast root both as the value of getRoot and as refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding2 implements ViewBinding {
  private final SmartRefreshLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView; bind assigns both from one cast.
   */
  public final SmartRefreshLayout refreshLayout;

  private RefreshListBinding2(SmartRefreshLayout rootView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558592, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding2 bind(View rootView) {
    int id;
    // With a single lookup, a break can only mean the RecyclerView was not found, so id holds its
    // id in the error code below.
    missingId: {
      id = 2131362967;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast just above runs only after the child was found and throws ClassCastException
      // if the root is not a SmartRefreshLayout.
      return new RefreshListBinding2(refreshLayout, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
