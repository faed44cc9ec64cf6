package parcel.impl;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

/*
 * FieldStream implementation backed by a Parcel.
 */
public final class ParcelFieldStream extends FieldStream {
  public final Parcel parcel;
  public final int start, end;
  public int position, nextId = -1;
  public final String prefix;
  /**
   * Maps each field id to the parcel offset of its size slot, so the next beginField can go back
   * and patch it.
   */
  public final SparseIntArray positions = new SparseIntArray();

  public ParcelFieldStream(Parcel parcel) {
    // Covers the parcel from its current position to the end of its data.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
  }
  
  public ParcelFieldStream(Parcel parcel, int start, int end, String prefix,
      ArrayMap nullMapStack,
      ArrayMap listStack,
      ArrayMap semanticTypeStack) {
    super(nullMapStack, listStack, semanticTypeStack);
    this.parcel = parcel;
    this.start = start;
    this.end = end;
    this.position = start;
    this.prefix = prefix;
  }
  
  @Override
  public final ParcelFieldStream beginNested() {
    int innerStart = parcel.dataPosition();
    // A stream that has not advanced yet hands its whole range to the child; otherwise the child
    // ends where this stream's scan stopped.
    int innerEnd = position == start ? end : position;
    return new ParcelFieldStream(parcel, innerStart, innerEnd, prefix + "  ",
        nullMapStack, listStack, semanticTypeStack);
  }
  
  /**
   * -1 means no field is open, so the first beginField patches nothing.
   */
  public int startedField = -1;
  
  @Override
  public final void beginField(int id) {
    // Patch the size of the previously started field before opening a new one
    if (startedField >= 0) {
      int fieldStart = positions.get(startedField);
      int currentPos = parcel.dataPosition();
      parcel.setDataPosition(fieldStart);
      // The size counts its own 8-byte header: a field opened at 100 with the next field starting
      // at 124 stores 24.
      parcel.writeInt(currentPos - fieldStart);
      parcel.setDataPosition(currentPos);
    }
    
    startedField = id;
    positions.put(id, parcel.dataPosition());
    // Placeholder size; only the next beginField call overwrites it.
    parcel.writeInt(0);
    parcel.writeInt(id);
  }
  
  @Override
  public final boolean hasField(int id) {
    // Skip forward field by field until the id is found or passed
    while (position < end) {
      if (nextId == id) return true;
      // Fields are written in ascending id order, so a larger id means this one is absent.
      if (nextId > id) return false;
      parcel.setDataPosition(position);
      int size = parcel.readInt();
      nextId = parcel.readInt();
      // Because size includes the header, position lands on the next field's size slot. The last
      // field's size is never patched and stays 0: it runs to the end.
      position += size > 0 ? size : end - position;
    }
    return nextId == id;
  }
}
