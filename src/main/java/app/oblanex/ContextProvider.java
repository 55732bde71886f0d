package app.oblanex;

import android.content.Context;

import playcore.Provider;

public final class ContextProvider implements Provider<Context> {
   public final Context context;

   public ContextProvider(Context context) {
      this.context = context;
   }

   @Override
   public Context get() {
      return context;
   }
}
