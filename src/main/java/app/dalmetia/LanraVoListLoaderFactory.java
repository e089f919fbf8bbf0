package app.dalmetia;

public abstract class LanraVoListLoaderFactory {
    /**
     * Only sets the mode; serverApi must still be injected before loadChats.
     */
    public static LanraVoListLoader create(int mode) {
        return new LanraVoListLoader(mode);
    }
}
