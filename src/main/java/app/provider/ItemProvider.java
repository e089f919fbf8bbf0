/*
 * Returns a TopStreamersLoader for an int argument; with one method, a lambda can implement it.
 */
package app.provider;

import app.streams.TopStreamersLoader;

public interface ItemProvider {
    TopStreamersLoader get(int i);
}
