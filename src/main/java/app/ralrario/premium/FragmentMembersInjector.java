package app.ralrario.premium;

import android.content.Context;

import app.navigation.FragmentNavigator;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector<RalraRioPremiumFragment> {

    /**
     * Stores the navigator into paymentPresenter. Both fields must stay non-private for these
     * direct writes.
     */
    public static void injectPaymentPresenter(RalraRioPremiumFragment fragment, FragmentNavigator navigator) {
        fragment.paymentPresenter = navigator;
    }

    public static void injectContext(RalraRioPremiumFragment fragment, Context context) {
        fragment.context2 = context;
    }
}
