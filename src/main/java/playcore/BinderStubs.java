package playcore;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The stub side of the extraction service's binder interface.
 */
public final class BinderStubs {
    public static final String DESCRIPTOR = "playcore.ExtractionService";

    private BinderStubs() {
    }

    /**
     * The local interface when the binder lives in this process, else a proxy over the binder.
     */
    public static IInterface asInterface(IBinder binder) {
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // A binder attached under DESCRIPTOR in this process, such as an ExtractionServiceBase,
        // comes back as itself.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local != null ? local : new Proxy(binder);
    }

    public static final class Proxy implements IInterface {
        public final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
