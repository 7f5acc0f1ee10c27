/*
 * Binds the list_refresh layout: a LinearLayout root holding an included header, a RecyclerView
 * and a SmartRefreshLayout. The header view is found by id and wrapped by
 * ImageTextCellBinding.bind, so the nested binding is built before the remaining children are
 * checked. The one-argument inflate creates a detached tree, which callers add to a parent
 * themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextCellBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ListRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextCellBinding headerBinding, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to derive the root's layout params from, so
    // they are settled only once the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerBinding;
      // Fetched as a plain View and converted by ImageTextCellBinding.bind. An exception from that
      // call propagates before recycler_view or refresh_layout are looked up.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ImageTextCellBinding binding_headerBinding = ImageTextCellBinding.bind(headerBinding);

      id = R.id.recycler_view;
      // Checked after the header and before refresh_layout; with both of these absent, the error
      // names recycler_view.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Here the refresh layout is a child of the root, unlike in RefreshListBinding, where it is
      // the root itself.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ListRefreshBinding((LinearLayout) rootView, binding_headerBinding, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
