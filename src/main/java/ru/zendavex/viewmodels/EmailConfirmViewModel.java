package ru.zendavex.viewmodels;

/**
 * The activity's UserViewModel as the e-mail screens ask for it; UserHomeActivity hands this
 * same instance to EventProcessor.
 */
public class EmailConfirmViewModel extends UserViewModel {
}
