/*
 * Throttles and runs the background upload pass and holds state shared with other classes.
 * scheduleUpload starts at most one pass per minute on the shared executor. The pass uploads,
 * flushes pending records and clears the cache, and then queues the static upload job and a
 * cleanup task. pendingRecords is the list that AddRecordTask fills; the other helpers read
 * preferences, build cache paths and test stack-trace lines.
 */
package app.oaid;

import android.content.Context;

import java.util.Vector;
import java.util.concurrent.RejectedExecutionException;

public final class UploadScheduler {
    public static Vector<UploadRecord> pendingRecords = new Vector<UploadRecord>();
    /**
     * Starts at 0, so the first call always passes the throttle, since the current time minus 0
     * far exceeds 60000.
     */
    public static long lastRunTime = 0;

    public static void scheduleUpload(final Context context) {
        try {
            // runs at most once per minute
            if (System.currentTimeMillis() - lastRunTime < 60000L) {
                return;
            }

            // Set before the task is queued, so a call within the next 60000 ms returns early even
            // if queueing fails.
            lastRunTime = System.currentTimeMillis();
            ThreadPools.executor.execute(new Task() {
                @Override
                public final void run() {
                    try {
                        String uploadType = "c";
                        // The config captures the running flag before it is cleared, so this pass
                        // sees the earlier value.
                        UploadConfig config = new UploadConfig(UploadState.running);
                        UploadState.running = false;
                        Vector<UploadRecord> records = UploadScheduler.pendingRecords;
                        UploadState.performUpload(context, config, uploadType);
                        UploadState.flushPending(context);
                        UploadState.clearCache(context);
                        // A RejectedExecutionException from a full or shut-down executor is
                        // dropped silently; other errors are reported.
                        ThreadPools.executor
                                .execute(new StaticUploader.UploadTask(context, 3));
                        ThreadPools.executor.execute(new CleanupTask(context));
                    } catch (RejectedExecutionException ignored) {
                    } catch (Throwable e) {
                        Reporter.report(e, "Lg", "proL");
                    }
                }
            });
        } catch (Throwable e) {
            Reporter.report(e, "Lg", "proL");
        }
    }

    public static String getConfigValue(Context context, String key) {
        // A missing key returns an empty string.
        return context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static String getCacheFilePath(Context context, String fileName) {
        // For a files directory D and fileName "e", the result is D/a/e.
        return context.getFilesDir().getAbsolutePath() + "/a/" + fileName;
    }

    /**
     * Returns true when any prefix matches a trimmed line that starts with "at ", contains the
     * prefix plus a dot, ends with ")" and does not mention uncaughtException. For example, prefix
     * "app" matches "  at app.oaid.X.run(X.java:5)". A null line gives false.
     */
    public static boolean isAppStackTrace(String[] packagePrefixes, String line) {
        if (line != null) {
            try {
                for (String prefix : packagePrefixes) {
                    String stripped = line.trim();
                    if (stripped.startsWith("at ") && stripped.contains(prefix + ".") &&
                            stripped.endsWith(")") && !stripped.contains("uncaughtException")) {
                        return true;
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
