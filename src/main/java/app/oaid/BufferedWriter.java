/*
 * Collects written bytes in memory and hands them back all at once. writeBytes appends to the
 * buffer, and drainBuffer returns everything written since the last drain and starts a fresh
 * buffer.
 */
package app.oaid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BufferedWriter extends ByteSink {
    public ByteArrayOutputStream buffer;

    public BufferedWriter(ByteSink sink) {
        super(sink);
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public final void writeBytes(byte[] bytes) {
        try {
            this.buffer.write(bytes);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final byte[] drainBuffer(byte[] input) {
        byte[] drained = this.buffer.toByteArray();

        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The closed buffer is replaced so that later writes start empty. The input argument to
        // drainBuffer plays no part in the result.
        this.buffer = new ByteArrayOutputStream();
        return drained;
    }
}
