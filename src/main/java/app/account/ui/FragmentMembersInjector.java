package app.account.ui;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.SessionManager;
import app.navigation.FragmentNavigator;

import dagger.MembersInjector;

/**
 * Static setters that fill DeleteAccountFragment fields. Parameter names differ from the fields
 * they set, so rely on the assignment, not the name.
 */
public abstract class FragmentMembersInjector implements MembersInjector<DeleteAccountFragment> {

    public static void injectPrefs(DeleteAccountFragment instance, TaskExecutor prefs) {
        instance.executor = prefs;
    }

    public static void injectLogger(DeleteAccountFragment instance, FragmentNavigator logger) {
        instance.router4 = logger;
    }

    public static void injectAppState(DeleteAccountFragment instance, ServerApi appState) {
        instance.userManager = appState;
    }

    public static void injectAccountService(DeleteAccountFragment instance, SessionManager loginAccountService) {
        instance.accountDeleter = loginAccountService;
    }
}
