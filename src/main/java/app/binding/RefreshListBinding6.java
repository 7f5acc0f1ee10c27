/*
 * Binds a LinearLayout-rooted list screen with three required children. The first child is itself
 * wrapped by CardItemBinding2, and the other two are a RecyclerView and a SmartRefreshLayout.
 * inflate and inflateWithParent inflate the layout and pass it to bind. bind resolves the nested
 * binding before looking up the remaining children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding6 implements ViewBinding {
    private final LinearLayout root;

    public final CardItemBinding2 cardItem;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    private RefreshListBinding6(LinearLayout root, CardItemBinding2 cardItem, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.root = root;
        this.cardItem = cardItem;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * Three lookups run in order, and the first null stops the chain. For example, if the card
     * child and RecyclerView are present but the refresh layout is missing, id is 2131363465 at
     * the throw.
     */
    public static RefreshListBinding6 bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131362396;
        View cardView = ViewBindings.findChildViewById(view, 2131362396);
        if (cardView != null) {
            // The found child goes to CardItemBinding2.bind. Any exception from that call
            // propagates out of this method unchanged, and id is only advanced once the call
            // returns.
            CardItemBinding2 cardItem = CardItemBinding2.bind(cardView);
            id = 2131363352;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363352);
            if (recyclerView != null) {
                id = 2131363465;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, 2131363465);
                if (smartRefreshLayout != null)
                    return new RefreshListBinding6((LinearLayout) view, cardItem, recyclerView, smartRefreshLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A parentless shortcut that never attaches the view.
     */
    public static RefreshListBinding6 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static RefreshListBinding6 inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false, and attaching happens
        // explicitly afterwards if requested. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View view = inflater.inflate(2131558466, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the view bound in bind, cast to LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
