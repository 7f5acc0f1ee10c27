/*
 * Binds a layout whose root is a LinearLayout with three text views. inflate builds the tree, bind
 * finds each text view by id, and the private constructor keeps them in final fields alongside the
 * root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomSongAuditStageTextOne;

  @NonNull
  public final TextView roomSongAuditStageTextThree;

  @NonNull
  public final TextView roomSongAuditStageTextTwo;

  private TripleTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomSongAuditStageTextOne,
      @NonNull TextView roomSongAuditStageTextThree,
      @NonNull TextView roomSongAuditStageTextTwo) {
    this.rootView = rootView;
    this.roomSongAuditStageTextOne = roomSongAuditStageTextOne;
    this.roomSongAuditStageTextThree = roomSongAuditStageTextThree;
    this.roomSongAuditStageTextTwo = roomSongAuditStageTextTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent
    // while returning the root itself. Attaching follows only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(2131558878, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131361949;
      TextView roomSongAuditStageTextOne = ViewBindings.findChildViewById(rootView, id);
      if (roomSongAuditStageTextOne == null) {
        break missingId;
      }

      // If the first lookup failed, control never reaches this point, so the error always names
      // the earliest absent view.
      id = 2131363659;
      TextView roomSongAuditStageTextThree = ViewBindings.findChildViewById(rootView, id);
      if (roomSongAuditStageTextThree == null) {
        break missingId;
      }

      id = 2131363663;
      TextView roomSongAuditStageTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (roomSongAuditStageTextTwo == null) {
        break missingId;
      }

      // The cast fails unless the inflated root is a LinearLayout, so bind cannot be used on a
      // view with another root type.
      return new TripleTextBinding((LinearLayout) rootView, roomSongAuditStageTextOne,
          roomSongAuditStageTextThree, roomSongAuditStageTextTwo);
    }
    // getResourceName turns the failing id into its resource name for the message. It throws its
    // own exception if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
