/*
 * Binds the item_wave layout, a name label and a WaveView under a ConstraintLayout root, to typed
 * fields. bind is the single place views are resolved. inflate only creates the tree and forwards
 * to it, so both entry points share the same missing-view check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.view.audio.WaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final WaveView waveView;

  private ItemWaveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // name_text is checked before wave_view, so a layout missing both is reported as missing
    // name_text.
    missingId: {
      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // The result is cast to WaveView, so a view of another class under wave_view fails with a
      // ClassCastException rather than the missing-view error.
      WaveView waveView = (WaveView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ItemWaveBinding((ConstraintLayout) rootView, nameText, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
