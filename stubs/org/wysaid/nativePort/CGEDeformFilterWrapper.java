// Stand-in for CGE's native deform filter (no native engine here: the deform calls change nothing).
package org.wysaid.nativePort;

public class CGEDeformFilterWrapper {

    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        return new CGEDeformFilterWrapper();
    }

    public void setUndoSteps(int steps) {
    }

    public void restore() {
    }

    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
    }

    public void forwardDeform(float startX, float startY, float endX, float endY, float w, float h, float radius, float intensity) {
    }

    /**
     * Always 0 here; the real wrapper returns the address of its native object.
     */
    public long getNativeAddress() {
        return 0L;
    }
}
