/*
 * Binds a LinearLayout root that holds a list and a discrete seek bar. bind treats the root itself
 * as contentLayout, then looks up the recycler view and the seek bar by id and throws on the first
 * one missing. inflate builds the tree from LayoutIds.seekBarList, optionally adds it to a parent,
 * and then calls bind. root and contentLayout always hold the same object.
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

public final class SeekBarListBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Not looked up by id: it is set to the root view, so it is the same object that getRoot
     * returns.
     */
    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final DiscreteSeekBar seekBar;

    private SeekBarListBinding(LinearLayout root, LinearLayout contentLayout,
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
     * The root must be a LinearLayout, or the first cast throws before any lookup runs.
     */
    public static SeekBarListBinding bind(View rootView) {
        int id;
        // A null result skips the inner checks and falls through to the throw, with id still
        // naming the view that was not found.
        missingId: {
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.seekBar;
                DiscreteSeekBar seekBar = (DiscreteSeekBar)ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    // contentLayout is passed for both the root and the content parameters.
                    return new SeekBarListBinding(contentLayout, contentLayout, recyclerView, seekBar);
                }
            }
        }
        // For example, if the seek bar is missing, id is ViewIds.seekBar, and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SeekBarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent, when given, only supplies layout parameters at this
        // point.
        View root = inflater.inflate(LayoutIds.seekBarList, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
