package app.net;

/**
 * Interface to report API client events back to the upper layer.
 */
public interface ClientCallback {

	/**
	 * Called when the server answers that works are going on at it (errno 1000).
	 */
	void onServerStub();

	/**
	 * Called when the client detects that the device is offline.
	 */
	void onOffline();

	/**
	 * Called when too many requests in a row have failed.
	 */
	void onBadRequestLimit();

	/**
	 * Called when the server reports that authorization is required.
	 *
	 * <p>Return {@code true} when the pending request should be cancelled because of logout;
	 * returning {@code false} lets the request be sent again.
	 */
	boolean onLogoutRequired();

	/**
	 * Called when the server asks to perform the application level re-login routine.
	 *
	 * <p>Return {@code true} when the request should be sent again.
	 */
	boolean onReauthRequested();

	/**
	 * Called when the client encounters a warning sent by the server that should be displayed to
	 * the user.
	 *
	 * @param warning warning text received from the server
	 */
	void onWarning(String warning);
}
