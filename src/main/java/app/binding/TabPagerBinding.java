/*
 * Binds the tab_pager layout: a LinearLayout root holding an AppCommonTab, an included layout
 * bound through ImageTextCellBinding, and a ViewPager2. The root itself is also exposed as
 * linearContainer. bind finds the tab, binds the include, then finds the pager, throwing with the
 * resource name of the first missing id. inflate builds the tree and optionally attaches it. The
 * single-argument form leaves it detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.vellavo.sx.R;
import com.vellavo.sx.view.AppCommonTab;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCommonTab commonTab;

  public final ImageTextCellBinding imageTextCellContainerInclude;

  public final LinearLayout linearContainer;

  public final ViewPager2 viewpager;

  private TabPagerBinding(LinearLayout rootView, AppCommonTab commonTab,
      ImageTextCellBinding imageTextCellContainerInclude,
      LinearLayout linearContainer, ViewPager2 viewpager) {
    this.rootView = rootView;
    this.commonTab = commonTab;
    this.imageTextCellContainerInclude = imageTextCellContainerInclude;
    this.linearContainer = linearContainer;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TabPagerBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, addView is skipped, so the null parent is never used.
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing tab, include or pager breaks to the exception below, with id naming it.
    missingId: {
      id = R.id.commonTab;
      AppCommonTab commonTab = (AppCommonTab) ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.imageTextCellContainerInclude;
      View imageTextCellContainerInclude = ViewBindings.findChildViewById(rootView, id);
      if (imageTextCellContainerInclude == null) {
        break missingId;
      }
      // The included layout gets its own binding here. The field holds that binding, not the raw
      // include view.
      ImageTextCellBinding binding_imageTextCellContainerInclude = ImageTextCellBinding.bind(imageTextCellContainerInclude);

      // No lookup is done: the root itself serves as linearContainer, so it can never be missing
      // and is the same object getRoot returns. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout linearContainer = (LinearLayout) rootView;

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Both the rootView and linearContainer arguments refer to the same LinearLayout instance.
      return new TabPagerBinding((LinearLayout) rootView, commonTab,
          binding_imageTextCellContainerInclude, linearContainer, viewpager);
    }
    // The id from the failed step becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
