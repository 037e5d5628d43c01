/*
 * Declares the Dagger component tree used by Hilt, with one @Component at the root and seven
 * subcomponents beneath it. Each child is tied to its parent by a small module whose subcomponents
 * attribute and @Binds method expose the child's Builder under Hilt's generic builder type.
 * SingletonC adds the builders for ActivityRetainedC and ServiceC, ActivityRetainedC adds those
 * for ActivityC and ViewModelC, ActivityC adds FragmentC and ViewC, and FragmentC adds
 * ViewWithFragmentC. The injector interfaces a component extends decide which Android classes are
 * filled from it, and a child can use every binding of its ancestors.
 */
package com.renvonix.guaitime.app;

import com.renvonix.guaitime.alarm.activity.AlarmActivity_GeneratedInjector;
import com.renvonix.guaitime.alarm.di.AlarmModule;
import com.renvonix.guaitime.alarm.receiver.AlarmReschedulingReceiver_GeneratedInjector;
import com.renvonix.guaitime.alarm.receiver.PostUpcomingAlarmNotificationReceiver_GeneratedInjector;
import com.renvonix.guaitime.alarm.service.AlarmService_GeneratedInjector;
import com.renvonix.guaitime.core.data.di.DataAccessorsModule;
import com.renvonix.guaitime.core.storage.database.di.DatabaseModule;
import com.renvonix.guaitime.core.storage.datastore.di.DataStoreModule;
import com.renvonix.guaitime.core.ui.sound.di.SoundModule;
import com.renvonix.guaitime.features.add_edit_alarm.AddEditAlarmViewModel_HiltModules;
import com.renvonix.guaitime.features.add_edit_alarm.di.AddEditAlarmModule;
import com.renvonix.guaitime.features.alarm.AlarmViewModel_HiltModules;
import com.renvonix.guaitime.features.custom_code_scanner.CustomCodeScannerViewModel_HiltModules;
import com.renvonix.guaitime.features.di.FeaturesModule;
import com.renvonix.guaitime.features.disable_alarm_scanner.DisableAlarmScannerViewModel_HiltModules;
import com.renvonix.guaitime.features.home.HomeViewModel_HiltModules;
import com.renvonix.guaitime.features.introduction.IntroductionViewModel_HiltModules;
import com.renvonix.guaitime.features.menu.MenuViewModel_HiltModules;
import com.renvonix.guaitime.features.optimization.OptimizationViewModel_HiltModules;
import com.renvonix.guaitime.features.optimization.di.OptimizationModule;
import com.renvonix.guaitime.features.rate.RateViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing Hilt components that are generated based on what is installed in the apk.
 */
public final class QRAlarmApplication_HiltComponents {
  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          AlarmModule.class,
          ApplicationContextModule.class,
          DataAccessorsModule.class,
          DataStoreModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          SoundModule.class
      }
  )
  public abstract static class SingletonC implements QRAlarmApplication_GeneratedInjector,
      AlarmReschedulingReceiver_GeneratedInjector,
      PostUpcomingAlarmNotificationReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Only the nested types are used, and the private constructor keeps the outer class from being
   * instantiated.
   */
  private QRAlarmApplication_HiltComponents() {
  }

  /**
   * SingletonC lists this module, which makes ActivityRetainedC a child of the application
   * component so it can read the application's singleton bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements AlarmService_GeneratedInjector, ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceC installs no modules, so the alarm service, whose injector it extends, is filled
     * only from SingletonC's bindings.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, so ServiceC is a direct child of the application component and not of
   * any activity component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder to ServiceComponentBuilder, pairing with the service builder entry
     * point that SingletonC extends.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * A component which computes information for ViewModels.
   */
  @Subcomponent(
      modules = {
          AddEditAlarmModule.class,
          AddEditAlarmViewModel_HiltModules.BindsModule.class,
          AlarmViewModel_HiltModules.BindsModule.class,
          CustomCodeScannerViewModel_HiltModules.BindsModule.class,
          DisableAlarmScannerViewModel_HiltModules.BindsModule.class,
          FeaturesModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IntroductionViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          OptimizationModule.class,
          OptimizationViewModel_HiltModules.BindsModule.class,
          RateViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // The three feature modules, AddEditAlarmModule, FeaturesModule and OptimizationModule, sit
    // only in ViewModelC. Their bindings are visible to ViewModels but not to ActivityC, which is
    // a sibling rather than a parent.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This module is listed under ActivityRetainedC and not ActivityC, so ViewModelC descends from
   * the retained component. That gives it the bindings of HiltWrapper_SavedStateHandleModule and
   * the retained-scope instances.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Because this binding sits in ActivityRetainedC, ActivityC, as that component's child, can
     * resolve ViewModelComponentBuilder as well.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AddEditAlarmViewModel_HiltModules.KeyModule.class,
          AlarmViewModel_HiltModules.KeyModule.class,
          CustomCodeScannerViewModel_HiltModules.KeyModule.class,
          DisableAlarmScannerViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IntroductionViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          OptimizationViewModel_HiltModules.KeyModule.class,
          RateViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedC holds the KeyModule of the same nine ViewModels whose BindsModule is in
    // ViewModelC, so adding or removing a ViewModel means editing both lists. Its
    // @ActivityRetainedScoped bindings give one instance per component, shared by the ActivityC
    // and ViewModelC built beneath it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Extends the AlarmActivity and MainActivity injectors, so both activities are filled here from
   * its own modules plus those of ActivityRetainedC and SingletonC.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements AlarmActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Extends ActivityComponentBuilder without adding methods, so it offers exactly the calls that
    // interface declares.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * ActivityRetainedC installs this module, so every ActivityC is built from a retained component
   * and shares that component's scoped instances.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder to ActivityComponentBuilder, pairing with the activity builder
     * entry point that ActivityRetainedC extends.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * FragmentC adds only the ViewWithFragment builder module and extends no fragment injector, so
     * every other binding it offers comes from ActivityC and the components above it.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so each FragmentC hangs below the activity component it was built
   * from.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder to FragmentComponentBuilder, pairing with the fragment builder
     * entry point that ActivityC extends.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the ViewWithFragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentC is a leaf with no modules and no injectors, so it only passes on the
     * bindings of FragmentC and the components above it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Putting this module in FragmentC rather than ActivityC is what separates fragment-bound views
   * from plain views under ViewC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the builder for the ViewWithFragment builder entry point that FragmentC extends.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewC is likewise a leaf. As a child of ActivityC it sees activity-level bindings but none
     * of FragmentC's.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC next to FragmentCBuilderModule, which makes ViewC and FragmentC
   * siblings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder to ViewComponentBuilder, pairing with the view builder entry point
     * that ActivityC extends.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }
}
