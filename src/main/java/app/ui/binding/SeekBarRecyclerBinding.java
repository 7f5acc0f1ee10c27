/*
 * Binds a LinearLayout root that holds a recycler view and a discrete seek bar. bind takes the
 * root as contentLayout, then finds the recycler view and the seek bar by id, throwing on the
 * first one it cannot find. inflate creates the tree from LayoutIds.seekBarRecycler, attaches it
 * to the parent when asked, and then binds it. Because contentLayout is the root cast to
 * LinearLayout, it and getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.ui.seekbar.DiscreteSeekBar;

import res.LayoutIds;
import res.ViewIds;

public final class SeekBarRecyclerBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Holds the root view itself rather than a separate child found by id.
     */
    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final DiscreteSeekBar seekBar;

    private SeekBarRecyclerBinding(LinearLayout root, LinearLayout contentLayout,
            RecyclerView recyclerView, DiscreteSeekBar seekBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The root must be a LinearLayout; the cast below throws ClassCastException before any lookup
     * otherwise.
     */
    public static SeekBarRecyclerBinding bind(View rootView) {
        int id;
        // No statement breaks out of this block: a failed check falls through to the throw, with
        // id still set to the id that was just tried.
        missingId: {
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.seekBar;
                DiscreteSeekBar seekBar = (DiscreteSeekBar)ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    // rootView is cast again for the root argument, so root and contentLayout end
                    // up holding the same object.
                    return new SeekBarRecyclerBinding((LinearLayout) rootView, contentLayout, recyclerView, seekBar);
                }
            }
        }
        // For example, if the recycler view is missing, id still holds ViewIds.recyclerView, and
        // its resource name is placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SeekBarRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument false keeps the view detached; attaching is done below, and only when
        // attachToParent is set.
        View root = inflater.inflate(LayoutIds.seekBarRecycler, parent, false);

        if (attachToParent) {
            // parent must be non-null in this case, since addView is called on it.
            parent.addView(root);
        }

        return bind(root);
    }
}
