/*
 * Turns a ClientCallback into an ApiClient; with one method, a lambda can implement it.
 */
package app.mapping;

import app.net.ApiClient;
import app.net.ClientCallback;

public interface ModelMapper {
    ApiClient map(ClientCallback clientCallback);
}
