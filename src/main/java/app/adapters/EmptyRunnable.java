/*
 * A single shared Runnable whose run body is empty, posted by CardAdapter's ad rows.
 */
package app.adapters;

public final class EmptyRunnable implements Runnable {

	public static final EmptyRunnable INSTANCE = new EmptyRunnable();
	@Override
	public final void run() {
	}
}
