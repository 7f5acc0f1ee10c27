/*
 * Gives typed access to the refresh layout and list inside the fragment_watch_list tree, whose
 * root is a FrameLayout. inflate and bind apply the same checks, since inflate ends by calling
 * bind on the new root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.fragment_watch_list.
 */
public final class FragmentWatchListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SmartRefreshLayout refresh;

  public final RecyclerView list;

  private FragmentWatchListBinding(FrameLayout rootView, SmartRefreshLayout refresh, RecyclerView list) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentWatchListBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static FragmentWatchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWatchListBinding bind(View rootView) {
    int id;
    // If refresh is missing, list is never looked up and the message names refresh, even when both
    // are absent.
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.list;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id
      // cannot satisfy this lookup.
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentWatchListBinding((FrameLayout) rootView, refresh, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
