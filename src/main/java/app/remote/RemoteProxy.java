/*
 * Builds binder request parcels headed with an interface token and sends them through a binder,
 * managing parcel recycling. A request comes from newRequest or newRequestByKind and is passed to
 * one transact method, which recycles it after the call. The methods that return a reply hand it
 * to the caller to recycle. Errors written into the reply by the remote side surface through
 * readException.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;
    public RemoteProxy(IBinder binder, String descriptor, int kind) { this.binder = binder; this.descriptor = descriptor; this.kind = kind; }
    /**
     * The interface token goes first so that the receiving stub's enforceInterface check matches
     * this descriptor.
     */
    public Parcel newRequest() { Parcel data = Parcel.obtain(); data.writeInterfaceToken(descriptor); return data; }
    public void transactVoid(Parcel data, int code) {
        // The reply is read only for a remote exception and then recycled. Writing `throw
        // rethrow(t)` lets the compiler see a throw, while rethrow itself throws t unchanged,
        // checked or not.
        try { Parcel reply = Parcel.obtain(); try { binder.transact(code, data, reply, 0); reply.readException(); } finally { data.recycle(); reply.recycle(); } } catch (Throwable t) { throw rethrow(t); }
    }
    public void sendVoid(Parcel data, int code) {
        try { Parcel reply = Parcel.obtain(); try { binder.transact(code, data, reply, 0); reply.readException(); } finally { data.recycle(); reply.recycle(); } } catch (Throwable t) { throw rethrow(t); }
    }
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // The reply is returned unrecycled, so the caller owns it and must recycle it; it is
        // recycled here when transact or readException throws.
        try { binder.transact(code, data, reply, 0); reply.readException(); return reply; } catch (RemoteException | RuntimeException e) { reply.recycle(); throw e; } finally { data.recycle(); }
    }
    public Parcel transactForReply(Parcel data, int code) {
        // The reply is returned only when transact and readException both succeed. Otherwise it is
        // recycled and the failure is rethrown without a checked declaration, so callers need no
        // try block.
        try { Parcel reply = Parcel.obtain(); try { binder.transact(code, data, reply, 0); reply.readException(); } catch (RemoteException | RuntimeException e) { reply.recycle(); throw e; } finally { data.recycle(); } return reply; } catch (Throwable t) { throw rethrow(t); }
    }
    // A one-way call has no reply parcel.
    public void transactOneway(Parcel data, int code) throws RemoteException {
        // FLAG_ONEWAY returns without waiting for the remote side, so no remote exception can be
        // read back.
        try { binder.transact(code, data, null, IBinder.FLAG_ONEWAY); } finally { data.recycle(); }
    }
    public Parcel newRequestByKind() {
        switch (kind) {
            case 0: { Parcel request = Parcel.obtain(); request.writeInterfaceToken(descriptor); return request; }
            default: { Parcel request = Parcel.obtain(); request.writeInterfaceToken(descriptor); return request; }
        }
    }
    public Parcel transactReply(Parcel data, int code) {
        try { Parcel reply = Parcel.obtain(); try { binder.transact(code, data, reply, 0); reply.readException(); } catch (RemoteException | RuntimeException e) { reply.recycle(); throw e; } finally { data.recycle(); } return reply; } catch (Throwable t) { throw rethrow(t); }
    }
    /**
     * Every branch returns the same binder, whatever the kind.
     */
    @Override public final IBinder asBinder() {
        switch (kind) {
            case 0: return binder;
            case 1: return binder;
            case 2: return binder;
            default: return binder;
        }
    }
    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}
