package playcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A binder of the extraction service, found in its own process as the local interface.
 */
public abstract class ExtractionServiceBase extends Binder implements IInterface {
    protected ExtractionServiceBase() {
        // Attaching under DESCRIPTOR is what lets BinderStubs.asInterface return this object
        // instead of a proxy.
        attachInterface(this, BinderStubs.DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
