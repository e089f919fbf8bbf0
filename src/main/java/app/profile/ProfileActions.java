/*
 * Callbacks the profile layout fires on taps and on the dating-mode switch; ProfileFragment
 * implements each one.
 */
package app.profile;

/**
 * Действия экрана профиля пользователя.
 */
public interface ProfileActions {

    void onEditProfileClick();

    void onPopularityClick();

    void onWalletClick();

    void onSupportClick();

    void onFeedbackClick();

    void onDatingModeChanged(boolean on);

    void onVerifyClick();

    void onPrivacyClick();

    void onMaxClick();
}
