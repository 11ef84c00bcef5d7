/*
 * Binder stub for the interface descriptor com.tools.service.IMyService. It registers itself as
 * the local interface, so asBinder returns this same object. onTransact turns incoming codes 1 and
 * 2 into calls to getToken and computeResult and writes the results into the reply parcel. Codes
 * it does not know pass to Binder's own handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MyServiceStub extends Binder implements RemoteService {
    public MyServiceStub() {
        this.attachInterface(this, "com.tools.service.IMyService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.tools.service.IMyService");
                return true;
            case 1:
                // enforceInterface throws if the caller did not write this same descriptor first,
                // so both sides must use the exact same string.
                data.enforceInterface("com.tools.service.IMyService");
                String _result0 = this.getToken();
                reply.writeNoException();
                reply.writeString(_result0);
                return true;
            case 2:
                data.enforceInterface("com.tools.service.IMyService");
                // The caller must write the two ints in this order, because they are read back in
                // sequence.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _result = this.computeResult(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
