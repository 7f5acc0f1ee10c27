/*
 * Gives typed access to the flow_list layout, whose root is a ConstraintLayout: a RecyclerView, a
 * header TextView, a FlowLayout for tags, and a nested header bound through CardItemBinding2.
 * inflate creates the tree detached, optionally attaches it, and delegates to bind. bind returns
 * an instance only after all four children are found and otherwise throws with the missing id's
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavo.sx.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FlowListBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerList;

  public final TextView headerText;

  public final FlowLayout tagsLayout;

  public final CardItemBinding2 statusBar;

  private FlowListBinding(ConstraintLayout rootView, RecyclerView recyclerList,
      TextView headerText, FlowLayout tagsLayout,
      CardItemBinding2 statusBar) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.headerText = headerText;
    this.tagsLayout = tagsLayout;
    this.statusBar = statusBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FlowListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FlowListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root reaches bind; addView attaches it afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.flow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FlowListBinding bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // ProfileScreenBinding2 uses the same profileList id; each bind searches only beneath the
      // root it is given, so the two layouts do not interfere.
      id = R.id.profileList;
      RecyclerView recyclerList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.listHeader;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tagsFlow;
      FlowLayout tagsLayout = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // detailHeader is the id DetailsPanelBinding also wraps with CardItemBinding2, so both
      // bindings expect the same nested layout under it.
      id = R.id.detailHeader;
      View statusBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }
      CardItemBinding2 binding_statusBar = CardItemBinding2.bind(statusBar);

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new FlowListBinding((ConstraintLayout) rootView, recyclerList, headerText, tagsLayout,
          binding_statusBar);
    }
    // Reached only through a break; for example, a missing tagsFlow leaves id at R.id.tagsFlow,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
