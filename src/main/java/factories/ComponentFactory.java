package factories;

import java.util.ArrayList;

import app.profile.cards.CardsAdapter;
import app.touch.TouchHandler;
import app.user.callbacks.UserActionListener;
import mapping.ResultMapper;

public interface ComponentFactory {
    /**
     * Builds a CardsAdapter from items, the touch handler, int mode, and action and click mappers.
     */
    CardsAdapter create(ArrayList items, TouchHandler touchHandler, int mode, UserActionListener listener, ResultMapper resultMapper);

    default CardsAdapter createCardsAdapter(ArrayList items, TouchHandler touchHandler, int mode, UserActionListener listener, ResultMapper resultMapper) {
        return create(items, touchHandler, mode, listener, resultMapper);
    }
}
