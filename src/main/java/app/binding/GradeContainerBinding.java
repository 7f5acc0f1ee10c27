/*
 * Binds activity_grade_container: a ConstraintLayout root with a status padding view, back and
 * help icons, two tab labels and a ViewPager2. The private constructor is reached only through
 * bind, which checks each of the six children in declaration order. inflate creates the tree first
 * and then calls bind on it. Fields are final, so the binding keeps the views that existed at bind
 * time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_grade_container.
 */
public final class GradeContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared as View because bind casts nothing for this id, so any view type is accepted.
   */
  public final View statusPadding;

  public final ImageView backButton;

  public final ImageView helpButton;

  public final TextView firstTab;

  public final TextView secondTab;

  /**
   * ViewPager2 from androidx; the cast in bind fails with ClassCastException if this id belongs to
   * another view type.
   */
  public final ViewPager2 viewPager;

  private GradeContainerBinding(ConstraintLayout rootView, View statusPadding, ImageView backButton, ImageView helpButton, TextView firstTab, TextView secondTab, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.statusPadding = statusPadding;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GradeContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GradeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grade_container, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this ends in NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static GradeContainerBinding bind(View rootView) {
    int id;
    missingId: {
      // Six lookups, each preceded by storing its id; the first that returns null decides the
      // reported id. With only viewPager missing, all five earlier views are found and the message
      // names viewPager.
      id = R.id.statusPadding;
      View statusPadding = ViewBindings.findChildViewById(rootView, id);
      if (statusPadding == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.firstTab;
      TextView firstTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.secondTab;
      TextView secondTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new GradeContainerBinding((ConstraintLayout) rootView, statusPadding, backButton, helpButton, firstTab, secondTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
