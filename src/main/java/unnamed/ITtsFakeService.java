/*
 * Binder interface that declares no calls of its own beyond asBinder. Stub answers only the
 * standard interface-descriptor query and passes every other transaction code to Binder's default
 * handling. asInterface returns the local Stub when the binder lives in the same process, and
 * otherwise wraps the remote binder in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

   public interface ITtsFakeService extends IInterface {

        abstract class Stub extends Binder implements ITtsFakeService {
            private static final String DESCRIPTOR = "com.qq.reader.plugin.tts.ITtsFakeService";

            public Stub() {
                // Registering the descriptor lets queryLocalInterface in asInterface hand this
                // object back directly to callers in the same process.
                this.attachInterface(this, DESCRIPTOR);
            }

            public static ITtsFakeService asInterface(IBinder obj) {
                if (obj == null) {
                    return null;
                }
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof ITtsFakeService)
                    return (ITtsFakeService) iin;
                // Any other non-null binder, such as one from another process, is wrapped in a
                // Proxy that exposes only asBinder.
                return new ITtsFakeService.Stub.Proxy(obj);
            }

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                switch (code) {
                    case INTERFACE_TRANSACTION:
                        reply.writeString(DESCRIPTOR);
                        return true;
                }
                return super.onTransact(code, data, reply, flags);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            public static class Proxy implements ITtsFakeService {
                public IBinder mRemote;

                public Proxy(IBinder remote) {
                    this.mRemote = remote;
                }

                @Override
                public IBinder asBinder() {
                    return this.mRemote;
                }
            }
        }
    }
