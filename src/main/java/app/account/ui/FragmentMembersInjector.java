/*
 * Lets injection code assign a DeleteAccountFragment's executor, navigator, server API and session
 * manager after the framework has created it. Each method writes exactly one field with no checks,
 * so a null argument leaves that field null and the call order doesn't matter.
 */
package app.account.ui;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.SessionManager;
import app.navigation.FragmentNavigator;

import dagger.MembersInjector;

/**
 * Static setters that fill DeleteAccountFragment fields.
 */
public abstract class FragmentMembersInjector implements MembersInjector<DeleteAccountFragment> {

    public static void injectExecutor(DeleteAccountFragment instance, TaskExecutor executor) {
        instance.executor = executor;
    }

    public static void injectFragmentNavigator(DeleteAccountFragment instance, FragmentNavigator fragmentNavigator) {
        instance.fragmentNavigator = fragmentNavigator;
    }

    public static void injectServerApi(DeleteAccountFragment instance, ServerApi serverApi) {
        instance.serverApi = serverApi;
    }

    public static void injectSessionManager(DeleteAccountFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
