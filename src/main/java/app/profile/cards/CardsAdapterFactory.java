package app.profile.cards;

import java.util.ArrayList;

import mapping.ResultMapper;

import app.touch.TouchHandler;
import app.user.callbacks.UserActionListener;

import ru.zendavex.data.user.OtherUser;

public abstract class CardsAdapterFactory {

    /**
     * flingView becomes the adapter's fling handler, and adapterClickListener is what builds each
     * card's binder. The injected repository is not set here.
     */
    public static CardsAdapter create(ArrayList<OtherUser> items,
                                          TouchHandler flingView,
                                          int cardSize,
                                          UserActionListener cardListener,
                                          ResultMapper adapterClickListener) {

        return new CardsAdapter(items, flingView, cardSize, cardListener, adapterClickListener);
    }
}
