/*
 * Builds and wires the app's object graph for dependency injection in the style of Dagger Hilt. A
 * root component holds app-wide objects that are created lazily and then reused, such as
 * preferences, the database, the record repository, notification and analytics helpers and the ads
 * view model. Nested components for services, retained activity scope, activities, fragments and
 * view models take those shared objects from the root and build short-lived use cases and view
 * models on demand. Work flows top-down: Builder creates the root, the root hands out child
 * builders, and each child's inject methods set fields on Android objects, while providers keyed
 * by id or class name defer creation until WorkManager or the ViewModel factory asks.
 */
package di;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import di.scoped.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import di.scoped.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.ads.AdsActivityHelper;
import app.ads.AdsFragmentHelper;
import app.billing.BillingName;
import billing.LicenseName;
import repository.RecordRepositoryImpl;
import domain.RecordRepository;
import drive.LogoutDriveUseCase;
import drive.GetDriveAboutUseCase;
import drive.GetFolderIdUseCase;
import app.ui.files.AudioFilesFragment;
import app.ui.files.FilesFragmentInjector;
import app.ui.files.FilesViewName;
import app.review.ReviewHelper;
import app.review.UpdateHelper;
import migration.MigrateOldDatabaseUseCase;
import modules.DatabaseProvider;
import modules.NotificationManagerProvider;
import modules.PreferencesProvider;
import modules.AnalyticsHelperProvider;
import app.ui.notification.NotificationSettingFragment;
import app.ui.notification.ViewModelKeyProvider;
import prefs.AppPreferenceManager;
import media.tun.recoderprivate.ui.main.record.RecordFragment;
import media.tun.recoderprivate.ui.main.record.RecordViewModelKey;
import analytics.AnalyticsHelper;
import modules.IoDispatcherProvider;
import record.DeleteRecordUseCase;
import record.GetAllRecordUseCase;
import record.GetNewRecordNameUseCase;
import record.InsertOrUpdateRecordUseCase;
import record.MarkRecordSyncUseCase;
import record.GetAllAudioSourceUseCase;
import media.tun.recoderprivate.RecorderApplication;
import media.tun.recoderprivate.base.AdsViewModel;
import media.tun.recoderprivate.data.cached.ApplicationDatabase;
import media.tun.recoderprivate.services.NotificationHelper;
import media.tun.recoderprivate.services.NotificationHelperImpl;
import media.tun.recoderprivate.services.RecordAudioService;
import media.tun.recoderprivate.services.RecordAudioServiceInjector;
import media.tun.recoderprivate.tile.RecordTileActivity;
import media.tun.recoderprivate.ui.about.AboutAppActivity;
import media.tun.recoderprivate.ui.about.AboutFragment;
import media.tun.recoderprivate.ui.delete.DeleteRecordActivity;
import media.tun.recoderprivate.ui.delete.DeleteRecordFragment;
import media.tun.recoderprivate.ui.delete.DeleteRecordViewModel;
import media.tun.recoderprivate.ui.delete.DeleteRecordViewModelNameProvider;
import media.tun.recoderprivate.ui.lock.PinLockActivity;
import media.tun.recoderprivate.ui.lock.PinLockActivityInjections;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.main.MainActivityInjections;
import media.tun.recoderprivate.ui.main.MainViewModel;
import media.tun.recoderprivate.ui.main.MainViewModelKeyProvider;
import media.tun.recoderprivate.ui.main.billing.BillingViewModel;
import media.tun.recoderprivate.ui.main.billing.LicenseViewModel;
import media.tun.recoderprivate.ui.main.file.FilesViewModel;
import media.tun.recoderprivate.ui.main.record.RecordViewModel;
import media.tun.recoderprivate.ui.play.PlayAudioActivity;
import media.tun.recoderprivate.ui.play.PlayAudioConnectionViewModel;
import media.tun.recoderprivate.ui.play.PlayAudioConnectionViewModelKeyProvider;
import media.tun.recoderprivate.ui.play.PlayAudioViewModel;
import media.tun.recoderprivate.ui.play.PlayAudioViewModelKeyProvider;
import media.tun.recoderprivate.ui.settings.SettingActivity;
import media.tun.recoderprivate.ui.settings.SettingViewModel;
import media.tun.recoderprivate.ui.settings.SettingViewModelKeyProvider;
import media.tun.recoderprivate.ui.settings.SettingsFragment;
import media.tun.recoderprivate.ui.settings.notification.NotificationSettingViewModel;
import media.tun.recoderprivate.ui.splash.SplashActivity;
import media.tun.recoderprivate.ui.splash.SplashActivityInjector;
import media.tun.recoderprivate.ui.splash.SplashViewModel;
import media.tun.recoderprivate.ui.splash.SplashViewModelKeyProvider;
import media.tun.recoderprivate.ui.sync.DriveSyncRepository;
import media.tun.recoderprivate.ui.sync.SyncActivity;
import media.tun.recoderprivate.ui.sync.SyncFragment;
import media.tun.recoderprivate.ui.sync.SyncViewModel;
import media.tun.recoderprivate.ui.sync.SyncViewModelKey;
import media.tun.recoderprivate.ui.sync.SyncWorker;
import media.tun.recoderprivate.ui.sync.SyncWorkerAssistedFactory;

/**
 * Root of the graph. It has seven lazily created bindings (preferences, database, repository,
 * notification manager, notification helper, ads view model, analytics helper), and each of them
 * is built at most once per AppComponent instance by the same double-checked getter. Every other
 * object is built fresh on each request from these shared ones plus the application module.
 */
public final class AppComponent extends SingletonComponent {
  /**
   * Gives the anonymous worker factory and the nested component classes an explicit handle on this
   * instance, so they can reach its private getters.
   */
  private final AppComponent component = this;

  // Scoped bindings hold a MemoizedSentinel until they are created on first use.
  private volatile Object recordPrefs = new MemoizedSentinel();

  /**
   * The ApplicationDatabase once created. It reaches record use cases through the repository,
   * while MigrateOldDatabaseUseCase receives it directly.
   */
  private volatile Object database = new MemoizedSentinel();

  /**
   * The single RecordRepository of this component. Every record use case built in this file
   * receives this same instance, so all of them read and write through one repository.
   */
  private volatile Object recordRepository = new MemoizedSentinel();

  /**
   * The NotificationManager, filled on the first getNotificationManager call. Only the
   * notification helper consumes it here.
   */
  private volatile Object notificationManager = new MemoizedSentinel();

  /**
   * One NotificationHelper for the whole component, handed both to RecordAudioService and to every
   * SyncWorker.
   */
  private volatile Object notificationHelper = new MemoizedSentinel();

  /**
   * App-wide AdsViewModel, created here rather than in a ViewModelComponent. Every activity and
   * fragment injected in this file, and each AppOpenAdManager, receives this one object.
   */
  private volatile Object adsViewModel = new MemoizedSentinel();

  /**
   * Supplies the Context or Application passed to every binding that needs one; it is fixed for
   * the component's lifetime.
   */
  private final ApplicationContextModule appModule;

  /**
   * Private, so Builder.build is the only way to create a component.
   */
  private AppComponent(ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;
  }

  /**
   * This builds a new use case on every call. It shares the single record repository and uses the
   * IO dispatcher.
   */
  private MarkRecordSyncUseCase createMarkRecordSyncUseCase() {
    return new MarkRecordSyncUseCase(IoDispatcherProvider.provide(), getRecordRepository());
  }


  /**
   * Double-checked lazy getter, the same pattern as the other scoped getters. The unlocked
   * volatile read skips locking once the value exists. If the sentinel is still there, the method
   * locks on that sentinel object and rereads the field, because another thread may have stored
   * the manager while this one waited. Example: threads A and B both see the sentinel; A locks,
   * calls provide and stores the result; B then locks, rereads, finds the manager and returns it
   * without a second provide call.
   */
  private NotificationManager getNotificationManager() {
    Object local = notificationManager;
    if (local instanceof MemoizedSentinel) {
      // Each field starts with its own sentinel, so locking on it serializes only callers of this
      // one binding and leaves the other getters unblocked.
      synchronized (local) {
        // This reread inside the lock is what stops a second creation when two threads race past
        // the first check.
        local = notificationManager;
        if (local instanceof MemoizedSentinel) {
          local = NotificationManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
          // The new object passes through DoubleCheck.reentrantCheck together with the field's
          // current content, and the field stores whatever that call returns.
          notificationManager = DoubleCheck.reentrantCheck(notificationManager, local);
        }
      }
    }
    // The field is typed Object so that it can hold either the sentinel or the real value, which
    // makes this cast necessary.
    return (NotificationManager) local;
  }

  /**
   * Same lazy pattern. Creating the repository calls getDatabase, which takes the database
   * sentinel's lock while this one is still held, so the locks nest as repository first, then
   * database.
   */
  private RecordRepository getRecordRepository() {
    Object local = recordRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = recordRepository;
        if (local instanceof MemoizedSentinel) {
          local = createRecordRepository();
          recordRepository = DoubleCheck.reentrantCheck(recordRepository, local);
        }
      }
    }
    return (RecordRepository) local;
  }

  /**
   * Called only from the locked branch of getRecordRepository, so for each component there is one
   * RecordRepositoryImpl wrapping the shared database.
   */
  private RecordRepositoryImpl createRecordRepository() {
    return new RecordRepositoryImpl(
        getDatabase());
  }

  /**
   * Mixes shared and fresh dependencies. The analytics and notification helpers are the
   * component's single instances; the MarkRecordSyncUseCase and DriveSyncRepository are new for
   * each worker; context and workerParams come from the caller for each run.
   */
  private SyncWorker createSyncWorker(Context context, WorkerParameters workerParams) {
    return new SyncWorker(getAnalyticsHelper(),
        createMarkRecordSyncUseCase(),
        getNotificationHelper(),
        createDriveSyncRepository(),
        context,
        workerParams);
  }


  /**
   * The anonymous factory holds no state of its own. Each create call goes back to the component,
   * so every SyncWorker gets its own use case and sync repository.
   */
  private SyncWorkerAssistedFactory createSyncWorkerFactory() {
  return new SyncWorkerAssistedFactory() {
    @Override
    public SyncWorker create(Context context, WorkerParameters workerParams) {
      return component.createSyncWorker(context, workerParams);
    }
  };
}

  /**
   * Caches one SwitchingProvider whose id is 0. That id is what SwitchingProvider.get maps to
   * createSyncWorkerFactory, so the number here and the switch case must stay in step.
   */
  private Provider<SyncWorkerAssistedFactory> getSyncWorkerProvider() {
  Provider<SyncWorkerAssistedFactory> local = syncWorkerProvider;
  if (local == null) {
    local = new SwitchingProvider<>(component, 0);
    syncWorkerProvider = local;
  }
  return local;
}

  /**
   * Stays null until getSyncWorkerProvider first runs, and from then on holds the provider that
   * createWorkerMap places in the worker map.
   */
  private volatile Provider<SyncWorkerAssistedFactory> syncWorkerProvider;

  /**
   * Same lazy pattern. Building the AdsViewModel calls getRecordPrefs, which locks the preferences
   * sentinel while this lock is held.
   */
  private AdsViewModel getAdsViewModel() {
    Object local = adsViewModel;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = adsViewModel;
        if (local instanceof MemoizedSentinel) {
          local = new AdsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getRecordPrefs());
          adsViewModel = DoubleCheck.reentrantCheck(adsViewModel, local);
        }
      }
    }
    return (AdsViewModel) local;
  }

  /**
   * The AnalyticsHelper once created, shared by every SyncWorker and SettingViewModel.
   */
  private volatile Object analyticsHelper = new MemoizedSentinel();

  /**
   * Same lazy pattern, but built from the Application instead of the plain Context.
   */
  private AnalyticsHelper getAnalyticsHelper() {
    Object local = analyticsHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = analyticsHelper;
        if (local instanceof MemoizedSentinel) {
          local = AnalyticsHelperProvider.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule));
          analyticsHelper = DoubleCheck.reentrantCheck(analyticsHelper, local);
        }
      }
    }
    return (AnalyticsHelper) local;
  }

  /**
   * Same lazy pattern. Creation pulls in the notification manager and the preferences, each under
   * its own lock, in that order.
   */
  private NotificationHelper getNotificationHelper() {
    Object local = notificationHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = notificationHelper;
        if (local instanceof MemoizedSentinel) {
          local = createNotificationHelper();
          notificationHelper = DoubleCheck.reentrantCheck(notificationHelper, local);
        }
      }
    }
    return (NotificationHelper) local;
  }

  /**
   * Called only from the locked branch of getNotificationHelper, so one NotificationHelperImpl
   * exists per component.
   */
  private NotificationHelperImpl createNotificationHelper() {
    return new NotificationHelperImpl(
        getNotificationManager(),
        getRecordPrefs(),
        ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * A new manager is built for each injection, but it wraps the shared AdsViewModel.
   */
  private AppOpenAdManager createAppOpenAdManager() {
    return new AppOpenAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), getAdsViewModel());
  }

  /**
   * Same lazy pattern for the preferences, the most widely shared binding. The application,
   * RecordAudioService, several activities and view models, the ads view model, the notification
   * helper, GetAllAudioSourceUseCase and DriveSyncRepository all receive this one instance.
   */
  private AppPreferenceManager getRecordPrefs() {
    Object local = recordPrefs;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = recordPrefs;
        if (local instanceof MemoizedSentinel) {
          local = PreferencesProvider.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appModule));
          recordPrefs = DoubleCheck.reentrantCheck(recordPrefs, local);
        }
      }
    }
    return (AppPreferenceManager) local;
  }

  /**
   * Same lazy pattern. The database is opened on the first request, which comes from the
   * repository or from MigrateOldDatabaseUseCase, whichever asks first.
   */
  private ApplicationDatabase getDatabase() {
    Object local = database;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = database;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
          database = DoubleCheck.reentrantCheck(database, local);
        }
      }
    }
    return (ApplicationDatabase) local;
  }

  /**
   * Each call returns a new Builder. Every component built from it gets its own set of lazily
   * created objects, so two components would hold two separate databases and repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call builds a new repository over the shared preferences. SyncViewModel gets
   * three separate instances through its three drive use cases, and each SyncWorker gets one more.
   */
  private DriveSyncRepository createDriveSyncRepository() {
    return new DriveSyncRepository(getRecordPrefs(), ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
  }

  /**
   * Creates a new HiltWorkerFactory around the worker map on each call. The factory holds only the
   * map, so no worker dependency is created until a worker is requested.
   */
  private HiltWorkerFactory createWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
  }


  /**
   * The preference manager is set first. The worker factory and app-open ad manager are then built,
   * and they in turn create their own scoped dependencies on demand.
   */
  private RecorderApplication injectRecorderApplication(RecorderApplication instance) {
    ApplicationFieldInjector.setPreferences(instance, getRecordPrefs());
    // The worker factory is handed over before the ad manager is built. Neither of them touches
    // the record repository or the database at this point.
    ApplicationFieldInjector.setWorkerFactory(instance, createWorkerFactory());
    ApplicationFieldInjector.setAppOpenAdManager(instance, createAppOpenAdManager());
    return instance;
  }

  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> createWorkerMap(
      ) {
    // The key has to be the worker's fully qualified class name, because HiltWorkerFactory looks
    // up the assisted factory by the class name WorkManager passes in. With any other key,
    // SyncWorker would not be found in this map. The raw Provider cast fits the typed provider
    // into the map's wildcard value type.
    return ImmutableMap.of("media.tun.recoderprivate.ui.sync.SyncWorker", (Provider) getSyncWorkerProvider());
  }

  @Override
  public ServiceComponentBuilder
      serviceComponentBuilder() {
    // Returns a new builder on each call. The service components it builds all draw their shared
    // objects from this root.
    return new ServiceComponentBuilderImpl(component);
  }

  @Override
  public void inject(RecorderApplication recorderApplication) {
    injectRecorderApplication(recorderApplication);
  }

  @Override
  public ActivityRetainedComponentBuilder
      retainedComponentBuilder() {
    // Each call returns a new builder, and each build of it gives a retained component with its
    // own lifecycle object.
    return new ActivityRetainedComponentBuilderImpl(component);
  }

  /**
   * Defers building a factory until get is called. Nothing is cached here, so each get returns a
   * new SyncWorkerAssistedFactory.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
  private final AppComponent component;

  private final int id;

  SwitchingProvider(AppComponent componentParam, int idParam) {
    this.component = componentParam;
    this.id = idParam;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // The id fixed at construction picks what to build; 0 is the only id handled.
    switch (id) {
      case 0: // SyncWorker assisted factory
      return (T) component.createSyncWorkerFactory();

      // Any id with no case throws an AssertionError carrying that id, so a provider created with
      // an unmapped number fails on its first get call.
      default: throw new AssertionError(id);
    }
  }
}

  /**
   * Collects the one required input, the ApplicationContextModule, before build is called.
   */
  public static final class Builder {
    private ApplicationContextModule module;

    private Builder() {
    }

    public Builder setModule(ApplicationContextModule module) {
      // The module is passed through Preconditions.checkNotNull before it is stored; a second call
      // replaces the first module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SingletonComponent build() {
      // build runs checkBuilderRequirement on the stored module, so setModule is expected first.
      // The builder can be reused: each build gives a new AppComponent that shares the same
      // module.
      Preconditions.checkBuilderRequirement(module, ApplicationContextModule.class);
      return new AppComponent(module);
    }
  }

  /**
   * Call service(...) with the Service before build; build hands the result to a new
   * ServiceComponentImpl linked to the root.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final AppComponent component;

    private Service service;

    private ServiceComponentBuilderImpl(AppComponent componentParam) {
      this.component = componentParam;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Same requirement check as the root Builder, here on the Service passed to service(...).
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(component, service);
    }
  }

  /**
   * Needs no input: build only links a new retained component to the root.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponent component;

    private ActivityRetainedComponentBuilderImpl(AppComponent componentParam) {
      this.component = componentParam;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(component);
    }
  }

  /**
   * Holds no cached objects of its own. Every shared dependency comes from the root, and use cases
   * are built fresh for each injection.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponent component;

    private ServiceComponentImpl(AppComponent componentParam, Service serviceParam) {
      this.component = componentParam;
    }

    /**
     * A new use case on each call, backed by the root's single repository and the IO dispatcher.
     */
    private GetNewRecordNameUseCase createGetNewRecordNameUseCase() {
      return new GetNewRecordNameUseCase(IoDispatcherProvider.provide(), component.getRecordRepository());
    }

    private InsertOrUpdateRecordUseCase createInsertOrUpdateRecordUseCase() {
      return new InsertOrUpdateRecordUseCase(IoDispatcherProvider.provide(), component.getRecordRepository());
    }

    /**
     * Sets four fields through RecordAudioServiceInjector. The two use cases are new for this
     * service instance, while the preferences and notification helper are the same objects the
     * rest of the app uses.
     */
    private RecordAudioService injectRecordAudioService(RecordAudioService instance) {
      RecordAudioServiceInjector.setAppPreferenceManager(instance, component.getRecordPrefs());
      RecordAudioServiceInjector.setInsertOrUpdateRecordUseCase(instance, createInsertOrUpdateRecordUseCase());
      RecordAudioServiceInjector.setGetNewRecordNameUseCase(instance, createGetNewRecordNameUseCase());
      RecordAudioServiceInjector.setNotificationHelper(instance, component.getNotificationHelper());
      return instance;
    }

    @Override
    public void inject(RecordAudioService recordAudioService) {
      injectRecordAudioService(recordAudioService);
    }
  }

  /**
   * Parent of the activity components and, through their factory, of the view model components.
   * Its only cached object is the lifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponent component;

    /**
     * Self reference passed to child builders, so the activity and view model components they
     * create point back to this retained scope.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Holds the sentinel until getLifecycle first creates the retained lifecycle object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedComponentImpl(AppComponent componentParam) {
      this.component = componentParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ActivityComponentBuilder
        activityComponentBuilder() {
      // Each call gives a new builder tied to this retained component and the root, so every
      // activity component built from it shares one lifecycle.
      return new ActivityComponentBuilderImpl(component, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // getLifecycle returns Object because its field may also hold the sentinel, which is why the
      // cast is needed here.
      return (ActivityRetainedLifecycle) getLifecycle();
    }

    /**
     * The same double-checked pattern as the root getters, scoped to this retained component: one
     * lifecycle per retained component, created by newInstance on the first request.
     */
    private Object getLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    /**
     * Call activity(...) with the Activity before build; the builder also carries the root and the
     * retained parent.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
      private final AppComponent component;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private Activity activity;

      private ActivityComponentBuilderImpl(AppComponent componentParam,
          ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
        this.component = componentParam;
        this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
      }

      @Override
      public ActivityComponentBuilderImpl activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(component, activityRetainedComponentImpl, activity);
      }
    }

    /**
     * One per activity. It caches the FragmentActivity for the helpers that need it, builds
     * fragment component builders, and supplies the view model factory pieces.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
      private final AppComponent component;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl = this;

      private final Activity activity;

      /**
       * Null until getFragmentActivity first runs; afterwards every UpdateHelper and ReviewHelper
       * built under this activity uses the stored object.
       */
      private volatile FragmentActivity fragmentActivity;

      private ActivityComponentImpl(AppComponent componentParam,
          ActivityRetainedComponentImpl activityRetainedComponentImplParam,
          Activity activityParam) {
        this.component = componentParam;
        this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
        this.activity = activityParam;
      }

      @Override
      public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
      }

      @Override
      public void injectActivity(AboutAppActivity aboutAppActivity) {
        injectAboutAppActivity(aboutAppActivity);
      }

      @Override
      public void inject(RecordTileActivity recordTileActivity) {
        injectRecordTileActivity(recordTileActivity);
      }

      @Override
      public void inject(PlayAudioActivity playAudioActivity) {
        injectPlayAudioActivity(playAudioActivity);
      }

      @Override
      public void inject(SettingActivity settingActivity) {
        injectSettingActivity(settingActivity);
      }

      @Override
      public void inject(PinLockActivity pinLockActivity) {
        injectPinLockActivity(pinLockActivity);
      }

      @Override
      public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
      }

      @Override
      public void inject(SyncActivity syncActivity) {
        injectSyncActivity(syncActivity);
      }

      @Override
      public void injectActivity(DeleteRecordActivity deleteRecordActivity) {
        injectDeleteRecordActivity(deleteRecordActivity);
      }

      @Override
      @SuppressWarnings("unchecked")
      public FragmentComponentBuilder
          fragmentComponentBuilder() {
        return new FragmentComponentBuilderImpl(component, activityRetainedComponentImpl, activityComponentImpl);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
          ) {
        // Builds a new factory object on each call from the Application, the key set and a fresh
        // ViewModelComponentBuilderImpl. The builder is given the retained component rather than
        // this activity component, so view model components hang off the retained scope.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule), getViewModelKeys(), new ViewModelComponentBuilderImpl(component, activityRetainedComponentImpl));
      }

      /**
       * Builds a new ImmutableSet of twelve keys on each call from the key helper classes.
       * ImmutableSet.of keeps only one copy of a repeated element, so if two helpers returned the
       * same string the set would hold eleven keys.
       */
      public Set<String> getViewModelKeys() {
      // This set has to list the same ViewModels as the keys returned by
      // ViewModelComponentImpl.getHiltViewModelMap. If a ViewModel appears in one place but not
      // the other, the default ViewModel factory will not produce it through injection.
      return ImmutableSet.of(BillingName.getName(), DeleteRecordViewModelNameProvider.getViewModelName(), FilesViewName.getViewName(), LicenseName.getName(), MainViewModelKeyProvider.getViewModelKey(), ViewModelKeyProvider.provide(), PlayAudioConnectionViewModelKeyProvider.getViewModelKey(), PlayAudioViewModelKeyProvider.getViewModelKey(), RecordViewModelKey.getKey(), SettingViewModelKeyProvider.getViewModelKey(), SplashViewModelKeyProvider.getViewModelKey(), SyncViewModelKey.provide());
    }

      /**
       * A new UpdateHelper on each call, built on the activity cached by getFragmentActivity.
       */
      private UpdateHelper createUpdateHelper() {
        return new UpdateHelper(getFragmentActivity());
      }

      /**
       * Caches by null check instead of a lock. The first call converts the activity, and later
       * calls return the stored reference.
       */
      private FragmentActivity getFragmentActivity() {
        FragmentActivity result = fragmentActivity;
        if (result == null) {
          // This assumes the injected activity is a FragmentActivity. The helpers created here,
          // UpdateHelper and ReviewHelper, receive that same activity object.
          result = ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activity);
          fragmentActivity = result;
        }
        return result;
      }


      /**
       * Sets the shared ads view model first and then the preferences.
       */
      private SplashActivity injectSplashActivity(SplashActivity instance) {
        // Every private activity inject method in this class starts with this call, passing the
        // root's single AdsViewModel.
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        SplashActivityInjector.setPreferenceManager(instance, component.getRecordPrefs());
        return instance;
      }

      /**
       * Needs only the shared ads view model.
       */
      private AboutAppActivity injectAboutAppActivity(AboutAppActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        return instance;
      }

      private RecordTileActivity injectRecordTileActivity(RecordTileActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        return instance;
      }

      private PlayAudioActivity injectPlayAudioActivity(PlayAudioActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        return instance;
      }

      private SettingActivity injectSettingActivity(SettingActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        return instance;
      }

      /**
       * The shared ads view model, then the app-wide preferences.
       */
      private PinLockActivity injectPinLockActivity(PinLockActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        PinLockActivityInjections.setPreferences(instance, component.getRecordPrefs());
        return instance;
      }

      /**
       * The only activity that receives an UpdateHelper. A new one is built for each injection, on
       * the FragmentActivity cached by this component.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        MainActivityInjections.setPreferences(instance, component.getRecordPrefs());
        MainActivityInjections.setUpdateHelper(instance, createUpdateHelper());
        return instance;
      }

      private SyncActivity injectSyncActivity(SyncActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        return instance;
      }

      private DeleteRecordActivity injectDeleteRecordActivity(DeleteRecordActivity instance) {
        AdsActivityHelper.inject(instance, component.getAdsViewModel());
        return instance;
      }

      /**
       * Call fragment(...) before build; the builder carries the root, the retained parent and the
       * activity parent into the new fragment component.
       */
      private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private final AppComponent component;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private Fragment fragment;

        private FragmentComponentBuilderImpl(AppComponent componentParam,
            ActivityRetainedComponentImpl activityRetainedComponentImplParam,
            ActivityComponentImpl activityComponentImplParam) {
          this.component = componentParam;
          this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
          this.activityComponentImpl = activityComponentImplParam;
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          // Same requirement check pattern, on the Fragment passed to fragment(...).
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(component, activityRetainedComponentImpl, activityComponentImpl, fragment);
        }
      }

      /**
       * Draws shared objects from the root and the FragmentActivity from its parent activity
       * component; it caches nothing of its own.
       */
      private static final class FragmentComponentImpl extends FragmentComponent {
        private final AppComponent component;

        private final ActivityComponentImpl activityComponentImpl;

        private FragmentComponentImpl(AppComponent componentParam,
            ActivityRetainedComponentImpl activityRetainedComponentImplParam,
            ActivityComponentImpl activityComponentImplParam, Fragment fragmentParam) {
          this.component = componentParam;
          this.activityComponentImpl = activityComponentImplParam;
        }

        @Override
        public void inject(RecordFragment recordFragment) {
          injectRecordFragment(recordFragment);
        }

        @Override
        public void inject(SyncFragment syncFragment) {
          injectSyncFragment(syncFragment);
        }


        @Override
        public void inject(NotificationSettingFragment notificationSettingFragment) {
          injectNotificationSettingsFragment(notificationSettingFragment);
        }

        @Override
        public void inject(AudioFilesFragment filesFragment) {
          injectFilesFragment(filesFragment);
        }

        @Override
        public void injectFragment(DeleteRecordFragment deleteRecordFragment) {
          injectDeleteRecordFragment(deleteRecordFragment);
        }

        @Override
        public void injectSettingFragment(SettingsFragment settingsFragment) {
        }

        @Override
        public void injectFragment(AboutFragment aboutFragment) {
          injectAboutFragment(aboutFragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
            ) {
          // Delegates to the activity component, so fragments use the same view model key set and
          // the same retained-scope builder path as their host activity. Each call still yields a
          // new factory object.
          return activityComponentImpl.getHiltInternalFactoryFactory();
        }

        private ReviewHelper createReviewHelper() {
          // Built on the activity component's cached FragmentActivity, so every ReviewHelper
          // created under one activity wraps the same activity object.
          return new ReviewHelper(activityComponentImpl.getFragmentActivity());
        }

        private RecordFragment injectRecordFragment(RecordFragment instance) {
          // Each private fragment inject method in this class starts by handing the fragment the
          // root's single AdsViewModel through AdsFragmentHelper.
          AdsFragmentHelper.inject(instance, component.getAdsViewModel());
          return instance;
        }

        private SyncFragment injectSyncFragment(SyncFragment instance) {
          AdsFragmentHelper.inject(instance, component.getAdsViewModel());
          return instance;
        }

        private NotificationSettingFragment injectNotificationSettingsFragment(
            NotificationSettingFragment instance) {
          AdsFragmentHelper.inject(instance, component.getAdsViewModel());
          return instance;
        }

        /**
         * Besides the shared ads model, the files fragment gets a ReviewHelper built on the host
         * FragmentActivity.
         */
        private AudioFilesFragment injectFilesFragment(AudioFilesFragment instance) {
          AdsFragmentHelper.inject(instance, component.getAdsViewModel());
          FilesFragmentInjector.inject(instance, createReviewHelper());
          return instance;
        }

        private DeleteRecordFragment injectDeleteRecordFragment(
            DeleteRecordFragment instance) {
          AdsFragmentHelper.inject(instance, component.getAdsViewModel());
          return instance;
        }

        private AboutFragment injectAboutFragment(AboutFragment instance) {
          AdsFragmentHelper.inject(instance, component.getAdsViewModel());
          return instance;
        }
      }
    }

      /**
       * Call savedStateHandle(...) before build; the result is a view model component tied to the
       * root and the retained scope.
       */
      private static final class ViewModelComponentBuilderImpl implements  ViewModelComponentBuilder {
    private final AppComponent component;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle handle;

    private ViewModelComponentBuilderImpl(AppComponent componentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
      this.component = componentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
    }


    @Override
    public ViewModelComponent build() {
        // build checks that a SavedStateHandle was supplied before it creates the component.
        Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
        return new ViewModelComponentImpl(component, activityRetainedComponentImpl, handle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        this.handle = Preconditions.checkNotNull(handle);
        return this;
    }
  }

  /**
   * One per build of the builder above. It holds twelve lazily created providers, but each
   * provider's get builds a new view model, so caching the providers does not cache view models.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private final AppComponent component;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private volatile Provider<BillingViewModel> billingViewModelProvider;

    private volatile Provider<DeleteRecordViewModel> deleteRecordViewModelProvider;

    private volatile Provider<FilesViewModel> filesViewModelProvider;

    private volatile Provider<LicenseViewModel> licenseViewModelProvider;

    private volatile Provider<MainViewModel> mainViewModelProvider;

    private volatile Provider<NotificationSettingViewModel> notificationSettingViewModelProvider;

    private volatile Provider<PlayAudioConnectionViewModel> playAudioConnectionViewModelProvider;

    private volatile Provider<PlayAudioViewModel> playAudioViewModelProvider;

    private volatile Provider<RecordViewModel> recordViewModelProvider;

    private volatile Provider<SettingViewModel> settingViewModelProvider;

    private volatile Provider<SplashViewModel> splashViewModelProvider;

    private volatile Provider<SyncViewModel> syncViewModelProvider;

    private ViewModelComponentImpl(AppComponent componentParam,
        ActivityRetainedComponentImpl activityRetainedComponentImplParam, SavedStateHandle handleParam) {
      this.component = componentParam;
      this.activityRetainedComponentImpl = activityRetainedComponentImplParam;

    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap(
        ) {
      // Keys are fully qualified class names, because Hilt's default factory looks up the provider
      // by the requested ViewModel's class name. The expected size of 12 matches the twelve puts,
      // and ImmutableMap's build throws if a key repeats. The map is rebuilt on each call, but the
      // providers come from the cached fields.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(12).put("media.tun.recoderprivate.ui.main.billing.BillingViewModel", ((Provider) getBillingViewModelProvider())).put("media.tun.recoderprivate.ui.delete.DeleteRecordViewModel", ((Provider) getDeleteRecordViewModelProvider())).put("media.tun.recoderprivate.ui.main.file.FilesViewModel", ((Provider) getFilesViewModelProvider())).put("media.tun.recoderprivate.ui.main.billing.LicenseViewModel", ((Provider) getLicenseViewModelProvider())).put("media.tun.recoderprivate.ui.main.MainViewModel", ((Provider) getMainViewModelProvider())).put("media.tun.recoderprivate.ui.settings.notification.NotificationSettingViewModel", ((Provider) getNotificationSettingViewModelProvider()))
        .put("media.tun.recoderprivate.ui.play.PlayAudioConnectionViewModel", ((Provider) getPlayAudioConnectionViewModelProvider())).put("media.tun.recoderprivate.ui.play.PlayAudioViewModel", ((Provider) getPlayAudioViewModelProvider())).put("media.tun.recoderprivate.ui.main.record.RecordViewModel", ((Provider) getRecordViewModelProvider())).put("media.tun.recoderprivate.ui.settings.SettingViewModel", ((Provider) getSettingViewModelProvider())).put("media.tun.recoderprivate.ui.splash.SplashViewModel", ((Provider) getSplashViewModelProvider())).put("media.tun.recoderprivate.ui.sync.SyncViewModel", ((Provider) getSyncViewModelProvider()))
      .build();
    }

    /**
     * Receives the Application and the shared preferences; a new view model on each call.
     */
    private BillingViewModel createBillingViewModel() {
      return new BillingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule), component.getRecordPrefs());
    }

    /**
     * Caches by null check a ViewModelSwitchingProvider with id 0. Each provider getter below
     * follows this pattern with ids 0 to 11, and each id must match its case in
     * ViewModelSwitchingProvider.get.
     */
    private Provider<BillingViewModel> getBillingViewModelProvider(
        ) {
      Provider<BillingViewModel> local = billingViewModelProvider;
      if (local == null) {
        local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        billingViewModelProvider = local;
      }
      return local;
    }

/**
 * A new delete use case on each call, over the root's single repository.
 */
private DeleteRecordUseCase createDeleteUseCase() {
    return new DeleteRecordUseCase(IoDispatcherProvider.provide(), component.getRecordRepository());
}

      private DeleteRecordViewModel createDeleteRecordViewModel() {
        // Both use cases are new, but they share the one repository, so the records this view
        // model lists and the records it deletes come from the same source.
        return new DeleteRecordViewModel(createGetAllRecordUseCase(), createDeleteUseCase());
      }

      private Provider<DeleteRecordViewModel> getDeleteRecordViewModelProvider() {
        Provider<DeleteRecordViewModel> local = deleteRecordViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 1);
          deleteRecordViewModelProvider = local;
        }
        return local;
      }

      private FilesViewModel createFilesViewModel() {
        // Three new use cases (write, delete, read) that all work on the root's single repository.
        return new FilesViewModel(createInsertOrUpdateRecordUseCase(), createDeleteUseCase(), createGetAllRecordUseCase());
      }

      private Provider<FilesViewModel> getFilesViewModelProvider() {
        Provider<FilesViewModel> local = filesViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 2);
          filesViewModelProvider = local;
        }
        return local;
      }

      private LicenseViewModel createLicenseViewModel() {
        // Same inputs as BillingViewModel, passed in the opposite order: preferences first, then
        // the Application.
        return new LicenseViewModel(component.getRecordPrefs(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule));
      }

      private Provider<LicenseViewModel> getLicenseViewModelProvider() {
        Provider<LicenseViewModel> local = licenseViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 3);
          licenseViewModelProvider = local;
        }
        return local;
      }

      private MainViewModel createMainViewModel() {
        // Pairs the shared preferences with a new database migration use case.
        return new MainViewModel(component.getRecordPrefs(), createMigrateOldDatabaseUseCase());
      }

      private Provider<MainViewModel> getMainViewModelProvider() {
        Provider<MainViewModel> local = mainViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 4);
          mainViewModelProvider = local;
        }
        return local;
      }

      private NotificationSettingViewModel createNotificationSettingViewModel() {
        return new NotificationSettingViewModel(component.getRecordPrefs());
      }

      private Provider<NotificationSettingViewModel> getNotificationSettingViewModelProvider() {
        Provider<NotificationSettingViewModel> local = notificationSettingViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 5);
          notificationSettingViewModelProvider = local;
        }
        return local;
      }

      private PlayAudioConnectionViewModel createPlayAudioConnectionViewModel() {
        // Receives only the Application.
        return new PlayAudioConnectionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule));
      }

      private Provider<PlayAudioConnectionViewModel> getPlayAudioConnectionViewModelProvider() {
        Provider<PlayAudioConnectionViewModel> local = playAudioConnectionViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 6);
          playAudioConnectionViewModelProvider = local;
        }
        return local;
      }

      private PlayAudioViewModel createPlayAudioViewModel() {
        // A new delete use case and a new insert-or-update use case, both over the shared
        // repository.
        return new PlayAudioViewModel(createDeleteUseCase(), createInsertOrUpdateRecordUseCase());
      }

      private Provider<PlayAudioViewModel> getPlayAudioViewModelProvider() {
        Provider<PlayAudioViewModel> local = playAudioViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 7);
          playAudioViewModelProvider = local;
        }
        return local;
      }

      private RecordViewModel createRecordViewModel() {
        return new RecordViewModel(component.getRecordPrefs());
      }

      private Provider<RecordViewModel> getRecordViewModelProvider() {
        Provider<RecordViewModel> local = recordViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 8);
          recordViewModelProvider = local;
        }
        return local;
      }

      private SettingViewModel createSettingViewModel() {
        // Shared preferences, a new audio source use case, and the component's single analytics
        // helper.
        return new SettingViewModel(component.getRecordPrefs(), createGetAllAudioSourceUseCase(), component.getAnalyticsHelper());
      }

      private Provider<SettingViewModel> getSettingViewModelProvider() {
        Provider<SettingViewModel> local = settingViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 9);
          settingViewModelProvider = local;
        }
        return local;
      }

      private SplashViewModel createSplashViewModel() {
        return new SplashViewModel(component.getRecordPrefs());
      }

      private Provider<SplashViewModel> getSplashViewModelProvider() {
        Provider<SplashViewModel> local = splashViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 10);
          splashViewModelProvider = local;
        }
        return local;
      }

      private SyncViewModel createSyncViewModel() {
        // Four new use cases. The three drive ones each call createDriveSyncRepository, so this
        // view model ends up with three separate DriveSyncRepository objects over the same
        // preferences.
        return new SyncViewModel(createGetAllRecordUseCase(), createGetFolderIdUseCase(), createLogoutDriveUseCase(), createGetDriveAboutUseCase());
      }

      private Provider<SyncViewModel> getSyncViewModelProvider() {
        Provider<SyncViewModel> local = syncViewModelProvider;
        if (local == null) {
          local = new ViewModelSwitchingProvider<>(component, activityRetainedComponentImpl, viewModelComponentImpl, 11);
          syncViewModelProvider = local;
        }
        return local;
      }

      private MigrateOldDatabaseUseCase createMigrateOldDatabaseUseCase() {
        // Takes the database directly, not the repository, along with the Context and the IO
        // dispatcher.
        return new MigrateOldDatabaseUseCase(IoDispatcherProvider.provide(), ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule), component.getDatabase());
      }

      private LogoutDriveUseCase createLogoutDriveUseCase() {
        // Gets its own new DriveSyncRepository and the IO dispatcher; the constructor takes the
        // repository first.
        return new LogoutDriveUseCase(component.createDriveSyncRepository(), IoDispatcherProvider.provide());
      }

      private GetAllRecordUseCase createGetAllRecordUseCase() {
        // A new read use case over the root's single repository.
        return new GetAllRecordUseCase(IoDispatcherProvider.provide(), component.getRecordRepository());
      }

      private GetDriveAboutUseCase createGetDriveAboutUseCase() {
        return new GetDriveAboutUseCase(component.createDriveSyncRepository(), IoDispatcherProvider.provide());
      }

      private GetFolderIdUseCase createGetFolderIdUseCase() {
        return new GetFolderIdUseCase(component.createDriveSyncRepository(), IoDispatcherProvider.provide());
      }

      private GetAllAudioSourceUseCase createGetAllAudioSourceUseCase() {
        // Reads from the preferences instead of the record repository.
        return new GetAllAudioSourceUseCase(IoDispatcherProvider.provide(), component.getRecordPrefs());
      }

      private InsertOrUpdateRecordUseCase createInsertOrUpdateRecordUseCase() {
        // Built the same way as the service component's version: IO dispatcher plus the shared
        // repository.
        return new InsertOrUpdateRecordUseCase(IoDispatcherProvider.provide(), component.getRecordRepository());
      }

      /**
       * Keeps only the view model component and the id; get calls back into that component, so
       * every call builds a new view model.
       */
      private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        private final ViewModelComponentImpl viewModelComponentImpl;

        private final int id;

        ViewModelSwitchingProvider(AppComponent componentParam,
            ActivityRetainedComponentImpl activityRetainedComponentImplParam,
            ViewModelComponentImpl viewModelComponentImplParam, int idParam) {
          this.viewModelComponentImpl = viewModelComponentImplParam;
          this.id = idParam;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // The id picks the create method. Example: id 9 reaches createSettingViewModel, which
          // combines the shared preferences, a new GetAllAudioSourceUseCase and the shared
          // analytics helper.
          switch (id) {
            case 0: // media.tun.recoderprivate.ui.main.billing.BillingViewModel 
            return (T) viewModelComponentImpl.createBillingViewModel();

            case 1: // media.tun.recoderprivate.ui.delete.DeleteRecordViewModel 
            return (T) viewModelComponentImpl.createDeleteRecordViewModel();

            case 2: // media.tun.recoderprivate.ui.main.file.FilesViewModel 
            return (T) viewModelComponentImpl.createFilesViewModel();

            case 3: // media.tun.recoderprivate.ui.main.billing.LicenseViewModel 
            return (T) viewModelComponentImpl.createLicenseViewModel();

            case 4: // media.tun.recoderprivate.ui.main.MainViewModel 
            return (T) viewModelComponentImpl.createMainViewModel();

            case 5: // media.tun.recoderprivate.ui.settings.notification.NotificationSettingViewModel 
            return (T) viewModelComponentImpl.createNotificationSettingViewModel();

            case 6: // media.tun.recoderprivate.ui.play.PlayAudioConnectionViewModel 
            return (T) viewModelComponentImpl.createPlayAudioConnectionViewModel();

            case 7: // media.tun.recoderprivate.ui.play.PlayAudioViewModel 
            return (T) viewModelComponentImpl.createPlayAudioViewModel();

            case 8: // media.tun.recoderprivate.ui.main.record.RecordViewModel 
            return (T) viewModelComponentImpl.createRecordViewModel();

            case 9: // media.tun.recoderprivate.ui.settings.SettingViewModel 
            return (T) viewModelComponentImpl.createSettingViewModel();

            case 10: // media.tun.recoderprivate.ui.splash.SplashViewModel 
            return (T) viewModelComponentImpl.createSplashViewModel();

            case 11: // media.tun.recoderprivate.ui.sync.SyncViewModel 
            return (T) viewModelComponentImpl.createSyncViewModel();

            // An id outside 0 to 11 throws an AssertionError carrying that id.
            default: throw new AssertionError(id);
          }
        }
      }
    }

  }
}
