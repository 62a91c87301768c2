/*
 * Binder interface for a remote audio engine with two calls: asking whether a numbered feature is
 * supported, and setting a string key to a string value. Stub.asInterface returns the local object
 * when the binder is in the same process and implements this interface; otherwise it wraps the
 * binder in Proxy. Proxy writes the interface token and then the arguments into a Parcel, makes a
 * blocking transact with a fixed code, rethrows any remote exception and reads the result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HwAudioEngine extends IInterface{
   public static abstract class Stub extends Binder implements HwAudioEngine  {
        public static  HwAudioEngine asInterface(IBinder obj)  {
            // A null binder gives null rather than a proxy.
            if ( obj  == null)  {
                return null ;
            }
            IInterface localInterface = obj.queryLocalInterface("com.huawei.multimedia.audioengine.IHwAudioEngine");
            return ( localInterface == null || !( localInterface instanceof     HwAudioEngine)) ? new Proxy( obj)  :
                    (     HwAudioEngine) localInterface ;
        }

       public static  class Proxy implements     HwAudioEngine{
            public IBinder  remote ;
            public Proxy ( IBinder iBinder) {
                remote = iBinder ;
            }

           @Override
           public IBinder asBinder() {
               return remote;
           }

           @Override
           public boolean isFeatureSupported(int feature) throws RemoteException {
               boolean ret = false ;
               Parcel data = Parcel.obtain() ;
               Parcel reply = Parcel.obtain() ;

               try {
                    data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                    data.writeInt(feature);
                    // Code 2 selects the feature query on the remote side; flag 0 makes the call
                    // wait for the reply.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as supported.
                    ret = reply.readInt() != 0;
                    return ret;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

           }

           @Override
           public void setParameter(String key, String value) throws RemoteException {

               Parcel data = Parcel.obtain() ;
               Parcel reply = Parcel.obtain() ;

               try {
                   data.writeInterfaceToken("com.huawei.multimedia.audioengine.IHwAudioEngine");
                   data.writeString(key);
                   data.writeString(value);
                   // Code 3; the reply carries nothing but a possible exception.
                   remote.transact(3, data, reply, 0);
                   reply.readException();
               } finally {
                   reply.recycle();
                   data.recycle();
               }
           }

       }
    }

boolean isFeatureSupported(int feature) throws RemoteException;

void setParameter(String key, String value) throws RemoteException;

}
