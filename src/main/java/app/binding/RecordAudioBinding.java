/*
 * Binds the record_audio layout: a ConstraintLayout root holding a RecordAudioView, a line view,
 * and two image-and-text rows. The single-argument inflate builds a detached tree; the
 * three-argument form can add it to a parent. Both pass the root to bind, which requires all six
 * views and throws an exception naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.R;
import com.vellavo.sx.view.RecordAudioView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordAudioBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecordAudioView recordAudioView;

  public final View audioRecordLineView;

  public final ImageView top2RowImage;

  public final TextView top2RowText;

  public final ImageView bottom2RowImage;

  public final TextView bottom2RowText;

  private RecordAudioBinding(ConstraintLayout rootView,
      RecordAudioView recordAudioView, View audioRecordLineView,
      ImageView top2RowImage, TextView top2RowText,
      ImageView bottom2RowImage, TextView bottom2RowText) {
    this.rootView = rootView;
    this.recordAudioView = recordAudioView;
    this.audioRecordLineView = audioRecordLineView;
    this.top2RowImage = top2RowImage;
    this.top2RowText = top2RowText;
    this.bottom2RowImage = bottom2RowImage;
    this.bottom2RowText = bottom2RowText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecordAudioBinding inflate(LayoutInflater inflater) {
    // Passing null and false produces a detached root with no parent layout params, and addView is
    // never called on the null parent.
    return inflate(inflater, null, false);
  }

  public static RecordAudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment happens only through the explicit addView when the flag
    // is set.
    View root = inflater.inflate(R.layout.record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordAudioBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here goes straight to the exception, and id identifies the view that was missing.
    missingId: {
      id = R.id.recordAudioView;
      // The cast to RecordAudioView throws ClassCastException if the view with this id is of
      // another class.
      RecordAudioView recordAudioView = (RecordAudioView) ViewBindings.findChildViewById(rootView, id);
      if (recordAudioView == null) {
        break missingId;
      }

      id = R.id.audioRecordLineView;
      // Kept as a plain View, so a view of any class with this id satisfies the lookup.
      View audioRecordLineView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordLineView == null) {
        break missingId;
      }

      id = R.id.top2RowImage;
      ImageView top2RowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (top2RowImage == null) {
        break missingId;
      }

      id = R.id.top2RowText;
      TextView top2RowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (top2RowText == null) {
        break missingId;
      }

      id = R.id.bottom2RowImage;
      ImageView bottom2RowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottom2RowImage == null) {
        break missingId;
      }

      id = R.id.bottom2RowText;
      TextView bottom2RowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottom2RowText == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root cast requires a ConstraintLayout.
      return new RecordAudioBinding((ConstraintLayout) rootView, recordAudioView,
          audioRecordLineView, top2RowImage, top2RowText, bottom2RowImage, bottom2RowText);
    }
    // The id left from the failed step becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
