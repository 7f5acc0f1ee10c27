/*
 * Binds the refresh_list5 layout: a list, a refresh layout and three text views, plus a nested
 * ImageTextCellBinding for an included layout. bind first finds the include's root view and binds
 * it with ImageTextCellBinding.bind, then finds the remaining children in order. If any of them is
 * missing, it throws with that id's name. inflate builds the tree, optionally attaches it, and
 * delegates to bind. The single-argument inflate leaves the tree detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellavo.sx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.refresh_list5 (refresh_list is RefreshListBinding's). The include and five other children are required under a
 * LinearLayout root.
 */
public final class RefreshListBinding5 implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the included layout's views are reached through this
   * object.
   */
  public final ImageTextCellBinding imageTextCellContainerSmartFormInclude;

  public final RecyclerView imageTextCellContainerSmartViewList;

  public final SmartRefreshLayout imageTextCellContainerSmartRefresh;

  public final TextView includeImgTxtEntTitle;

  public final TextView includeImgTxtEntWapName;

  public final TextView includeImgTxtEntTitleCount;

  private RefreshListBinding5(LinearLayout rootView,
      ImageTextCellBinding imageTextCellContainerSmartFormInclude,
      RecyclerView imageTextCellContainerSmartViewList,
      SmartRefreshLayout imageTextCellContainerSmartRefresh,
      TextView includeImgTxtEntTitle, TextView includeImgTxtEntWapName,
      TextView includeImgTxtEntTitleCount) {
    this.rootView = rootView;
    this.imageTextCellContainerSmartFormInclude = imageTextCellContainerSmartFormInclude;
    this.imageTextCellContainerSmartViewList = imageTextCellContainerSmartViewList;
    this.imageTextCellContainerSmartRefresh = imageTextCellContainerSmartRefresh;
    this.includeImgTxtEntTitle = includeImgTxtEntTitle;
    this.includeImgTxtEntWapName = includeImgTxtEntWapName;
    this.includeImgTxtEntTitleCount = includeImgTxtEntTitleCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding5 inflate(LayoutInflater inflater) {
    // A null parent gives no parent layout params. With false, addView is never reached.
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding5 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.refresh_list5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding5 bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The include is found by the id imageTextCellContainerInclude, not by an id matching this
      // field's name. A missing include is reported under imageTextCellContainerInclude.
      id = R.id.imageTextCellContainerInclude;
      // Left as a plain View because it is handed whole to ImageTextCellBinding.bind rather than
      // used directly.
      View imageTextCellContainerSmartFormInclude = ViewBindings.findChildViewById(rootView, id);
      if (imageTextCellContainerSmartFormInclude == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later view is missing, it
      // is discarded along with everything else, and the exception names that later id.
      ImageTextCellBinding binding_imageTextCellContainerSmartFormInclude = ImageTextCellBinding.bind(imageTextCellContainerSmartFormInclude);

      id = R.id.imageTextCellContainerSmartViewList;
      RecyclerView imageTextCellContainerSmartViewList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageTextCellContainerSmartViewList == null) {
        break missingId;
      }

      id = R.id.imageTextCellContainerSmartRefresh;
      SmartRefreshLayout imageTextCellContainerSmartRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageTextCellContainerSmartRefresh == null) {
        break missingId;
      }

      // The three includeImgTxtEnt text views are looked up from this root directly, not through
      // the nested binding.
      id = R.id.includeImgTxtEntTitle;
      TextView includeImgTxtEntTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (includeImgTxtEntTitle == null) {
        break missingId;
      }

      id = R.id.includeImgTxtEntWapName;
      TextView includeImgTxtEntWapName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (includeImgTxtEntWapName == null) {
        break missingId;
      }

      id = R.id.includeImgTxtEntTitleCount;
      TextView includeImgTxtEntTitleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (includeImgTxtEntTitleCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RefreshListBinding5((LinearLayout) rootView,
          binding_imageTextCellContainerSmartFormInclude, imageTextCellContainerSmartViewList,
          imageTextCellContainerSmartRefresh, includeImgTxtEntTitle, includeImgTxtEntWapName,
          includeImgTxtEntTitleCount);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
