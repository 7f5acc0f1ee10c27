/*
 * Binds the point highlight guide layout, which holds a HighlightGuideView, two guide containers,
 * a guide text and two further views. inflate builds the tree, attaches it only when asked, and
 * calls bind. bind resolves six ids in a fixed order, casts the first four to their declared
 * types, and builds the binding only when all six are present. The fields are public and final, so
 * callers read the views directly and the set never changes after bind.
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
import com.vellavo.sx.view.HighlightGuideView;

/**
 * Binding for R.layout.point_highlight_guide.
 */
public final class PointHighlightGuideBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * bind casts the view with this id to HighlightGuideView, so a view of another class under this
   * id fails with ClassCastException.
   */
  public final HighlightGuideView highlight;

  public final ViewGroup guide1Layout;

  public final ViewGroup guide2Layout;

  public final TextView guideText;

  public final View integrationButton;

  public final View integrationLink;

  private PointHighlightGuideBinding(FrameLayout rootView, HighlightGuideView highlight, ViewGroup guide1Layout, ViewGroup guide2Layout, TextView guideText, View integrationButton, View integrationLink) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.guide1Layout = guide1Layout;
    this.guide2Layout = guide2Layout;
    this.guideText = guideText;
    this.integrationButton = integrationButton;
    this.integrationLink = integrationLink;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PointHighlightGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PointHighlightGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.point_highlight_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PointHighlightGuideBinding bind(View rootView) {
    int id;
    // The six lookups run in field order and stop at the first miss. If guide2Layout is absent, id
    // holds guide2Layout when the block is left, and guideText, integrationButton and
    // integrationLink are never searched.
    missingId: {
      id = R.id.highlight;
      HighlightGuideView highlight = (HighlightGuideView) ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.guide1Layout;
      ViewGroup guide1Layout = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (guide1Layout == null) {
        break missingId;
      }

      id = R.id.guide2Layout;
      ViewGroup guide2Layout = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (guide2Layout == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.integrationButton;
      View integrationButton = ViewBindings.findChildViewById(rootView, id);
      if (integrationButton == null) {
        break missingId;
      }

      id = R.id.integrationLink;
      View integrationLink = ViewBindings.findChildViewById(rootView, id);
      if (integrationLink == null) {
        break missingId;
      }

      return new PointHighlightGuideBinding((FrameLayout) rootView, highlight, guide1Layout, guide2Layout, guideText, integrationButton, integrationLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
