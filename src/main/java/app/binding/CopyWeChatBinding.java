/*
 * Holds the views of R.layout.copy_we_chat under a FrameLayout root: two parallel sets, each with
 * a value TextView, a containing row and a copy button view. bind resolves them in field order,
 * from weChatValue through copyQqButton, and throws on the first absent id. Both sets are
 * therefore always complete in a constructed instance.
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
 * Binding for R.layout.copy_we_chat.
 */
public final class CopyWeChatBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView weChatValue;

  /**
   * Typed as ViewGroup, so the layout must use a container for this id; a plain View under it
   * throws ClassCastException in bind.
   */
  public final ViewGroup weChatRow;

  public final TextView qqValue;

  public final ViewGroup qqRow;

  public final View copyWeChatButton;

  public final View copyQqButton;

  private CopyWeChatBinding(FrameLayout rootView, TextView weChatValue, ViewGroup weChatRow, TextView qqValue, ViewGroup qqRow, View copyWeChatButton, View copyQqButton) {
    this.rootView = rootView;
    this.weChatValue = weChatValue;
    this.weChatRow = weChatRow;
    this.qqValue = qqValue;
    this.qqRow = qqRow;
    this.copyWeChatButton = copyWeChatButton;
    this.copyQqButton = copyQqButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CopyWeChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopyWeChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the inflated FrameLayout; a true attachToParent with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.copy_we_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CopyWeChatBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.weChatValue;
      TextView weChatValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weChatValue == null) {
        break missingId;
      }

      id = R.id.weChatRow;
      ViewGroup weChatRow = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (weChatRow == null) {
        break missingId;
      }

      // For example, with both qqValue and qqRow removed from the layout, the first two lookups
      // succeed and qqValue returns null. The message names qqValue, and qqRow is never looked up.
      id = R.id.qqValue;
      TextView qqValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qqValue == null) {
        break missingId;
      }

      id = R.id.qqRow;
      ViewGroup qqRow = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (qqRow == null) {
        break missingId;
      }

      id = R.id.copyWeChatButton;
      View copyWeChatButton = ViewBindings.findChildViewById(rootView, id);
      if (copyWeChatButton == null) {
        break missingId;
      }

      id = R.id.copyQqButton;
      View copyQqButton = ViewBindings.findChildViewById(rootView, id);
      if (copyQqButton == null) {
        break missingId;
      }

      // Three of the arguments are plain View and two are ViewGroup, so a swapped pair here would
      // compile and silently bind the wrong row or button.
      return new CopyWeChatBinding((FrameLayout) rootView, weChatValue, weChatRow, qqValue, qqRow, copyWeChatButton, copyQqButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
