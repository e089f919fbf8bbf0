/*
 * Static helpers that each assign one injected dependency to the matching public field of a
 * ComplainFragment. The fields are public so these setters can write them from outside the class.
 */
package app.ui.fragments;

import app.di.TaskExecutor;

import dagger.MembersInjector;

import app.api.ServerApi;

import app.users.actions.UserActionManager;

import app.navigation.FragmentNavigator;

public abstract class ComplainFragmentMembersInjector implements MembersInjector {
    /**
     * Overwrites any earlier value with no null check; the other three setters behave the same
     * way.
     */
    public static void injectUserService(ComplainFragment instance, ServerApi userService) {
        instance.userService = userService;
    }

    public static void injectExecutor(ComplainFragment instance, TaskExecutor executor) {
        instance.executor = executor;
    }

    public static void injectUserActionManager(ComplainFragment instance, UserActionManager userActionManager) {
        instance.userActionManager = userActionManager;
    }

    public static void injectDialogHelper(ComplainFragment instance, FragmentNavigator dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }
}
