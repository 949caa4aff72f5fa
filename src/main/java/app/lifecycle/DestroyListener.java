/*
 * Callback interface with one no-argument method, run on destruction.
 */
package app.lifecycle;

public interface DestroyListener {

	public void onDestroy();

}
