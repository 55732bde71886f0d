/*
 * Holds the Android context, the asset pack extraction service and an extraction handler, all
 * stored once by the constructor, plus a logger tagged "AssetPackExtractionService"; the class
 * itself adds no behavior beyond that state.
 */
package app.oblanex;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import logging.TagLogger;
import playcore.ExtractionServiceBase;

public final class ExtractionServiceDelegate extends ExtractionServiceBase {
   public final TagLogger logger = new TagLogger("AssetPackExtractionService");
   public final Context context;
   public final AssetPackExtractionService service;
   public final ExtractionHandler extractionHandler;

   public ExtractionServiceDelegate(Context context, AssetPackExtractionService service, ExtractionHandler extractionHandler) {
      this.context = context;
      this.service = service;
      this.extractionHandler = extractionHandler;
   }

}
