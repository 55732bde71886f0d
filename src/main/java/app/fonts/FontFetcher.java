package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontsContractCompat;

public final class FontFetcher {
    private FontFetcher() {
    }

    /**
     * Asks the request's font provider for its fonts; throws when the provider is not installed.
     */
    public static FetchResult fetch(Context context, FontQuery query) throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, query.request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        FontEntry[] fonts = null;
        if (infos != null) {
            fonts = new FontEntry[infos.length];
            for (int i = 0; i < infos.length; i++) {
                fonts[i] = new FontEntry(infos[i]);
            }
        }
        return new FetchResult(result.getStatusCode(), fonts);
    }
}
