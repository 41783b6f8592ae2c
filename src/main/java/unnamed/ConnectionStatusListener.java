/*
 * Binder IPC interface that delivers a single int status to onStatusChanged across processes. The
 * stub side receives transactions and calls the local onStatusChanged, and the proxy side packs
 * the status into a Parcel and sends it to the remote binder. asInterface picks between them, and
 * both sides must agree on the same descriptor string and transaction code.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ConnectionStatusListener extends IInterface {

    public abstract class ConnectionStatusStub extends Binder implements ConnectionStatusListener {
        public ConnectionStatusStub() {
            this.attachInterface(this, "io.rong.imlib.IConnectionStatusListener");
        }

        public static ConnectionStatusListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface("io.rong.imlib.IConnectionStatusListener");
            // A local object implementing the interface means the caller is in the same process,
            // so it is used directly; otherwise calls go through a proxy.
            return (localInterface == null || !(localInterface instanceof ConnectionStatusListener)) ? new ConnectionStatusProxy(binder) : ((ConnectionStatusListener) localInterface);
        }

         @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION carries a status; INTERFACE_TRANSACTION answers with the
            // descriptor, and other codes go to Binder's default handling.
            if(code != (IBinder.FIRST_CALL_TRANSACTION + 0)) {
                switch(code) {
                    case IBinder.INTERFACE_TRANSACTION: {
                        reply.writeString("io.rong.imlib.IConnectionStatusListener");
                        return true;
                    }
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                }
            }
            else {
                // Checks the interface token the proxy writes first, then reads the int in the
                // order it was written.
                data.enforceInterface("io.rong.imlib.IConnectionStatusListener");
                this.onStatusChanged(data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

         public static class ConnectionStatusProxy implements ConnectionStatusListener {
            public IBinder remote;

            public ConnectionStatusProxy(IBinder binder) {
                super();
                this.remote = binder;
            }

             @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onStatusChanged(int status) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("io.rong.imlib.IConnectionStatusListener");
                    data.writeInt(status);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Surfaces any exception the remote side wrote into the reply.
                    reply.readException();
                } catch (RemoteException e) {
                    // the remote listener is no longer reachable
                } finally {
                    // Both parcels go back to the pool whether or not the call failed.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    void onStatusChanged(int status);
}
