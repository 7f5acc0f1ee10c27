/*
 * View binding for a merge layout. inflate adds the layout's views straight into the parent and
 * then binds against that parent, so the parent serves as the root. bind looks up the one required
 * view by id and throws a NullPointerException naming the id if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.vellavo.sx.R;

/** View binding of layout/color_picker_view (a merge layout, inflated into its parent). */
public final class ColorPickerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView colorPreview;

    private ColorPickerBinding(@NonNull View rootView, @NonNull ImageView colorPreview) {
        this.rootView = rootView;
        this.colorPreview = colorPreview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent is ignored and the views are always attached, since a merge layout has no
     * root view of its own to return.
     */
    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // A merge layout can only be inflated into its parent.
        inflater.inflate(R.layout.color_picker_view, parent, true);
        // The binding's root is the caller's ViewGroup, not a newly inflated view.
        return bind(parent);
    }

    @NonNull
    public static ColorPickerBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants, so a parent holding other
        // children still finds the preview.
        ImageView colorPreview = rootView.findViewById(R.id.colorPreview);
        if (colorPreview == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.colorPreview));
        }
        return new ColorPickerBinding(rootView, colorPreview);
    }
}
