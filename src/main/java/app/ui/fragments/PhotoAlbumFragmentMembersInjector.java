/*
 * Static helpers that each assign one injected dependency to the matching public field of a
 * PhotoAlbumFragment. The fields are public so these setters can write them from outside the
 * class.
 */
package app.ui.fragments;

import app.di.TaskExecutor;

import dagger.MembersInjector;

import app.event.SessionManager;

import app.api.ServerApi;

import factories.ViewFragmentFactory;

public abstract class PhotoAlbumFragmentMembersInjector implements MembersInjector {

    /**
     * Overwrites any earlier value with no null check; the other three setters behave the same
     * way.
     */
    public static void injectUserRepository(PhotoAlbumFragment instance, ServerApi userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectExecutor(PhotoAlbumFragment instance, TaskExecutor executor) {
        instance.executor = executor;
    }

    public static void injectPhotoAdapterFactory(PhotoAlbumFragment instance, ViewFragmentFactory photoAdapterFactory) {
        instance.photoAdapterFactory = photoAdapterFactory;
    }

    public static void injectSessionManager(PhotoAlbumFragment instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
