package app.factory2;

import app.dalmetia.LanraVoMessageLoader;

import ru.zendavex.data.lanravo.LanraVo;

/**
 * Returns a LanraVoMessageLoader for the given chat and its position.
 */
public interface LanraVoItemFactory {
    LanraVoMessageLoader create(LanraVo chat, int position);
}
