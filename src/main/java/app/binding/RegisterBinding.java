/*
 * Exposes the views of the activity_register layout under a ConstraintLayout root. inflate builds
 * the tree and hands it to bind, which resolves each view by id in field order and constructs the
 * binding only when all fourteen are present. Each gender option is bound as three separate views:
 * its LinearLayout, its icon and its label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_register.
 */
public final class RegisterBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be a ConstraintLayout or a subclass of it.
   */
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final ImageView avatarImage;

  public final ImageView refreshButton;

  /**
   * maleLayout, maleIcon and maleText are independent lookups; nothing here checks that the icon
   * and text sit inside the layout.
   */
  public final LinearLayout maleLayout;

  public final ImageView maleIcon;

  public final TextView maleText;

  public final LinearLayout femaleLayout;

  public final ImageView femaleIcon;

  public final TextView femaleText;

  public final LinearLayout birthdayLayout;

  public final TextView birthdayText;

  /**
   * nicknameInput and codeInput are typed EditText, so a layout that puts either id on a plain
   * TextView fails the cast in bind.
   */
  public final EditText nicknameInput;

  public final EditText codeInput;

  /**
   * Typed as TextView, so any TextView subclass, Button included, satisfies the cast.
   */
  public final TextView submitButton;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private RegisterBinding(ConstraintLayout rootView, ImageView backButton, ImageView avatarImage, ImageView refreshButton, LinearLayout maleLayout, ImageView maleIcon, TextView maleText, LinearLayout femaleLayout, ImageView femaleIcon, TextView femaleText, LinearLayout birthdayLayout, TextView birthdayText, EditText nicknameInput, EditText codeInput, TextView submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.avatarImage = avatarImage;
    this.refreshButton = refreshButton;
    this.maleLayout = maleLayout;
    this.maleIcon = maleIcon;
    this.maleText = maleText;
    this.femaleLayout = femaleLayout;
    this.femaleIcon = femaleIcon;
    this.femaleText = femaleText;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.nicknameInput = nicknameInput;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; if attachment is requested it is a separate addView on a parent
   * that must be non-null, and bind then runs on the same root either way.
   */
  public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterBinding bind(View rootView) {
    int id;
    // The order of checks decides which id the error names. Example: a layout missing both
    // birthdayText and codeInput reports only birthdayText, because that lookup runs first and the
    // break skips the rest.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.maleLayout;
      LinearLayout maleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.maleIcon;
      ImageView maleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.maleText;
      TextView maleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.femaleLayout;
      LinearLayout femaleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.femaleIcon;
      ImageView femaleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.femaleText;
      TextView femaleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      LinearLayout birthdayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthdayText;
      TextView birthdayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.nicknameInput;
      EditText nicknameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new RegisterBinding((ConstraintLayout) rootView, backButton, avatarImage, refreshButton, maleLayout, maleIcon, maleText, femaleLayout, femaleIcon, femaleText, birthdayLayout, birthdayText, nicknameInput, codeInput, submitButton);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here is
    // that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
