/*
 * Binds the activity_teen_mode_feed_detail layout, whose root is a ConstraintLayout, to a close
 * ImageView, a ViewPager, a SimpleCircleIndicator and title and content TextViews. Both inflate
 * overloads pass the new tree to bind. bind resolves the five views in field order and returns the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id not found.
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
import androidx.viewpager.widget.ViewPager;
import com.vellavo.sx.R;
import com.vellavo.sx.view.SimpleCircleIndicator;

/**
 * Binding for R.layout.activity_teen_mode_feed_detail.
 */
public final class FeedDetailBinding implements ViewBinding {
  /**
   * A ConstraintLayout here, unlike the FrameLayout roots of the dialog bindings; bind casts to
   * this type.
   */
  private final ConstraintLayout rootView;

  /**
   * An ImageView here, so the image can be set through this field, whereas other bindings keep
   * their closeButton as a plain View.
   */
  public final ImageView closeButton;

  /**
   * The ViewPager is only located and stored; no adapter is attached and the indicator is not
   * linked to it here.
   */
  public final ViewPager viewPager;

  public final SimpleCircleIndicator indicator;

  public final TextView titleText;

  public final TextView contentText;

  private FeedDetailBinding(ConstraintLayout rootView, ImageView closeButton, ViewPager viewPager, SimpleCircleIndicator indicator, TextView titleText, TextView contentText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  /**
   * Declared with the ConstraintLayout return type, so the root's concrete type is available to
   * callers without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the addView call below uses it
   * directly.
   */
  public static FeedDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teen_mode_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks closeButton, viewPager, indicator, titleText and contentText in that order. A tree that
   * lacks both text views reports only titleText.
   */
  public static FeedDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The cast requires the ViewPager from androidx.viewpager, the type imported here; a view of
      // any other type with this id makes it throw ClassCastException.
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      // A view with this id that is not a SimpleCircleIndicator fails this cast before the two
      // text views are looked up.
      SimpleCircleIndicator indicator = (SimpleCircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Returned only after all five lookups returned a view; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new FeedDetailBinding((ConstraintLayout) rootView, closeButton, viewPager, indicator, titleText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
