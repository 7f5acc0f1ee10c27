/*
 * Wraps a layout whose root is itself a RecyclerView, so no child lookup is needed. bind casts the
 * root and stores it twice, as root and as recyclerView. inflate builds the tree from
 * LayoutIds.recycler and can attach it to a parent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

public final class RecyclerBinding implements ViewBinding {
    private final RecyclerView root;

    public final RecyclerView recyclerView;

    private RecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    /**
     * A root of any class other than RecyclerView makes the casts throw ClassCastException.
     */
    public static RecyclerBinding bind(View rootView) {
        // The only explicit null check in this class; rootView is used directly rather than
        // searched.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        // root and recyclerView receive the same object.
        return new RecyclerBinding((RecyclerView) rootView, recyclerView);
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recycler, parent, false);
        // parent must be non-null when this is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
