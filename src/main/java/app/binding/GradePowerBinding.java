/*
 * Binds activity_grade_power: a LinearLayout root with an included header and three button frames
 * for word, voice and video, each paired with a price text view. During bind, the header include
 * is wrapped in a CardItemBinding2, and the six other children are found and cast one by one.
 * inflate builds the tree and hands it to bind, so both entry points apply the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_grade_power.
 */
public final class GradePowerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the header include; its inner views are reached through this field.
   */
  public final CardItemBinding2 header;

  public final FrameLayout wordButton;

  public final TextView wordPriceText;

  public final FrameLayout voiceButton;

  public final TextView voicePriceText;

  public final FrameLayout videoButton;

  public final TextView videoPriceText;

  private GradePowerBinding(LinearLayout rootView, CardItemBinding2 header, FrameLayout wordButton, TextView wordPriceText, FrameLayout voiceButton, TextView voicePriceText, FrameLayout videoButton, TextView videoPriceText) {
    this.rootView = rootView;
    this.header = header;
    this.wordButton = wordButton;
    this.wordPriceText = wordPriceText;
    this.voiceButton = voiceButton;
    this.voicePriceText = voicePriceText;
    this.videoButton = videoButton;
    this.videoPriceText = videoPriceText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GradePowerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GradePowerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grade_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GradePowerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Only the include root is checked for null here; checks on its inner views belong to
      // CardItemBinding2.bind.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Called before any button is looked up, so an exception from the nested bind propagates
      // before wordButton is checked.
      CardItemBinding2 header = CardItemBinding2.bind(headerView);

      // The remaining lookups go in pairs, button then its price text; if voiceButton and
      // videoPriceText are both missing, the message names voiceButton because it comes first.
      id = R.id.wordButton;
      FrameLayout wordButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wordButton == null) {
        break missingId;
      }

      id = R.id.wordPriceText;
      TextView wordPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wordPriceText == null) {
        break missingId;
      }

      id = R.id.voiceButton;
      FrameLayout voiceButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voicePriceText;
      TextView voicePriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voicePriceText == null) {
        break missingId;
      }

      id = R.id.videoButton;
      FrameLayout videoButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.videoPriceText;
      TextView videoPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPriceText == null) {
        break missingId;
      }

      // Casts the root only after all seven children succeed; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new GradePowerBinding((LinearLayout) rootView, header, wordButton, wordPriceText, voiceButton, voicePriceText, videoButton, videoPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
