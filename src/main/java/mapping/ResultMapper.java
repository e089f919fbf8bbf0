/*
 * Turns a UserActionListener into a CardBinder.
 */
package mapping;

import app.profile.cards.CardBinder;

import app.user.callbacks.UserActionListener;

public interface ResultMapper {
    CardBinder transform(UserActionListener listener);
}
