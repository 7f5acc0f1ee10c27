/*
 * Binds the wave layout. inflate builds the tree and hands it to bind. bind finds the custom
 * WaveView and its TextView below the FrameLayout root and wraps them with the root. It returns
 * either a full binding or a NullPointerException naming the missing id.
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
import com.vellavo.sx.view.audio.WaveView;

/**
 * Binding for R.layout.wave.
 */
public final class WaveBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WaveView waveView;

  public final TextView textView;

  private WaveBinding(FrameLayout rootView, WaveView waveView, TextView textView) {
    this.rootView = rootView;
    this.waveView = waveView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WaveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps the returned root the wave view
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaveBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.waveView;
      // The cast throws ClassCastException if the view with this id has another type; a missing
      // view instead leads to the named exception below.
      WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WaveBinding((FrameLayout) rootView, waveView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
