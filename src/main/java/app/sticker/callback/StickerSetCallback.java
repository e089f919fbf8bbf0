/*
 * Reports a sticker load outcome: an OperationResult failure or loaded items.
 */
package app.sticker.callback;

import java.util.List;

import app.api2.OperationResult;

public interface StickerSetCallback
{
    void onLoadFailed(OperationResult result);
    void onItemsLoaded(List result);
}
