package parcel.impl;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFieldStreamTest {

  @Test
  public void writesFieldSizesAndFindsFields() {
    Parcel parcel = Parcel.obtain();
    ParcelFieldStream out = new ParcelFieldStream(parcel);
    // Field 1 is a size int, an id int and one data int: 12 bytes. Field 2 starts at 12 and takes
    // 16.
    out.beginField(1);
    parcel.writeInt(11);
    out.beginField(2);
    parcel.writeInt(22);
    parcel.writeInt(23);
    out.beginField(3);
    parcel.writeInt(33);

    // Each size counts its 8-byte header and is patched by the next beginField.
    parcel.setDataPosition(0);
    assertEquals(12, parcel.readInt());
    assertEquals(1, parcel.readInt());
    parcel.setDataPosition(12);
    assertEquals(16, parcel.readInt());

    parcel.setDataPosition(0);
    ParcelFieldStream in = new ParcelFieldStream(parcel);
    // Field 1 is skipped by its size, and the position is left at field 2's data.
    assertTrue(in.hasField(2));
    assertEquals(22, parcel.readInt());
    assertEquals(23, parcel.readInt());
    assertTrue(in.hasField(3));
    assertEquals(33, parcel.readInt());
    // An id past the last field is absent.
    assertFalse(in.hasField(10));
    parcel.recycle();

    // Ids compare as numbers: looking up absent 5 stops at 10 and leaves 10 and 60 to be found.
    parcel = Parcel.obtain();
    out = new ParcelFieldStream(parcel);
    for (int id : new int[] {1, 10, 60}) {
      out.beginField(id);
      parcel.writeInt(id * 11);
    }
    parcel.setDataPosition(0);
    in = new ParcelFieldStream(parcel);
    assertFalse(in.hasField(5));
    assertTrue(in.hasField(10));
    assertEquals(110, parcel.readInt());
    assertTrue(in.hasField(60));
    assertEquals(660, parcel.readInt());
    parcel.recycle();
  }
}
