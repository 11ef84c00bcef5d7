/*
 * Two boolean flags. enabled starts false and can be set either way. dirty starts true, and its
 * methods can only set it to true.
 */
package unnamed;

public final class StateFlags {
    private static final String TAG = BaseTaskLoader.class.getSimpleName();
    protected boolean enabled = false;
    protected boolean dirty = true;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isDirty() {
        return dirty;
    }
}
