package app.profile;

/**
 * Действия на экране настроек приватности: переключатели и выпадающие списки.
 */
public interface PrivacyActions {

    /**
     * fieldName is the filter key that the view model updates.
     */
    void onPrivacyToggle(boolean isChecked, String fieldName);

    /**
     * PrivacySettingsFragment treats itemId as the selected list position.
     */
    void onOptionSelected(int itemId, String fieldName);

    void onLockToggle(boolean isChecked);

    void onOnOffChanged(boolean isChecked);
}
