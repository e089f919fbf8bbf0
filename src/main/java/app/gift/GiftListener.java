package app.gift;

import app.model.PhotoKey;

/** Told when a gift has been paid for and sent. */
public interface GiftListener {
    void onGiftSent(PhotoKey gift, boolean justOnce);
}
