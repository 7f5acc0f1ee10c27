/*
 * Binds a LinearLayout settings layout made of an included sub-layout and three SwitchView
 * toggles. bind finds the included view and wraps it with IncludedBinding.bind before checking the
 * switches, then returns a binding holding the nested binding and the three switches. A missing
 * view ends the lookup with a NullPointerException naming its id; the inflate overloads only
 * create the tree and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ch.ielse.view.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the included layout's children are reached through it.
   */
  public final IncludedBinding settingsInclude;

  public final SwitchView firstSwitch;

  public final SwitchView secondSwitch;

  public final SwitchView thirdSwitch;

  private SwitchSettingsBinding(LinearLayout rootView, IncludedBinding settingsInclude,
      SwitchView firstSwitch, SwitchView secondSwitch, SwitchView thirdSwitch) {
    this.rootView = rootView;
    this.settingsInclude = settingsInclude;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SwitchSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwitchSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the settings root, not the parent, goes to bind; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchSettingsBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362396;
      // Looked up as a plain View; typed access comes from the nested binding built next.
      View settingsInclude = ViewBindings.findChildViewById(rootView, id);
      if (settingsInclude == null) {
        break missingId;
      }
      // Built before any switch is looked up, so if IncludedBinding.bind throws, that surfaces
      // ahead of a missing switch.
      IncludedBinding binding_settingsInclude = IncludedBinding.bind(settingsInclude);

      id = 2131362532;
      SwitchView firstSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131362829;
      SwitchView secondSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = 2131362846;
      SwitchView thirdSwitch = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SwitchSettingsBinding((LinearLayout) rootView, binding_settingsInclude,
          firstSwitch, secondSwitch, thirdSwitch);
    }
    // E.g. with the include and firstSwitch present but secondSwitch missing, id holds the
    // secondSwitch id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
