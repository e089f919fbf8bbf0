package app.sticker.callback;

import java.util.List;

import app.api2.OperationResult;

public interface StickerCountCallback
{
    void onLoadFailed(OperationResult result);
    /**
     * Receives a loaded page as a raw list and returns how many items were taken from it.
     */
    int onPageLoaded(List result);
}
