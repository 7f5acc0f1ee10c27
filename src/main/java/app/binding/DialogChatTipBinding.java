/*
 * Binds the dialog_chat_tip layout, exposing its one required TextView next to the FrameLayout
 * root; both inflate overloads delegate to bind, which throws if the text view is absent.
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

/**
 * Binding for R.layout.dialog_chat_tip.
 */
public final class DialogChatTipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tipText;

  private DialogChatTipBinding(FrameLayout rootView, TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogChatTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChatTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChatTipBinding bind(View rootView) {
    int id;
    missingId: {
      // With only one required view, a break always leaves id equal to R.id.tipText, so the
      // exception message can name only that view.
      id = R.id.tipText;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new DialogChatTipBinding((FrameLayout) rootView, tipText);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
