/*
 * Re-exports three styleable arrays from R under one class; each field holds the same array
 * reference, so index order matches R. The private constructor prevents instances.
 */
package app.resources2;

import com.vellavo.sx.R;

/** Styleables that custom views read by index (see res/values/attrs.xml for the orders). */
public final class ResourceIds {
    public static final int[] AppCommonTab = R.styleable.AppCommonTab;
    public static final int[] NineGridView = R.styleable.NineGridView;
    public static final int[] TriangleViewStyleable = R.styleable.TriangleView;

    private ResourceIds() {
    }
}
