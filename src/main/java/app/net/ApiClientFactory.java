/*
 * Builds a plain ApiClient; the fields ApiClientInjector sets stay null here.
 */
package app.net;

import android.content.Context;

public abstract class ApiClientFactory {
	public static ApiClient create(ClientCallback callback, Context context) {
		return new ApiClient(callback, context);
	}
}
