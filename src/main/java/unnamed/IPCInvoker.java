/*
 * Binder interface with a single call that sends a Bundle and an optional callback across
 * processes and gets a Bundle back. Stub.asInterface returns the object itself when the binder is
 * local; otherwise it returns a Proxy that marshals invoke into a transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCInvoker extends IInterface {
    abstract class Stub extends Binder implements IPCInvoker {

        public static IPCInvoker asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process under the same descriptor,
            // so calls skip marshalling.
            android.os.IInterface iin = obj
                    .queryLocalInterface("com.vivo.vms.IPCInvoke");
            if (((iin != null) && (iin instanceof IPCInvoker))) {
                return ((IPCInvoker) iin);
            }
            return new Proxy(obj);
        }

        public static class Proxy implements IPCInvoker {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle invoke(Bundle param, IPCCallback callback)
                    throws RemoteException {
                android.os.Parcel data = Parcel.obtain();
                android.os.Parcel reply = Parcel
                        .obtain();
                Bundle result = null;
                try {
                    data.writeInterfaceToken("com.vivo.vms.IPCInvoke");
                    if (param != null) {
                        // A 1/0 flag precedes the bundle, so a null param survives the trip; the
                        // reply is read back the same way.
                        data.writeInt(1);
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((callback != null) ? callback
                            .asBinder() : null);
                    // Transaction code 1 with flags 0 is a synchronous call that blocks until the
                    // reply arrives; readException then rethrows any exception the other side
                    // reported.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    if ((0 != reply.readInt())) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    // Both parcels go back to the pool even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

    Bundle invoke(Bundle param, IPCCallback callback)
            throws RemoteException;
}
