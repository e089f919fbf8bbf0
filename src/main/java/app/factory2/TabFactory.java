package app.factory2;

import app.dalmetia.LanraVoListLoader;

/**
 * Returns a LanraVoListLoader for the int position passed in.
 */
public interface TabFactory {
    LanraVoListLoader create(int position);
}
