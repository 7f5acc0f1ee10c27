/*
 * Re-exports the CameraFocus attribute array together with its indices. Each index is only
 * meaningful against that same array when reading its attributes.
 */
package res;

/** The CameraFocus styleable and its attribute indices. */
public final class Styleables {
    public static final int[] CameraFocus = R.styleable.CameraFocus;
    public static final int sizeOuter = R.styleable.CameraFocus_focus_size_outer;
    public static final int sizeInner = R.styleable.CameraFocus_focus_size_inner;
    public static final int ratio = R.styleable.CameraFocus_focus_ratio;

    private Styleables() {
    }
}
