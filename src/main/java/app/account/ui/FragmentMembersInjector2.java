/*
 * Injector helper that writes ProfileSettingsAdapter straight into EditProfileFragment's adapter
 * field, so that field can't be private.
 */
package app.account.ui;

import app.factory.ProfileSettingsAdapter;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector2 implements MembersInjector {
    public static void injectAdapter(EditProfileFragment editProfileFragment,
            ProfileSettingsAdapter profileSettingsAdapter) {
        editProfileFragment.adapter = profileSettingsAdapter;
    }
}
