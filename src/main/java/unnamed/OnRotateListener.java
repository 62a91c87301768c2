package unnamed;

/** Told of each step of a two-finger rotation: the angle in degrees and the point between the fingers. */
public interface OnRotateListener {
    void onRotate(float degrees, float focusX, float focusY);
}
