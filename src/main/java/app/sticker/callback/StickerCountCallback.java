package app.sticker.callback;

import java.util.List;

import app.api2.OperationResult;

public interface StickerCountCallback
{
    void onItemSelected(OperationResult pOperationResult);
    /**
     * Returns the count for the given raw list.
     */
    int countItems(List result);
}
