/*
 * Collects the views of R.layout.activity_certification_center under a LinearLayout root: an
 * included bar bound through CardItemBinding2, two ConstraintLayout containers and five TextViews.
 * The static inflate overloads build the view tree and delegate to bind. bind resolves the eight
 * ids in field order and constructs the instance only after all are found. A missing view throws a
 * NullPointerException naming its id, so a layout edit that drops or renames one of these ids
 * fails the first time the layout is bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_certification_center.
 */
public final class CertificationCenterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included layout, not the raw included view.
   */
  public final CardItemBinding2 includedBar;

  public final ConstraintLayout panel;

  public final TextView value;

  public final TextView caption;

  public final TextView price;

  public final TextView title;

  public final ConstraintLayout footer;

  public final TextView summary;

  private CertificationCenterBinding(LinearLayout rootView, CardItemBinding2 includedBar, ConstraintLayout panel, TextView value, TextView caption, TextView price, TextView title, ConstraintLayout footer, TextView summary) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.panel = panel;
    this.value = value;
    this.caption = caption;
    this.price = price;
    this.title = title;
    this.footer = footer;
    this.summary = summary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CertificationCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CertificationCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CertificationCenterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includedBar;
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      // The included root is found as a plain View and handed to CardItemBinding2.bind; only the
      // resulting binding is stored.
      CardItemBinding2 includedBar = CardItemBinding2.bind(includedBarView);

      id = R.id.panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Only rootView is cast here. The child lookups were cast at each step, so a view of the
      // wrong class under one of these ids throws ClassCastException at its own lookup rather than
      // here.
      return new CertificationCenterBinding((LinearLayout) rootView, includedBar, panel, value, caption, price, title, footer, summary);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
