package app.hilt.fragments;

/** Raised when the top streamers list should reload the next time its page becomes visible. */
class TopStreamersPrefs {
    static boolean needsReload = false;
}
