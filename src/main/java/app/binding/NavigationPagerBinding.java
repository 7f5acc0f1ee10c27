/*
 * Binds the navigation_pager layout: a LinearLayout root holding a NavigationView, a FrameLayout
 * and a ViewPager2. The single-argument inflate creates a detached tree, the three-argument form
 * can attach it to a parent, and both end in bind. bind requires all three views and throws an
 * exception naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.vellavo.sx.R;
import com.vellavo.sx.view.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationPagerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final NavigationView navigationView;

  public final FrameLayout fragmentFrameLayout;

  public final ViewPager2 viewpager;

  private NavigationPagerBinding(LinearLayout rootView,
      NavigationView navigationView, FrameLayout fragmentFrameLayout,
      ViewPager2 viewpager) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.fragmentFrameLayout = fragmentFrameLayout;
    this.viewpager = viewpager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavigationPagerBinding inflate(LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied. Because the flag is false, addView
    // is never reached, so the null is never dereferenced.
    return inflate(inflater, null, false);
  }

  public static NavigationPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag below rather than by the inflater. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.navigation_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationPagerBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path with id naming the view that was not found.
    missingId: {
      id = R.id.navigationView;
      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.fragmentFrameLayout;
      FrameLayout fragmentFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The cast to ViewPager2 throws ClassCastException if the view with this id is of another
      // class.
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a LinearLayout, or the cast
      // throws.
      return new NavigationPagerBinding((LinearLayout) rootView, navigationView,
          fragmentFrameLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
