/*
 * Static setter that copies a supplied ServerApi into a CardsAdapter's public repository field.
 */
package app.profile.cards;

import dagger.MembersInjector;

import app.api.ServerApi;

public abstract class CardsAdapterMembersInjector implements MembersInjector<CardsAdapter> {

    public static void injectRepository(CardsAdapter instance, ServerApi repository) {
        instance.repository = repository;
    }

}
