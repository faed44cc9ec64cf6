// Stand-in for emoji2's flatbuffer table (MetadataItem): buffer, position and the vtable field lookup.
package app.font;

import java.nio.ByteBuffer;

public class FontTable {
    public ByteBuffer buffer;
    public int position;

    public int fieldOffset(int vtableOffset) {
        int vt = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vt) ? buffer.getShort(vt + vtableOffset) : 0;
    }
}
