/*
 * Binds the video explorer layout. inflate creates the tree, and bind pulls out the player view
 * and the back button. A binding is returned only when both exist below the FrameLayout root. The
 * fields are final and set once in the private constructor, so a binding always holds non-null
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_video_explorer.
 */
public final class VideoExplorerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PlayerView playerView;

  public final ImageView backButton;

  private VideoExplorerBinding(FrameLayout rootView, PlayerView playerView, ImageView backButton) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.backButton = backButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static VideoExplorerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoExplorerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new view; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_video_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoExplorerBinding bind(View rootView) {
    int id;
    // Lookups run player first, then back button; if both are missing, the message names
    // playerView because id is never advanced past the first failure.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new VideoExplorerBinding((FrameLayout) rootView, playerView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
