/*
 * Binds the privacy policy layout: agree and disagree views and a text for the policy. inflate
 * creates the tree, attaches it on request, and delegates to bind. bind finds agreeView,
 * disagreeView and policyText in order and throws for the first one missing.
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
 * Binding for R.layout.privacy_policy.
 */
public final class PrivacyPolicyBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * agreeView and disagreeView are plain View fields, so bind accepts any view type under their
   * ids; only policyText must be a TextView.
   */
  public final View agreeView;

  public final View disagreeView;

  public final TextView policyText;

  private PrivacyPolicyBinding(FrameLayout rootView, View agreeView, View disagreeView, TextView policyText) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.disagreeView = disagreeView;
    this.policyText = policyText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivacyPolicyBinding bind(View rootView) {
    int id;
    // The block is left by a break with id at the failing lookup. For example, a missing
    // disagreeView ends the search before policyText, and the exception names disagreeView.
    missingId: {
      id = R.id.agreeView;
      View agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.disagreeView;
      View disagreeView = ViewBindings.findChildViewById(rootView, id);
      if (disagreeView == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      return new PrivacyPolicyBinding((FrameLayout) rootView, agreeView, disagreeView, policyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
