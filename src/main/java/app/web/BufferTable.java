package app.web;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table: the buffer it lives in and the table's position there.
 */
public class BufferTable {

    public ByteBuffer buffer;

    public int position;

    /**
     * Offset of a field from the table's position, found through the table's vtable; 0 when the
     * field was not written, including fields past the end of a shorter vtable.
     */
    public int offset(int vtableOffset) {
        int vtable = this.position - this.buffer.getInt(this.position);
        return vtableOffset < this.buffer.getShort(vtable) ? this.buffer.getShort(vtable + vtableOffset) : 0;
    }
}
