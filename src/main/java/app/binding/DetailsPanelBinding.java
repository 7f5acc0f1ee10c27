/*
 * Gives typed access to the views of the details_panel layout, whose root is a LinearLayout.
 * Either inflate method builds the view tree and hands its root to bind. bind looks up seven
 * required children by id, wraps the detailHeader child with CardItemBinding2.bind, and returns an
 * instance only when every lookup succeeds. Callers then read the public final fields; nothing
 * changes them after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellavo.sx.R;

public final class DetailsPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only after every child lookup
   * has succeeded, so a root of another class fails late with ClassCastException.
   */
  private final LinearLayout rootView;

  public final CardItemBinding2 toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public final TextView captionText;

  public final TextView statusText;

  public final TextView footerText;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after each view
   * lookup returned non-null; the view fields are therefore never null.
   */
  private DetailsPanelBinding(LinearLayout rootView, CardItemBinding2 toolbar,
      TextView titleText, TextView subtitleText, TextView valueText,
      TextView captionText, TextView statusText, TextView footerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DetailsPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailsPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params; the manual addView then attaches it,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.details_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailsPanelBinding bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent id, and break jumps past the return
    // straight to the throw. For example, if detailTitle is missing, id still holds
    // R.id.detailTitle and the message names it.
    missingId: {
      id = R.id.detailHeader;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CardItemBinding2 binding_toolbar = CardItemBinding2.bind(toolbar);

      id = R.id.detailTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailSubtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailValue;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detailCaption;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detailStatus;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailFooter;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new DetailsPanelBinding((LinearLayout) rootView, binding_toolbar, titleText,
          subtitleText, valueText, captionText, statusText, footerText);
    }
    // getResourceName returns the package:type/entry form, so a missing footer yields a message
    // ending in id/detailFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
