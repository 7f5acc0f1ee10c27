/*
 * Gives typed access to the views of the activity_setting layout: five SwitchView toggles, four
 * TextViews, a ConstraintLayout held directly, and an included layout wrapped in a nested
 * ImageTextCellBinding. inflate creates the tree and passes its root to bind. bind resolves each
 * id in a fixed order and throws a NullPointerException naming the first one missing. Only when
 * all eleven are found does it call the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.ielse.view.SwitchView;

import com.vellavo.sx.R;

public final class SettingsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchView switch1;

  @NonNull
  public final SwitchView switch2;

  @NonNull
  public final SwitchView switch3;

  @NonNull
  public final SwitchView switch4;

  @NonNull
  public final SwitchView switch5;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * The ConstraintLayout under id v_includeFeedBack itself, not a nested binding.
   */
  @NonNull
  public final ConstraintLayout vIncludeFeedBack;

  /**
   * Nested binding built from the view with id v_includeTitle, the same id FormBinding wraps as a
   * CardItemBinding2 in its own layout.
   */
  @NonNull
  public final ImageTextCellBinding vIncludeSetting;

  /**
   * The parameter order mixes switches and text views as bind finds them. The five SwitchView and
   * four TextView arguments must stay in place, or toggles and labels swap without any error.
   */
  private SettingsBinding2(@NonNull ConstraintLayout rootView, @NonNull SwitchView switch1,
      @NonNull SwitchView switch2, @NonNull ConstraintLayout vIncludeFeedBack,
      @NonNull SwitchView switch3, @NonNull SwitchView switch4, @NonNull SwitchView switch5,
      @NonNull ImageTextCellBinding vIncludeSetting, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.vIncludeFeedBack = vIncludeFeedBack;
    this.vIncludeSetting = vIncludeSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true it is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before every search. If switch_1 and switch_2 resolve but v_includeFeedBack does
    // not, the break leaves R.id.v_includeFeedBack in id and switch_3 onward is never searched.
    missingId: {
      id = R.id.switch_1;
      SwitchView switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_2;
      SwitchView switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.v_includeFeedBack;
      ConstraintLayout vIncludeFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeFeedBack == null) {
        break missingId;
      }

      id = R.id.switch_3;
      SwitchView switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch_4;
      SwitchView switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.switch_5;
      SwitchView switch5 = ViewBindings.findChildViewById(rootView, id);
      if (switch5 == null) {
        break missingId;
      }

      id = R.id.v_includeTitle;
      View vIncludeSetting = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeSetting == null) {
        break missingId;
      }
      // Any exception from ImageTextCellBinding.bind propagates before the four text ids are
      // searched.
      ImageTextCellBinding binding_vIncludeSetting = ImageTextCellBinding.bind(vIncludeSetting);

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new SettingsBinding2((ConstraintLayout) rootView, switch1, switch2, vIncludeFeedBack,
          switch3, switch4, switch5, binding_vIncludeSetting, text1, text2, text3, text4);
    }
    // Turns the saved id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
