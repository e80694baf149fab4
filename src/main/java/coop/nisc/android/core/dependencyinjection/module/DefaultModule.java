/*
 * Registers, in a Toothpick module, how the app's dependencies get built: which implementation
 * backs each interface, which provider class builds a value, and which ready-made objects are
 * handed out as they are. The only work done when the module is constructed is building the few
 * objects passed to toInstance: the shared preferences, the application context, a GsonBuilder, a
 * ContextPauseHandler and two constant values. Every other binding is resolved later, when a scope
 * that has this module installed injects the type. Bindings marked singletonInScope keep one
 * instance per installing scope. Qualified bindings (an annotation class or a string passed to
 * withName) sit beside the unqualified binding of the same type, so an injection site picks
 * between them by its qualifier.
 */
package coop.nisc.android.core.dependencyinjection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;

import coop.nisc.android.core.annotation.APILevel;
import coop.nisc.android.core.annotation.Cloud;
import coop.nisc.android.core.annotation.Global;
import coop.nisc.android.core.annotation.GoogleAnalyticsID;
import coop.nisc.android.core.annotation.Secured;
import coop.nisc.android.core.annotation.SecuredBasicAuth;
import coop.nisc.android.core.concurrent.BidgelyWidgetSizePollManager;
import coop.nisc.android.core.concurrent.ContextPauseHandler;
import coop.nisc.android.core.concurrent.MainThreadBus;
import coop.nisc.android.core.database.impl.NiscMobileRoomDatabase;
import coop.nisc.android.core.dependencyinjection.provider.AppIdProvider;
import coop.nisc.android.core.dependencyinjection.provider.AppNameProvider;
import coop.nisc.android.core.dependencyinjection.provider.BaseUrlProvider;
import coop.nisc.android.core.dependencyinjection.provider.BasicOkHttpClientProvider;
import coop.nisc.android.core.dependencyinjection.provider.BasicRestClientProvider;
import coop.nisc.android.core.dependencyinjection.provider.CoopConfigurationProvider;
import coop.nisc.android.core.dependencyinjection.provider.DeviceIdProvider;
import coop.nisc.android.core.dependencyinjection.provider.GsonProvider;
import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider;
import coop.nisc.android.core.dependencyinjection.provider.OkHttpClientProvider;
import coop.nisc.android.core.dependencyinjection.provider.ProviderPreferencesProvider;
import coop.nisc.android.core.dependencyinjection.provider.SecuredBasicAuthRestClientProvider;
import coop.nisc.android.core.dependencyinjection.provider.SecuredOAuthRestClientProvider;
import coop.nisc.android.core.dependencyinjection.provider.SelectedCloudProvider;
import coop.nisc.android.core.dependencyinjection.provider.UrlProvider;
import coop.nisc.android.core.graph.controller.OldViewTypeController;
import coop.nisc.android.core.graph.controller.ViewTypeController;
import coop.nisc.android.core.graph.controller.impl.EnergyUsage;
import coop.nisc.android.core.graph.controller.impl.GraphViewTypeController;
import coop.nisc.android.core.graph.controller.impl.OldUsageViewTypeController;
import coop.nisc.android.core.graph.factory.ChartFactory;
import coop.nisc.android.core.graph.factory.OldIntervalReadingChartFactory;
import coop.nisc.android.core.graph.factory.impl.OldMPChartsIntervalReadingChartFactory;
import coop.nisc.android.core.graph.factory.impl.UsageGraphChartFactory;
import coop.nisc.android.core.log.LoggerConfig;
import coop.nisc.android.core.log.impl.DevelopmentLoggerConfig;
import coop.nisc.android.core.model.AnalyticsModel;
import coop.nisc.android.core.model.modelcontroller.AddRegisteredContactModelController;
import coop.nisc.android.core.model.modelcontroller.DeleteRegisteredContactModelController;
import coop.nisc.android.core.model.modelcontroller.EditRegisteredContactModelController;
import coop.nisc.android.core.model.modelcontroller.LoginModelController;
import coop.nisc.android.core.model.modelcontroller.MessengerContactRetreivalModelController;
import coop.nisc.android.core.model.modelcontroller.NetMeterModelController;
import coop.nisc.android.core.model.modelcontroller.ValidateContactsModelController;
import coop.nisc.android.core.pojo.userprofile.UserProfileManager;
import coop.nisc.android.core.pojo.utility.ConfigurationManager;
import coop.nisc.android.core.pojo.utility.ConfigurationManagerImpl;
import coop.nisc.android.core.pojo.utility.CoopConfiguration;
import coop.nisc.android.core.pojo.utility.UsageFetchManager;
import coop.nisc.android.core.server.RestClient;
import coop.nisc.android.core.server.adapter.OldWeatherProviderAdapter;
import coop.nisc.android.core.server.cache.OutagesInMemCache;
import coop.nisc.android.core.server.cache.TroubleTicketInMemCache;
import coop.nisc.android.core.server.consumer.AccountConsumer;
import coop.nisc.android.core.server.consumer.BillingConsumer;
import coop.nisc.android.core.server.consumer.ContactConsumer;
import coop.nisc.android.core.server.consumer.CoopConfigurationConsumer;
import coop.nisc.android.core.server.consumer.DefaultEncryptionConsumer;
import coop.nisc.android.core.server.consumer.DeviceRegistrationConsumer;
import coop.nisc.android.core.server.consumer.EncryptionConsumer;
import coop.nisc.android.core.server.consumer.GsonAccountConsumer;
import coop.nisc.android.core.server.consumer.GsonBillingConsumer;
import coop.nisc.android.core.server.consumer.GsonContactConsumer;
import coop.nisc.android.core.server.consumer.GsonCoopConfigurationConsumer;
import coop.nisc.android.core.server.consumer.GsonCourierNotificationConsumer;
import coop.nisc.android.core.server.consumer.GsonDeviceRegistrationConsumer;
import coop.nisc.android.core.server.consumer.GsonMobileManageNotificationsDataConsumer;
import coop.nisc.android.core.server.consumer.GsonTroubleTicketConsumer;
import coop.nisc.android.core.server.consumer.GsonWeatherConsumer;
import coop.nisc.android.core.server.consumer.MobileManageNotificationsDataConsumer;
import coop.nisc.android.core.server.consumer.NotificationConsumer;
import coop.nisc.android.core.server.consumer.OldGsonWeatherConsumer;
import coop.nisc.android.core.server.consumer.OldWeatherConsumer;
import coop.nisc.android.core.server.consumer.TroubleTicketConsumer;
import coop.nisc.android.core.server.consumer.WeatherConsumer;
import coop.nisc.android.core.server.provider.AccountProvider;
import coop.nisc.android.core.server.provider.AdditionalUserProvider;
import coop.nisc.android.core.server.provider.BillingProvider;
import coop.nisc.android.core.server.provider.BudgetBillingProvider;
import coop.nisc.android.core.server.provider.CacheWeatherProvider;
import coop.nisc.android.core.server.provider.ContactProvider;
import coop.nisc.android.core.server.provider.ContactUsOptionsProvider;
import coop.nisc.android.core.server.provider.ConvergedContactUsProvider;
import coop.nisc.android.core.server.provider.CoopDetailProvider;
import coop.nisc.android.core.server.provider.DatabaseIntervalReadingProvider;
import coop.nisc.android.core.server.provider.DatabaseTouReadingProvider;
import coop.nisc.android.core.server.provider.DefaultCacheWeatherProvider;
import coop.nisc.android.core.server.provider.DefaultDatabaseIntervalReadingProvider;
import coop.nisc.android.core.server.provider.DefaultDatabaseTouReadingProvider;
import coop.nisc.android.core.server.provider.DefaultImageProvider;
import coop.nisc.android.core.server.provider.DeviceRegistrationProvider;
import coop.nisc.android.core.server.provider.DocVaultProvider;
import coop.nisc.android.core.server.provider.EncryptionProvider;
import coop.nisc.android.core.server.provider.EnergyMarkerProvider;
import coop.nisc.android.core.server.provider.HomeScreenUsageProvider;
import coop.nisc.android.core.server.provider.ImageProvider;
import coop.nisc.android.core.server.provider.MeasurementProtocolProvider;
import coop.nisc.android.core.server.provider.MessengerContactProvider;
import coop.nisc.android.core.server.provider.MessengerSubscriptionProvider;
import coop.nisc.android.core.server.provider.MeterSummaryProvider;
import coop.nisc.android.core.server.provider.NetMeterProvider;
import coop.nisc.android.core.server.provider.NotificationProvider;
import coop.nisc.android.core.server.provider.OldCacheWeatherProvider;
import coop.nisc.android.core.server.provider.OldDatabaseIntervalReadingProvider;
import coop.nisc.android.core.server.provider.OldDatabaseTouReadingProvider;
import coop.nisc.android.core.server.provider.OldDefaultCacheWeatherProvider;
import coop.nisc.android.core.server.provider.OldDefaultDatabaseIntervalReadingProvider;
import coop.nisc.android.core.server.provider.OldDefaultDatabaseTouReadingProvider;
import coop.nisc.android.core.server.provider.OldWeatherProvider;
import coop.nisc.android.core.server.provider.OldWebServiceWeatherProvider;
import coop.nisc.android.core.server.provider.OutageProvider;
import coop.nisc.android.core.server.provider.PayByCashProvider;
import coop.nisc.android.core.server.provider.PaymentExtensionProvider;
import coop.nisc.android.core.server.provider.PrepaidHistoryProvider;
import coop.nisc.android.core.server.provider.ReadMeterProvider;
import coop.nisc.android.core.server.provider.RegistrationProvider;
import coop.nisc.android.core.server.provider.RoundUpProvider;
import coop.nisc.android.core.server.provider.ServerIntervalReadingProvider;
import coop.nisc.android.core.server.provider.SmarthubSettingsProvider;
import coop.nisc.android.core.server.provider.SubscriptionProvider;
import coop.nisc.android.core.server.provider.TelecomUsageProvider;
import coop.nisc.android.core.server.provider.TermsAndConditionsProvider;
import coop.nisc.android.core.server.provider.TroubleTicketProvider;
import coop.nisc.android.core.server.provider.TwoFactorAuthProvider;
import coop.nisc.android.core.server.provider.UpdateAddressProvider;
import coop.nisc.android.core.server.provider.UserProfileProvider;
import coop.nisc.android.core.server.provider.ValidateEmailProvider;
import coop.nisc.android.core.server.provider.VoteNowProvider;
import coop.nisc.android.core.server.provider.WeatherProvider;
import coop.nisc.android.core.server.provider.WebServiceAccountProvider;
import coop.nisc.android.core.server.provider.WebServiceAdditionalUserProvider;
import coop.nisc.android.core.server.provider.WebServiceBillingProvider;
import coop.nisc.android.core.server.provider.WebServiceBudgetBillingProvider;
import coop.nisc.android.core.server.provider.WebServiceContactProvider;
import coop.nisc.android.core.server.provider.WebServiceContactUsOptionsProvider;
import coop.nisc.android.core.server.provider.WebServiceConvergedContactUsProvider;
import coop.nisc.android.core.server.provider.WebServiceCoopConfigurationProvider;
import coop.nisc.android.core.server.provider.WebServiceCoopDetailProvider;
import coop.nisc.android.core.server.provider.WebServiceDeviceRegistrationProvider;
import coop.nisc.android.core.server.provider.WebServiceDocVaultProvider;
import coop.nisc.android.core.server.provider.WebServiceEncryptionProvider;
import coop.nisc.android.core.server.provider.WebServiceEnergyMarkerProvider;
import coop.nisc.android.core.server.provider.WebServiceHomeScreenUsage;
import coop.nisc.android.core.server.provider.WebServiceIntervalReadingProvider;
import coop.nisc.android.core.server.provider.WebServiceMeasurementProtocolProvider;
import coop.nisc.android.core.server.provider.WebServiceMessengerContactProvider;
import coop.nisc.android.core.server.provider.WebServiceMessengerSubscriptionProvider;
import coop.nisc.android.core.server.provider.WebServiceMeterSummaryProvider;
import coop.nisc.android.core.server.provider.WebServiceNetMeterProvider;
import coop.nisc.android.core.server.provider.WebServiceNotificationProvider;
import coop.nisc.android.core.server.provider.WebServiceOutageProvider;
import coop.nisc.android.core.server.provider.WebServicePayByCashProvider;
import coop.nisc.android.core.server.provider.WebServicePaymentExtensionProvider;
import coop.nisc.android.core.server.provider.WebServicePrepaidServiceProvider;
import coop.nisc.android.core.server.provider.WebServiceReadMeterProvider;
import coop.nisc.android.core.server.provider.WebServiceRegistrationProvider;
import coop.nisc.android.core.server.provider.WebServiceRoundUpProvider;
import coop.nisc.android.core.server.provider.WebServiceSmarthubSettingsProvider;
import coop.nisc.android.core.server.provider.WebServiceSubscriptionProvider;
import coop.nisc.android.core.server.provider.WebServiceTelecomUsageProvider;
import coop.nisc.android.core.server.provider.WebServiceTermsAndConditionsProvider;
import coop.nisc.android.core.server.provider.WebServiceTroubleTicketProvider;
import coop.nisc.android.core.server.provider.WebServiceTwoFactorAuthProvider;
import coop.nisc.android.core.server.provider.WebServiceUpdateAddressProvider;
import coop.nisc.android.core.server.provider.WebServiceUserProfileProvider;
import coop.nisc.android.core.server.provider.WebServiceValidateEmailProvider;
import coop.nisc.android.core.server.provider.WebServiceVoteNowProvider;
import coop.nisc.android.core.server.provider.WebServiceWeatherProvider;
import coop.nisc.android.core.smarthubwifi.dependencyinjection.provider.WIFIRestClientProvider;
import coop.nisc.android.core.smarthubwifi.dependencyinjection.provider.WIFISecuredRestClientProvider;
import coop.nisc.android.core.smarthubwifi.server.WIFIAlertManager;
import coop.nisc.android.core.smarthubwifi.server.WIFIOperationManager;
import coop.nisc.android.core.smarthubwifi.server.WIFIPollManager;
import coop.nisc.android.core.smarthubwifi.server.WIFIRebootManager;
import coop.nisc.android.core.smarthubwifi.server.WIFIRestClient;
import coop.nisc.android.core.smarthubwifi.server.WIFISettingsManager;
import coop.nisc.android.core.smarthubwifi.server.WIFISpeedTestManager;
import coop.nisc.android.core.smarthubwifi.server.WIFIUpdateConnectedDevicesManager;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIAlertActionProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIPollProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIRebootProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFISettingsProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFISettingsWebServiceProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFISetupProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFISpeedTestProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIUpdateConnectedDevicesProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIWebServiceAlertActionProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIWebServicePollProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIWebServiceRebootProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIWebServiceSetupProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIWebServiceSpeedTestProvider;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFIWebServiceUpdateConnectedDevicesProvider;
import coop.nisc.android.core.util.UtilAccount;
import coop.nisc.android.core.util.UtilAccount2;
import coop.nisc.android.core.util.UtilFile;
import coop.nisc.android.core.util.UtilUsage;

import okhttp3.OkHttpClient;

/**
 * Subclasses the Toothpick module type so that all bindings are declared in the constructor; there
 * are no fields, and the Application argument is only read while the constructor runs.
 */
public class DefaultModule extends toothpick.config.Module {
    /**
     * The application must be non-null here, because its shared preferences and context are read
     * right away instead of being deferred to injection time.
     */
    public DefaultModule(Application application) {
        // Qualifying String with the Cloud annotation keeps this value apart from the other String
        // bindings below; SelectedCloudProvider builds the value each time a Cloud-qualified
        // String is injected, since this binding is not scoped.
        bind(String.class).withName(Cloud.class).toProvider(SelectedCloudProvider.class);

        // getSharedPreferences is called once, at module construction, so every Global-qualified
        // injection gets this same object; MODE_PRIVATE keeps the preferences file readable only
        // by this app.
        bind(SharedPreferences.class).withName(Global.class).toInstance(application.getSharedPreferences("nisc.mobile.android.prefs", Context.MODE_PRIVATE));
        // The unqualified SharedPreferences comes from ProviderPreferencesProvider instead, so a
        // site that leaves out the Global qualifier gets whatever that provider returns, not the
        // file opened just above.
        bind(SharedPreferences.class).toProvider(ProviderPreferencesProvider.class);

        // The Application object passed to the constructor is handed out as is to every site that
        // injects Application.
        bind(Application.class).toInstance(application);
        // Injecting Context yields the application context, never an Activity context, so
        // long-lived singletons bound in this module can keep it.
        bind(Context.class).toInstance(application.getApplicationContext());
        // One GsonBuilder object is created here and shared by every site that injects
        // GsonBuilder, so settings one consumer applies to it are seen by the others.
        bind(GsonBuilder.class).toInstance(new GsonBuilder());

        // The unqualified RestClient is the basic one; injection sites that need authentication
        // must use one of the two qualified bindings that follow.
        bind(RestClient.class).toProvider(BasicRestClientProvider.class).singletonInScope();
        // RestClient qualified with SecuredBasicAuth is built by its own provider class, separate
        // from the OAuth-secured client on the next line.
        bind(RestClient.class).withName(SecuredBasicAuth.class).toProvider(SecuredBasicAuthRestClientProvider.class).singletonInScope();
        // The Secured qualifier selects the OAuth-based client; WIFIRestClient below also uses the
        // Secured qualifier, but for a different type, so the two keys do not clash.
        bind(RestClient.class).withName(Secured.class).toProvider(SecuredOAuthRestClientProvider.class).singletonInScope();

        // OkHttpClient is bound without a scope, so the provider is asked for a client at each
        // injection.
        bind(OkHttpClient.class).toProvider(BasicOkHttpClientProvider.class);
        // OkHttpClient is bound here again, to OkHttpClientProvider; both bindings use the same
        // unqualified key.
        bind(OkHttpClient.class).toProvider(OkHttpClientProvider.class);
        // Another new GsonBuilder is bound to the same unqualified GsonBuilder key.
        bind(GsonBuilder.class).toInstance(new GsonBuilder());
        // Gson has no scope here, so GsonProvider is asked at each injection; any settings it
        // takes from the injected GsonBuilder come from the shared instance bound above.
        bind(Gson.class).toProvider(GsonProvider.class);

        // A single ContextPauseHandler is made here and shared by all injection sites, so every
        // component that injects it works with the same handler.
        bind(ContextPauseHandler.class).toInstance(new ContextPauseHandler());
        // Code that injects UrlProvider receives a BaseUrlProvider.
        bind(UrlProvider.class).to(BaseUrlProvider.class);

        // String-named qualifiers like "AppId" must be spelled exactly the same at each injection
        // site; unlike the annotation qualifiers, a mismatch is not caught by the compiler.
        bind(String.class).withName("AppId").toProvider(AppIdProvider.class);
        // Resolved on each injection through AppNameProvider, under the string name "AppName".
        bind(String.class).withName("AppName").toProvider(AppNameProvider.class);
        // "DeviceId" is a string-named binding; its value comes from DeviceIdProvider each time it
        // is injected.
        bind(String.class).withName("DeviceId").toProvider(DeviceIdProvider.class);
        // This CoopConfigurationProvider is the one from the dependencyinjection.provider package
        // (per the imports), which builds CoopConfiguration values; it is a different class from
        // the server-side CoopConfigurationProvider bound further down.
        bind(CoopConfiguration.class).toProvider(CoopConfigurationProvider.class);

        // The Smart Hub Wi-Fi client has its own RestClient type with a Secured-qualified and an
        // unqualified binding, mirroring the pairs above but for WIFIRestClient.
        bind(WIFIRestClient.class).withName(Secured.class).toProvider(WIFISecuredRestClientProvider.class).singletonInScope();
        // Unqualified WIFIRestClient binding; sites must add the Secured qualifier to get the
        // secured variant above.
        bind(WIFIRestClient.class).toProvider(WIFIRestClientProvider.class).singletonInScope();

        // The Room database is marked singletonInScope so that its provider is not created anew
        // for each injection site.
        bind(NiscMobileRoomDatabase.class).toProvider(NiscMobileRoomDatabaseProvider.class).singletonInScope();
        // UTILS
        bind(UtilFile.class).singletonInScope();
        // The utility classes here bind to themselves; singletonInScope makes every injection in
        // the scope share one instance.
        bind(UtilAccount.class).singletonInScope();
        // UtilAccount2 gets its own scoped instance, separate from UtilAccount.
        bind(UtilAccount2.class).singletonInScope();
        // One AnalyticsModel per scope, shared by every site that injects it.
        bind(AnalyticsModel.class).singletonInScope();
        // The adapter is scoped, so all injections of OldWeatherProviderAdapter see the same
        // object.
        bind(OldWeatherProviderAdapter.class).singletonInScope();
        // Shared per scope so every injection of UsageFetchManager gets the same manager.
        bind(UsageFetchManager.class).singletonInScope();
        // Injecting the ConfigurationManager interface gives the one ConfigurationManagerImpl kept
        // for the scope.
        bind(ConfigurationManager.class).to(ConfigurationManagerImpl.class).singletonInScope();
        // One UserProfileManager per scope, shared across injection sites.
        bind(UserProfileManager.class).singletonInScope();

        // Model Controllers
        bind(Bus.class).to(MainThreadBus.class).singletonInScope();

        // The model controllers are scoped singletons, so screens that inject the same controller
        // share its state instead of each starting with a fresh one.
        bind(LoginModelController.class).singletonInScope();
        // Scoped; all injections of NetMeterModelController share one instance.
        bind(NetMeterModelController.class).singletonInScope();
        // The add, edit and delete contact controllers below are three separate scoped instances,
        // one per class.
        bind(AddRegisteredContactModelController.class).singletonInScope();
        // Scoped singleton for retrieving messenger contacts; the class name is used as it stands.
        bind(MessengerContactRetreivalModelController.class).singletonInScope();
        // One EditRegisteredContactModelController per scope.
        bind(EditRegisteredContactModelController.class).singletonInScope();
        // One DeleteRegisteredContactModelController per scope.
        bind(DeleteRegisteredContactModelController.class).singletonInScope();
        // One ValidateContactsModelController per scope.
        bind(ValidateContactsModelController.class).singletonInScope();

        // SMART HUB
        bind(WIFISpeedTestManager.class).singletonInScope();
        // Each Smart Hub Wi-Fi manager class is scoped on its own, so for example the poll manager
        // and the reboot manager are different objects, but each is shared by all of its injection
        // sites.
        bind(WIFIOperationManager.class).singletonInScope();
        // The poll manager is scoped, so all injection sites share one poll manager.
        bind(WIFIPollManager.class).singletonInScope();
        // Scoped; one WIFISettingsManager for the scope.
        bind(WIFISettingsManager.class).singletonInScope();
        // Scoped; one WIFIAlertManager for the scope.
        bind(WIFIAlertManager.class).singletonInScope();
        // Scoped; one WIFIRebootManager for the scope.
        bind(WIFIRebootManager.class).singletonInScope();
        // Scoped; one WIFIUpdateConnectedDevicesManager for the scope.
        bind(WIFIUpdateConnectedDevicesManager.class).singletonInScope();

        // GRAPH
        bind(UtilUsage.class).singletonInScope();
        // Scoped so that every injection site shares one poll manager instead of each site getting
        // its own.
        bind(BidgelyWidgetSizePollManager.class).singletonInScope();

        // Room
        bind(DatabaseIntervalReadingProvider.class).to(DefaultDatabaseIntervalReadingProvider.class).singletonInScope();
        // Each database reading provider interface maps to its Default implementation, with one
        // instance per scope; the Old and new interfaces are separate keys, so each has its own
        // instance.
        bind(DatabaseTouReadingProvider.class).to(DefaultDatabaseTouReadingProvider.class).singletonInScope();
        // The Old interval reading interface has its own scoped implementation, separate from the
        // one above.
        bind(OldDatabaseIntervalReadingProvider.class).to(OldDefaultDatabaseIntervalReadingProvider.class).singletonInScope();
        // The Old TOU reading interface maps to its own scoped Default implementation.
        bind(OldDatabaseTouReadingProvider.class).to(OldDefaultDatabaseTouReadingProvider.class).singletonInScope();

        // memory caches
        bind(OutagesInMemCache.class);
        // These caches are bound without singletonInScope, so sharing a cache between two
        // injection sites depends on how the cache class itself is declared, not on this binding.
        bind(TroubleTicketInMemCache.class);

        // Cache Providers
        bind(CacheWeatherProvider.class).to(DefaultCacheWeatherProvider.class);
        // Each weather cache interface, old and new, maps to its own Default implementation;
        // neither binding is scoped.
        bind(OldCacheWeatherProvider.class).to(OldDefaultCacheWeatherProvider.class);

        // Consumers
        bind(BillingConsumer.class).to(GsonBillingConsumer.class);
        // The consumers map each interface to its Gson-based implementation (EncryptionConsumer
        // maps to a Default one); none is scoped, so each injection can receive a new consumer
        // object.
        bind(ContactConsumer.class).to(GsonContactConsumer.class);
        // AccountConsumer is served by GsonAccountConsumer.
        bind(AccountConsumer.class).to(GsonAccountConsumer.class);
        // CoopConfigurationConsumer is served by GsonCoopConfigurationConsumer.
        bind(CoopConfigurationConsumer.class).to(GsonCoopConfigurationConsumer.class);
        // Unlike its neighbours, EncryptionConsumer maps to DefaultEncryptionConsumer rather than
        // a Gson-named class.
        bind(EncryptionConsumer.class).to(DefaultEncryptionConsumer.class);
        // TroubleTicketConsumer is served by GsonTroubleTicketConsumer.
        bind(TroubleTicketConsumer.class).to(GsonTroubleTicketConsumer.class);
        // NotificationConsumer is served by the Courier-named Gson implementation, not by a class
        // named after the interface.
        bind(NotificationConsumer.class).to(GsonCourierNotificationConsumer.class);
        // The new weather consumer maps to GsonWeatherConsumer; the Old interface on the next line
        // keeps its own implementation.
        bind(WeatherConsumer.class).to(GsonWeatherConsumer.class);
        // OldWeatherConsumer is a separate key from WeatherConsumer, served by
        // OldGsonWeatherConsumer.
        bind(OldWeatherConsumer.class).to(OldGsonWeatherConsumer.class);
        // DeviceRegistrationConsumer is served by GsonDeviceRegistrationConsumer.
        bind(DeviceRegistrationConsumer.class).to(GsonDeviceRegistrationConsumer.class);
        // MobileManageNotificationsDataConsumer is served by its Gson implementation.
        bind(MobileManageNotificationsDataConsumer.class).to(GsonMobileManageNotificationsDataConsumer.class);

        // Providers
        bind(NotificationProvider.class).to(WebServiceNotificationProvider.class);
        // The provider interfaces from here on map to WebService implementations, unscoped, so
        // swapping an implementation means changing only the matching line.
        bind(ContactProvider.class).to(WebServiceContactProvider.class);
        // AccountProvider is served by WebServiceAccountProvider.
        bind(AccountProvider.class).to(WebServiceAccountProvider.class);
        // BillingProvider is served by WebServiceBillingProvider.
        bind(BillingProvider.class).to(WebServiceBillingProvider.class);
        // EnergyMarkerProvider is served by WebServiceEnergyMarkerProvider.
        bind(EnergyMarkerProvider.class).to(WebServiceEnergyMarkerProvider.class);
        // Written with its full package name because the simple name CoopConfigurationProvider is
        // already imported from the dependencyinjection.provider package and used above.
        bind(coop.nisc.android.core.server.provider.CoopConfigurationProvider.class).to(WebServiceCoopConfigurationProvider.class);
        // CoopDetailProvider is served by WebServiceCoopDetailProvider.
        bind(CoopDetailProvider.class).to(WebServiceCoopDetailProvider.class);
        // The server-side interval reading interface maps to the web service one; the
        // database-backed reading providers are bound separately in the Room block above.
        bind(ServerIntervalReadingProvider.class).to(WebServiceIntervalReadingProvider.class);
        // EncryptionProvider is served by WebServiceEncryptionProvider.
        bind(EncryptionProvider.class).to(WebServiceEncryptionProvider.class);
        // TroubleTicketProvider is served by WebServiceTroubleTicketProvider.
        bind(TroubleTicketProvider.class).to(WebServiceTroubleTicketProvider.class);
        // The new weather provider interface maps to the web service implementation, while
        // OldWeatherProvider on the next line keeps its Old implementation.
        bind(WeatherProvider.class).to(WebServiceWeatherProvider.class);
        // OldWeatherProvider is served by OldWebServiceWeatherProvider.
        bind(OldWeatherProvider.class).to(OldWebServiceWeatherProvider.class);
        // UserProfileProvider is served by WebServiceUserProfileProvider.
        bind(UserProfileProvider.class).to(WebServiceUserProfileProvider.class);
        // TermsAndConditionsProvider is served by WebServiceTermsAndConditionsProvider.
        bind(TermsAndConditionsProvider.class).to(WebServiceTermsAndConditionsProvider.class);
        // ReadMeterProvider is served by WebServiceReadMeterProvider.
        bind(ReadMeterProvider.class).to(WebServiceReadMeterProvider.class);
        // RegistrationProvider is served by WebServiceRegistrationProvider.
        bind(RegistrationProvider.class).to(WebServiceRegistrationProvider.class);
        // TelecomUsageProvider is served by WebServiceTelecomUsageProvider.
        bind(TelecomUsageProvider.class).to(WebServiceTelecomUsageProvider.class);
        // OutageProvider is served by WebServiceOutageProvider.
        bind(OutageProvider.class).to(WebServiceOutageProvider.class);
        // DeviceRegistrationProvider is served by WebServiceDeviceRegistrationProvider.
        bind(DeviceRegistrationProvider.class).to(WebServiceDeviceRegistrationProvider.class);
        // This is just a simple Provider
        bind(ImageProvider.class).to(DefaultImageProvider.class);
        // SubscriptionProvider is served by WebServiceSubscriptionProvider.
        bind(SubscriptionProvider.class).to(WebServiceSubscriptionProvider.class);
        // MessengerSubscriptionProvider is served by WebServiceMessengerSubscriptionProvider.
        bind(MessengerSubscriptionProvider.class).to(WebServiceMessengerSubscriptionProvider.class);
        // NetMeterProvider is served by WebServiceNetMeterProvider.
        bind(NetMeterProvider.class).to(WebServiceNetMeterProvider.class);
        // PaymentExtensionProvider is served by WebServicePaymentExtensionProvider.
        bind(PaymentExtensionProvider.class).to(WebServicePaymentExtensionProvider.class);
        // NetMeterProvider is bound here again, to the same WebServiceNetMeterProvider.
        bind(NetMeterProvider.class).to(WebServiceNetMeterProvider.class);
        // MessengerContactProvider is served by WebServiceMessengerContactProvider.
        bind(MessengerContactProvider.class).to(WebServiceMessengerContactProvider.class);
        // The prepaid history interface maps to a class named for prepaid service; the names
        // differ but this is the binding used.
        bind(PrepaidHistoryProvider.class).to(WebServicePrepaidServiceProvider.class);
        // UserProfileProvider is bound here again, to the same WebServiceUserProfileProvider.
        bind(UserProfileProvider.class).to(WebServiceUserProfileProvider.class);
        // ConvergedContactUsProvider is served by WebServiceConvergedContactUsProvider.
        bind(ConvergedContactUsProvider.class).to(WebServiceConvergedContactUsProvider.class);
        // ContactUsOptionsProvider is served by WebServiceContactUsOptionsProvider.
        bind(ContactUsOptionsProvider.class).to(WebServiceContactUsOptionsProvider.class);
        // The implementation class name here lacks the Provider suffix, but it is still the class
        // injected for HomeScreenUsageProvider.
        bind(HomeScreenUsageProvider.class).to(WebServiceHomeScreenUsage.class);
        // DocVaultProvider is served by WebServiceDocVaultProvider.
        bind(DocVaultProvider.class).to(WebServiceDocVaultProvider.class);
        // TwoFactorAuthProvider is served by WebServiceTwoFactorAuthProvider.
        bind(TwoFactorAuthProvider.class).to(WebServiceTwoFactorAuthProvider.class);
        // RoundUpProvider is served by WebServiceRoundUpProvider.
        bind(RoundUpProvider.class).to(WebServiceRoundUpProvider.class);
        // BudgetBillingProvider is served by WebServiceBudgetBillingProvider.
        bind(BudgetBillingProvider.class).to(WebServiceBudgetBillingProvider.class);
        // PayByCashProvider is served by WebServicePayByCashProvider.
        bind(PayByCashProvider.class).to(WebServicePayByCashProvider.class);
        // UpdateAddressProvider is served by WebServiceUpdateAddressProvider.
        bind(UpdateAddressProvider.class).to(WebServiceUpdateAddressProvider.class);
        // VoteNowProvider is served by WebServiceVoteNowProvider.
        bind(VoteNowProvider.class).to(WebServiceVoteNowProvider.class);
        // MeterSummaryProvider is served by WebServiceMeterSummaryProvider.
        bind(MeterSummaryProvider.class).to(WebServiceMeterSummaryProvider.class);
        // ValidateEmailProvider is served by WebServiceValidateEmailProvider.
        bind(ValidateEmailProvider.class).to(WebServiceValidateEmailProvider.class);
        // AdditionalUserProvider is served by WebServiceAdditionalUserProvider.
        bind(AdditionalUserProvider.class).to(WebServiceAdditionalUserProvider.class);
        // MeasurementProtocolProvider is served by WebServiceMeasurementProtocolProvider.
        bind(MeasurementProtocolProvider.class).to(WebServiceMeasurementProtocolProvider.class);
        // SmarthubSettingsProvider is served by WebServiceSmarthubSettingsProvider.
        bind(SmarthubSettingsProvider.class).to(WebServiceSmarthubSettingsProvider.class);

        // SMARTHUB
        bind(WIFISetupProvider.class).to(WIFIWebServiceSetupProvider.class);
        // The Smart Hub Wi-Fi provider interfaces each map to a web service class; unlike the
        // Wi-Fi managers above, these are unscoped.
        bind(WIFIPollProvider.class).to(WIFIWebServicePollProvider.class);
        // WIFISpeedTestProvider is served by WIFIWebServiceSpeedTestProvider.
        bind(WIFISpeedTestProvider.class).to(WIFIWebServiceSpeedTestProvider.class);
        // WIFIUpdateConnectedDevicesProvider is served by its web service implementation.
        bind(WIFIUpdateConnectedDevicesProvider.class).to(WIFIWebServiceUpdateConnectedDevicesProvider.class);
        // The settings provider class puts WebService after Settings rather than after WIFI,
        // unlike its neighbours; it is used as named.
        bind(WIFISettingsProvider.class).to(WIFISettingsWebServiceProvider.class);
        // WIFIRebootProvider is served by WIFIWebServiceRebootProvider.
        bind(WIFIRebootProvider.class).to(WIFIWebServiceRebootProvider.class);
        // WIFIAlertActionProvider is served by WIFIWebServiceAlertActionProvider.
        bind(WIFIAlertActionProvider.class).to(WIFIWebServiceAlertActionProvider.class);

        // ANALYTICS
        bind(LoggerConfig.class).to(DevelopmentLoggerConfig.class).singletonInScope();

        // GRAPH
        bind(ViewTypeController.class).to(GraphViewTypeController.class);

        // The chart factory is scoped, so all graph screens in the scope share one
        // UsageGraphChartFactory, while ViewTypeController above is unscoped.
        bind(ChartFactory.class).to(UsageGraphChartFactory.class).singletonInScope();
        // The EnergyUsage class is used as the qualifier, so only injection sites marked with it
        // receive OldUsageViewTypeController; no unqualified OldViewTypeController is bound here.
        bind(OldViewTypeController.class).withName(EnergyUsage.class).to(OldUsageViewTypeController.class);
        // The Old chart factory is scoped like the new one, but it is a separate key and a
        // separate instance.
        bind(OldIntervalReadingChartFactory.class).to(OldMPChartsIntervalReadingChartFactory.class).singletonInScope();

        // A fixed integer is injected wherever the APILevel qualifier is used, so changing it here
        // changes it for every such site.
        bind(Integer.class).withName(APILevel.class).toInstance(61);
        // A fixed string is injected under the GoogleAnalyticsID qualifier; every site using that
        // qualifier receives this same value.
        bind(String.class).withName(GoogleAnalyticsID.class).toInstance("");

    }
}
