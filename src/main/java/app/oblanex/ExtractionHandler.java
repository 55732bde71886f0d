package app.oblanex;

import android.os.Handler;
import android.os.Looper;

/**
 * The thread the extraction service's work is posted to.
 */
public final class ExtractionHandler extends Handler {
   public ExtractionHandler(Looper looper) {
      super(looper);
   }
}
