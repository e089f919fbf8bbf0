package app.chat;

import dagger.MembersInjector;

import app.api.ServerApi;
import app.di.TaskExecutor;
import app.event.ProfileNavigator;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import viewsfactories.ViewsLoaderFactory;
import app.util.ScreenFactory;

/**
 * Static field setters for MutualSympathyFragment. Method names do not follow the field or type
 * they set, so wire them by parameter type.
 */
public abstract class FragmentMembersInjector3 implements MembersInjector {
    public static void injectSessionState(MutualSympathyFragment mutualSympathyFragment, ServerApi serverApi) {
        mutualSympathyFragment.userRepository = serverApi;
    }

    public static void injectSettings(MutualSympathyFragment mutualSympathyFragment, ScreenFactory screenFactory) {
        // The ScreenFactory goes into the resources field.
        mutualSympathyFragment.resources = screenFactory;
    }

    public static void injectCounter(MutualSympathyFragment mutualSympathyFragment, TaskExecutor taskExecutor) {
        mutualSympathyFragment.backgroundExecutor = taskExecutor;
    }

    public static void injectProfileData(MutualSympathyFragment mutualSympathyFragment, BillingManager billingManager) {
        mutualSympathyFragment.paymentEntry = billingManager;
    }

    public static void injectUserRepository(MutualSympathyFragment mutualSympathyFragment, ProfileNavigator profileNavigator) {
        mutualSympathyFragment.userActions = profileNavigator;
    }

    public static void injectUserProfile(MutualSympathyFragment mutualSympathyFragment, PaymentManager paymentManager) {
        mutualSympathyFragment.paymentRouter = paymentManager;
    }

    public static void injectSettingsData(MutualSympathyFragment mutualSympathyFragment, ViewsLoaderFactory apiFactory) {
        // The ApiFactory goes into the analytics field.
        mutualSympathyFragment.analytics = apiFactory;
    }
}
