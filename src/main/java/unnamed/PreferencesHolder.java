/*
 * Creates one shared Preferences on first use; synchronized so threads that call at the same time
 * still get the same object.
 */
package unnamed;

public final class PreferencesHolder {
    private static Preferences instance = null;

    public static synchronized Preferences getInstance() {
        if (null == instance) {
            instance = new Preferences();
        }
        return instance;
    }
}
