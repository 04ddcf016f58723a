/*
 * Reads a table inside a FlatBuffers-style ByteBuffer: reset finds the table's vtable from the
 * root offset, and getFieldOffset looks up field slots in that vtable.
 */
package flatbuffers.table;

import support.TableSupport;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer buffer;
    public int vtableLength;
    public int vtableOffset;
    public int rootOffset;

    public BufferTable() {
        if (TableSupport.INSTANCE == null) {
            TableSupport.INSTANCE = new TableSupport();
        }
    }

    public final void reset(int rootOffset, ByteBuffer byteBuffer) {
        buffer = byteBuffer;
        if (byteBuffer != null) {
            this.rootOffset = rootOffset;
            // The int stored at the root is a signed distance back to the vtable; for example,
            // root 100 holding 12 puts the vtable at 88. The vtable's first short is its length in
            // bytes.
            vtableOffset = rootOffset - byteBuffer.getInt(rootOffset);
            vtableLength = buffer.getShort(vtableOffset);
            return;
        }
        // With a null buffer, vtableLength is 0, so every later lookup returns 0 without touching
        // the buffer.
        this.rootOffset = 0;
        vtableOffset = 0;
        vtableLength = 0;
    }

    // 偏移超出 vtable 长度时返回 0
    public final int getFieldOffset(int offset) {
        return offset < vtableLength ? buffer.getShort(vtableOffset + offset) : 0;
    }
}
