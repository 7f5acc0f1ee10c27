/*
 * Binds the two-tab watch header. bind finds two tab containers and two tab labels below the
 * FrameLayout root and returns them as one binding. If one is missing, it throws a
 * NullPointerException naming the first id it could not find. inflate is the usual entry, and bind
 * also works on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.watch_tab.
 */
public final class WatchTabBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Declared as ViewGroup, so bind's cast accepts whatever container type the layout uses for this
   * tab.
   */
  public final ViewGroup tabOneLayout;

  public final ViewGroup tabTwoLayout;

  public final TextView tabOneText;

  public final TextView tabTwoText;

  private WatchTabBinding(FrameLayout rootView, ViewGroup tabOneLayout, ViewGroup tabTwoLayout, TextView tabOneText, TextView tabTwoText) {
    this.rootView = rootView;
    this.tabOneLayout = tabOneLayout;
    this.tabTwoLayout = tabTwoLayout;
    this.tabOneText = tabOneText;
    this.tabTwoText = tabTwoText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WatchTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WatchTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added by addView after inflation, so the binding's root
    // is the tab view, not the parent.
    View root = inflater.inflate(R.layout.watch_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WatchTabBinding bind(View rootView) {
    int id;
    missingId: {
      // Containers are looked up before labels; with only tabTwoText missing, the first three
      // lookups succeed and the exception names tabTwoText.
      id = R.id.tabOneLayout;
      ViewGroup tabOneLayout = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (tabOneLayout == null) {
        break missingId;
      }

      id = R.id.tabTwoLayout;
      ViewGroup tabTwoLayout = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (tabTwoLayout == null) {
        break missingId;
      }

      id = R.id.tabOneText;
      TextView tabOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabOneText == null) {
        break missingId;
      }

      id = R.id.tabTwoText;
      TextView tabTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTwoText == null) {
        break missingId;
      }

      return new WatchTabBinding((FrameLayout) rootView, tabOneLayout, tabTwoLayout, tabOneText, tabTwoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
