/*
 * Gives typed, null-checked access to the views of the like layout. inflate builds the view tree,
 * attaches it only when asked, and always ends in bind. bind resolves header, refreshLayout and
 * recyclerView in that order, and either returns a binding holding all three or throws naming the
 * first one absent. The binding only holds references and keeps no other state.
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
import com.vellavo.sx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed view references for R.layout.like (LikeActivity): the included title header, the refresh
 * layout and the list inside it.
 */
public final class LikeBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts it to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextCellBinding header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private LikeBinding(@NonNull LinearLayout rootView, @NonNull ImageTextCellBinding header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // inflater from attaching it. Attaching happens on the next lines only when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, so the
    // exception below names the first missing view. For example, if header and refreshLayout exist
    // but recyclerView does not, the message ends with the resource name of recyclerView.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is handed to ImageTextCellBinding.bind before refreshLayout is looked up.
      ImageTextCellBinding binding_header = ImageTextCellBinding.bind(header);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LikeBinding((LinearLayout) rootView, binding_header, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
