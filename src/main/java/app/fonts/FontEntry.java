package app.fonts;

import androidx.core.provider.FontsContractCompat;

/**
 * One font a provider returned, with its result code at hand.
 */
public final class FontEntry extends FontsContractCompat.FontInfo {
    public final int resultCode;

    public FontEntry(FontsContractCompat.FontInfo info) {
        super(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
        this.resultCode = info.getResultCode();
    }
}
