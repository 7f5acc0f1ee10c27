/*
 * Binds the feed_audio layout, a merge layout whose children go straight into a caller-supplied
 * parent. That parent then becomes the binding's root. inflate attaches the children at once and
 * binds against the parent, and bind checks for durationText, playIcon and waveView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;
import com.vellavo.sx.view.audio.WaveView;

/**
 * Binding for R.layout.feed_audio (a <merge> layout: its children go straight into the parent view).
 */
public final class FeedAudioBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the children were merged into, not a
   * view of this layout.
   */
  private final View rootView;

  public final TextView durationText;

  public final ImageView playIcon;

  public final WaveView waveView;

  private FeedAudioBinding(View rootView, TextView durationText, ImageView playIcon, WaveView waveView) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.playIcon = playIcon;
    this.waveView = waveView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because a merge layout cannot be inflated without a
   * container to receive its children.
   */
  public static FeedAudioBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // Fails early with a fixed message, before the inflater is touched, when no parent is given.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, so no addView call is
    // needed afterwards.
    inflater.inflate(R.layout.feed_audio, parent);
    // bind is given the parent itself, because the merged views have no root of their own.
    return bind(parent);
  }

  public static FeedAudioBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.durationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // No cast is applied to the root here, so any View that contains the three ids is accepted.
      return new FeedAudioBinding(rootView, durationText, playIcon, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
