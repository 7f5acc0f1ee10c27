/*
 * Binds the video_player layout, whose FrameLayout root holds an ImageView, a media3 PlayerView
 * and an inner FrameLayout, exposing them as typed fields. The inflate overloads create the
 * hierarchy and pass it to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one absent. This class only stores the PlayerView and
 * never assigns a player to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final FrameLayout container;

  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView thumbnail,
      @NonNull PlayerView player, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.player = player;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. parent still supplies
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new VideoPlayerBinding((FrameLayout) rootView, thumbnail, player, container);
    }
    // When several views are absent, only the first in order is named; a layout lacking both
    // player and container reports player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
