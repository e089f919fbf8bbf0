/*
 * Defines the abstract base of the Hilt activity-scoped Dagger component. Its body is empty, so
 * every abstract method it carries comes from the interfaces it implements, and the
 * Dagger-generated subclass must supply each one. The Hilt framework interfaces let an activity
 * get its default ViewModel factories, and let fragments and views under it build their own child
 * components from this one. The app interfaces attach activity-level entry points and injectors.
 * Hilt reaches each of these by casting the component instance to the requested interface.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.injection.ActivityEntryPoint;
import app.injection.BlockedUserActivityEntryPoint;
import app.injection.EnableNotificationsEntryPoint;
import app.injection.EnableNotificationsV2EntryPoint;
import app.injection.NoConnectionActivityEntryPoint;
import app.injection.RestoreProfileActivityEntryPoint;
import app.injection.SplashActivityEntryPoint;
import app.injection.UserHomeActivityEntryPoint;

import app.createmaster.injection.BirthdayActivityInjector;
import app.createmaster.injection.GenderActivityInjector;
import app.createmaster.injection.InterestsActivityInjector;
import app.createmaster.injection.LoginPasswordActivityInjector;
import app.createmaster.injection.NameActivityInjector;
import app.createmaster.injection.PartnerGenderActivityInjector;
import app.createmaster.injection.PrivacyActivityInjector;
import app.createmaster.injection.PurposeVideoActivityInjector;
import app.createmaster.injection.RequestGeoActivityInjector;
import app.createmaster.injection.QuickMessagesActivityInjector;
import app.createmaster.injection.UploadMultiPhotoActivityInjector;
import app.createmaster.injection.UploadSinglePhotoActivityInjector;
import app.createmaster.injection.VerifyPhotoActivityInjector;

import app.injector.AssignPasswordInjector;
import app.injector.LoginAuthorizationInjector;
import app.injector.LoginCreateUserLocationInjector;
import app.injector.LoginMainInjector;
import app.injector.LoginSocialAuthorizationInjector;
import app.injector.PasswordReminderMainInjector;
import app.injector.PasswordReminderNewInjector;
import app.injector.PasswordReminderNextInjector;
import app.injector.RestorePasswordInjector;

/**
 * The order of the implements list carries no meaning; only which interfaces are listed matters.
 * Dropping an interface makes any cast of this component to it fail at runtime with
 * ClassCastException. Adding one forces the generated subclass to satisfy its methods, so a
 * binding it needs that the activity graph lacks fails the build. Two interfaces that declare the
 * same method signature share one implementation.
 */
public abstract class ActivityComponentBase implements GeneratedComponent,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    AfterPushLauncherEntryPoint,
    ActivityEntryPoint,
    BlockedUserActivityEntryPoint,
    EnableNotificationsEntryPoint,
    EnableNotificationsV2EntryPoint,
    NoConnectionActivityEntryPoint,
    RestoreProfileActivityEntryPoint,
    SplashActivityEntryPoint,
    UserHomeActivityEntryPoint,
    BirthdayActivityInjector,
    GenderActivityInjector,
    InterestsActivityInjector,
    LoginPasswordActivityInjector,
    NameActivityInjector,
    PartnerGenderActivityInjector,
    PrivacyActivityInjector,
    PurposeVideoActivityInjector,
    RequestGeoActivityInjector,
    QuickMessagesActivityInjector,
    UploadMultiPhotoActivityInjector,
    UploadSinglePhotoActivityInjector,
    VerifyPhotoActivityInjector,
    AssignPasswordInjector,
    LoginAuthorizationInjector,
    LoginCreateUserLocationInjector,
    LoginMainInjector,
    LoginSocialAuthorizationInjector,
    PasswordReminderMainInjector,
    PasswordReminderNewInjector,
    PasswordReminderNextInjector,
    RestorePasswordInjector {
}
