package app.oblanex;

import android.content.Context;

import common.ServiceConfig;
import playcore.LazyProvider;

/**
 * Holds the parts ServiceFactory builds it from.
 */
public final class PackManager {
   public final Context context;
   public final PackStorage storage;
   public final PackStateTracker stateTracker;
   public final LazyProvider service;
   public final PackExtractor extractor;
   public final PackDispatcher dispatcher;
   public final ServiceConfig config;
   public final LazyProvider executor;
   public final LazyProvider secondaryExecutor;

   public PackManager(Context context, PackStorage storage, PackStateTracker stateTracker, LazyProvider service, PackExtractor extractor, PackDispatcher dispatcher, ServiceConfig config, LazyProvider executor, LazyProvider secondaryExecutor) {
      this.context = context;
      this.storage = storage;
      this.stateTracker = stateTracker;
      this.service = service;
      this.extractor = extractor;
      this.dispatcher = dispatcher;
      this.config = config;
      this.executor = executor;
      this.secondaryExecutor = secondaryExecutor;
   }
}
