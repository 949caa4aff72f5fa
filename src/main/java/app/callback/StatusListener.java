/*
 * Reports an enabled flag and displays a text message on request.
 */
package app.callback;

public interface StatusListener {
    boolean isEnabled();
    void showMessage(String message);
}
