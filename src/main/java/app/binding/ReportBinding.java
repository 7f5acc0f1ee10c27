/*
 * Binds activity_report: a LinearLayout root with an included header, two RecyclerViews, an
 * EditText and a submit TextView. The header is stored as a nested ImageTextCellBinding built from
 * the found view, so its own children are reached through that object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_report.
 */
public final class ReportBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the header include, built from the view found under R.id.header rather than
   * being that view itself.
   */
  public final ImageTextCellBinding header;

  public final RecyclerView reasonList;

  public final EditText contentInput;

  public final RecyclerView imageList;

  public final TextView submitButton;

  private ReportBinding(LinearLayout rootView, ImageTextCellBinding header, RecyclerView reasonList, EditText contentInput, RecyclerView imageList, TextView submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.reasonList = reasonList;
    this.contentInput = contentInput;
    this.imageList = imageList;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the new layout root instead of parent, which is what
   * bind needs; attachment is then done by a separate addView.
   */
  public static ReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run header, reasonList, contentInput, imageList, submitButton, and the first null
   * decides the error message.
   */
  public static ReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs before reasonList is looked up; any exception it throws leaves this
      // method directly and bypasses the missing-id message below.
      ImageTextCellBinding header = ImageTextCellBinding.bind(headerView);

      id = R.id.reasonList;
      RecyclerView reasonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.contentInput;
      EditText contentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ReportBinding((LinearLayout) rootView, header, reasonList, contentInput, imageList, submitButton);
    }
    // The name resolved here is R.id.header only when the header view itself is absent from
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
