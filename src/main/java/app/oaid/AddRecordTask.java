/*
 * Adds one upload record to the shared pending list in UploadScheduler and, when asked, flushes
 * the reporter's data through UploadState. The list is changed only while the main Looper's
 * monitor is held, so other code that takes the same lock sees a consistent list.
 */
package app.oaid;

import android.os.Looper;

import java.util.Vector;

public final class AddRecordTask extends Task {
    public final Reporter reporter;
    public final UploadRecord record;
    public final boolean flushAfterAdd;

    @Override
    public final void run() {
        try {
            synchronized (Looper.getMainLooper()) {
                UploadRecord record = this.record;
                Vector<UploadRecord> nop = UploadScheduler.pendingRecords;
                try {
                    synchronized (Looper.getMainLooper()) {
                        // A null record is skipped, and a record already in the list is not added
                        // again, so running the same task twice leaves the list unchanged.
                        if (record != null) {
                            if (!UploadScheduler.pendingRecords.contains(record)) {
                                UploadScheduler.pendingRecords.add(record);
                            }
                        }
                    }
                } catch (Throwable nop1) {
                }
            }

            if (!this.flushAfterAdd) {
                return;
            }

            // Runs only after the lock is released. Any failure here or above is printed rather
            // than rethrown, so the executor thread keeps going.
            UploadState.flush(reporter.reportData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public AddRecordTask(Reporter reporter, UploadRecord record, boolean flushAfterAdd) {
        super();
        this.reporter = reporter;
        this.record = record;
        this.flushAfterAdd = flushAfterAdd;
    }
}
