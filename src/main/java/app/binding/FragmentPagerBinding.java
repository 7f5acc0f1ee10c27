/*
 * Turns the fragment_pager layout into typed references to a FrameLayout, a TextView and a
 * ViewPager2 under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which looks the three ids up in order. The first id that is not found is reported by name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ViewPager2 pager;

  private FragmentPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView label, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no container layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false only for layout params; addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set; a break leaves the block with the missing id in id for the
    // message after it.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The pager is checked last, so if both label and pager are absent, only label is named in
      // the error.
      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after all three children were found; a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new FragmentPagerBinding((ConstraintLayout) rootView, container, label, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
