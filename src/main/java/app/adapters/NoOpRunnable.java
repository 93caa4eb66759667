/*
 * A single shared Runnable whose run body is empty, posted by StatusAdapter's ad rows.
 */
package app.adapters;

public final class NoOpRunnable implements Runnable {

	public static final NoOpRunnable INSTANCE = new NoOpRunnable();
	@Override
	public final void run() {
	}
}
