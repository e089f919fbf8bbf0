package app.dalmetia;

import ru.zendavex.data.lanravo.LanraVo;

public abstract class LanraVoMessageLoaderFactory {
    /**
     * Only stores chat and mode; serverApi must be injected before loading.
     */
    public static LanraVoMessageLoader create(LanraVo chat, int mode) {
        return new LanraVoMessageLoader(chat, mode);
    }
}
