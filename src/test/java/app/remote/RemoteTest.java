/*
 * Sends parcels from a RemoteProxy to a RemoteStub in the same process and reads the replies.
 * Doubler answers code 1 by doubling the int it reads, and code 2 by writing an exception. The
 * test checks three things: the reply value, that the written exception is rethrown to the caller,
 * and that a proxy built with a different descriptor gets a SecurityException instead of a reply.
 */
package app.remote;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
  private static final String DESCRIPTOR = "app.remote.IDoubler";

  /** Code 1 doubles an int; code 2 answers with an exception. */
  static final class Doubler extends RemoteStub {
    Doubler() {
      super(DESCRIPTOR);
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
      if (code == 2) {
        reply.writeException(new IllegalStateException("refused"));
        return true;
      }
      // Only code 1 reaches this point, so the request is expected to carry one int.
      int value = data.readInt();
      reply.writeNoException();
      reply.writeInt(2 * value);
      return true;
    }
  }

  @Test
  public void roundTripsATransactionAndRejectsAWrongToken() throws Exception {
    Doubler stub = new Doubler();
    RemoteProxy proxy = new RemoteProxy(stub, DESCRIPTOR, 0) {};

    Parcel data = proxy.newRequest();
    data.writeInt(21);
    Parcel reply = proxy.transact(data, 1);
    assertEquals(42, reply.readInt());
    // The reply parcel is handed to the caller, who recycles it after reading.
    reply.recycle();

    Parcel failing = proxy.newRequestByKind();
    // The exception the stub writes for code 2 reaches the caller as the same type, with its
    // message intact.
    assertEquals("refused", assertThrows(IllegalStateException.class, () -> proxy.transactForReply(failing, 2)).getMessage());

    RemoteProxy stranger = new RemoteProxy(stub, "other.Descriptor", 0) {};
    Parcel wrong = stranger.newRequest();
    wrong.writeInt(1);
    // The only difference from the first proxy is the descriptor, so the refusal must come from
    // that descriptor not matching the stub's.
    assertThrows(SecurityException.class, () -> stranger.transactVoid(wrong, 1));
  }
}
