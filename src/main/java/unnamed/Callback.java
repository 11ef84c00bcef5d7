/*
 * Implementations put their action in call, which takes no arguments and returns nothing.
 */
package unnamed;

/**
 * One-shot action, e.g. the retry run when the wait view is tapped.
 */
public interface Callback {
	void call();
}
