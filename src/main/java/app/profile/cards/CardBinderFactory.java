/*
 * Creates a CardBinder for a listener, leaving its injected fields unset.
 */
package app.profile.cards;

import app.user.callbacks.UserActionListener;

public abstract class CardBinderFactory {

    public static CardBinder create(UserActionListener listener) {
        return new CardBinder(listener);
    }
}
