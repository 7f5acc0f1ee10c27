/*
 * Binds the progress_status layout: a LinearLayout root holding a main title, a ProgressBar, a
 * subtitle and a percentage text. inflate builds the tree and optionally adds it to parent, then
 * passes the root to bind. bind checks the four views in field order and returns a binding only if
 * all of them are present. Otherwise it throws with the resource name of the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellavo.sx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressStatusBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView mainTitleText;

  public final ProgressBar progressBar;

  public final TextView subtitleText;

  public final TextView percentageText;

  private ProgressStatusBinding(LinearLayout rootView, TextView mainTitleText,
      ProgressBar progressBar, TextView subtitleText,
      TextView percentageText) {
    this.rootView = rootView;
    this.mainTitleText = mainTitleText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.percentageText = percentageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root parent's layout params. A non-null
    // parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.progress_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressStatusBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor call and lands on the exception below, with id
    // still set.
    missingId: {
      id = R.id.mainTitleText;
      TextView mainTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The cast to ProgressBar throws ClassCastException if a view of another class carries this
      // id.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.percentageText;
      TextView percentageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Every child field is non-null by this point.
      return new ProgressStatusBinding((LinearLayout) rootView, mainTitleText, progressBar,
          subtitleText, percentageText);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources, in place of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
