/*
 * Inflates a layout straight into a caller-supplied parent and then binds against that parent. As
 * a result, getRoot returns the parent itself rather than a view owned by the layout. Two children
 * are required: one kept as a plain View and one cast to RecyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MergeRecyclerBinding implements ViewBinding {
    private final View root;

    public final View childView;

    public final RecyclerView recyclerView;

    private MergeRecyclerBinding(View root, View childView, RecyclerView recyclerView) {
        this.root = root;
        this.childView = childView;
        this.recyclerView = recyclerView;
    }

    /**
     * view is stored as root without any cast, so any View type is accepted here. Only its
     * descendants are searched for the two ids.
     */
    public static MergeRecyclerBinding bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131361895;
        View childView = ViewBindings.findChildViewById(view, 2131361895);
        if (childView != null) {
            id = 2131363394;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363394);
            if (recyclerView != null)
                return new MergeRecyclerBinding(view, childView, recyclerView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent is rejected up front with NullPointerException("parent"), before any
     * inflating. The two-argument inflate attaches the inflated content to parent, so bind is run
     * on parent, where the two children now live.
     */
    public static MergeRecyclerBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(2131558752, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Returns whatever view bind received. When the binding was created through inflateInto, that
     * is the parent.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
