/*
 * Assembles a PackManager from its dependency providers each time get is called, so every call
 * builds a new manager.
 */
package app.oblanex;

import android.content.Context;

import common.ServiceConfig;
import playcore.LazyProvider;
import playcore.Provider;
import playcore.Providers;

import java.util.concurrent.Executor;

/**
 * Nine providers are kept and asked for values only inside get, not in the constructor.
 */
public final class ServiceFactory implements Provider {
   public final Provider<Context> contextProvider;
   public final Provider<PackStorage> storageProvider;
   public final Provider<PackStateTracker> stateTrackerProvider;
   public final Provider<PackService> serviceProvider;
   public final Provider<PackExtractor> extractorProvider;
   public final Provider<PackDispatcher> dispatcherProvider;
   public final Provider<ServiceConfig> configProvider;
   public final Provider<Executor> executorProvider;
   public final Provider<Executor> secondaryExecutorProvider;

   public ServiceFactory(Provider<Context> contextProvider, Provider<PackStorage> storageProvider, Provider<PackStateTracker> stateTrackerProvider, Provider<PackService> serviceProvider, Provider<PackExtractor> extractorProvider, Provider<PackDispatcher> dispatcherProvider, Provider<ServiceConfig> configProvider, Provider<Executor> executorProvider, Provider<Executor> secondaryExecutorProvider) {
      this.contextProvider = contextProvider;
      this.storageProvider = storageProvider;
      this.stateTrackerProvider = stateTrackerProvider;
      this.serviceProvider = serviceProvider;
      this.extractorProvider = extractorProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.configProvider = configProvider;
      this.executorProvider = executorProvider;
      this.secondaryExecutorProvider = secondaryExecutorProvider;
   }

   @Override
   public final Object get() {
      // The context provider must be a ContextProvider, or the cast throws ClassCastException.
      Context context = ((ContextProvider)this.contextProvider).get();
      PackStorage storage = this.storageProvider.get();
      PackStateTracker stateTracker = this.stateTrackerProvider.get();
      // The service and both executors are wrapped lazily, so their providers run only when
      // PackManager first asks for them; the other dependencies are resolved right away, in the
      // order written.
      LazyProvider service = Providers.lazy(this.serviceProvider);
      PackExtractor extractor = this.extractorProvider.get();
      PackDispatcher dispatcher = this.dispatcherProvider.get();
      ServiceConfig config = this.configProvider.get();
      LazyProvider executor = Providers.lazy(this.executorProvider);
      LazyProvider secondaryExecutor = Providers.lazy(this.secondaryExecutorProvider);
      // The nine arguments go in the constructor's parameter order, so a change to PackManager's
      // signature has to be made here too.
      return new PackManager(context, storage, stateTracker, service, extractor, dispatcher, config, executor, secondaryExecutor);
   }
}
