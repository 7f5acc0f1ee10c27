/*
 * Gives typed access to the framed_panel layout: two FrameLayouts, an empty-state TextView and a
 * nested cell bound through ImageTextCellBinding, all under a LinearLayout root. inflate builds
 * the tree detached, optionally adds it to a parent, and passes the root to bind. bind checks the
 * four ids in order and either returns a fully populated instance or throws naming the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellavo.sx.R;

public final class FramedPanelBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout headerFrame;

  public final ImageTextCellBinding toolbar;

  public final FrameLayout contentFrame;

  public final TextView emptyText;

  /**
   * Private; reached only from bind after every lookup succeeded, so the view fields are never
   * null.
   */
  private FramedPanelBinding(LinearLayout rootView, FrameLayout headerFrame,
      ImageTextCellBinding toolbar, FrameLayout contentFrame,
      TextView emptyText) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FramedPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FramedPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; addView then requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.framed_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FramedPanelBinding bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The view with id detailPanel is cast to FrameLayout and stored as headerFrame; a view of
      // another class there throws ClassCastException.
      id = R.id.detailPanel;
      FrameLayout headerFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.detailToolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // detailToolbar is wrapped with ImageTextCellBinding.bind, the same pairing EditFormBinding2
      // uses. Any exception it throws propagates before contentContainer is checked.
      ImageTextCellBinding binding_toolbar = ImageTextCellBinding.bind(toolbar);

      id = R.id.contentContainer;
      FrameLayout contentFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.emptyState;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all four children have been found.
      return new FramedPanelBinding((LinearLayout) rootView, headerFrame, binding_toolbar,
          contentFrame, emptyText);
    }
    // id holds the id whose lookup failed, so a missing emptyState is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
