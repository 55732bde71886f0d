package app.fonts;

import androidx.core.provider.FontRequest;

/**
 * A font provider request with its identifier at hand.
 */
public final class FontQuery {
    public final FontRequest request;
    public final String identifier;

    public FontQuery(FontRequest request) {
        this.request = request;
        this.identifier = request.getIdentifier();
    }
}
