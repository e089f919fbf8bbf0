package app.back;

/** One back-press step; execute reports whether it did its work. */
public interface BackPressHandler {
    boolean execute();
}
