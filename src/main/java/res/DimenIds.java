/*
 * Re-exports the camera focus size dimension id under a shorter name.
 */
package res;

/** Dimension ids of the FaceUnity widgets. */
public final class DimenIds {
    public static final int focusSize = R.dimen.camera_focus_size;

    private DimenIds() {
    }
}
