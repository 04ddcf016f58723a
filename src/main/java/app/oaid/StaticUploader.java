/*
 * Writes and ships upload data in the background. UploadTask runs one of three jobs chosen by
 * type: 1 saves a single chunk, 2 joins a list of chunks and saves the result, and 3 builds
 * options with a disk-backed sink and cache store and then starts UploadClient. Saving goes
 * through saveUploadData, which sends the bytes under a fresh random key. Types 1 and 2 hold the
 * StaticUploader class lock while saving, the same lock that enqueueTask synchronizes on.
 */
package app.oaid;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public final class StaticUploader {
    public static final class UploadTask extends Task {
        public int type;
        public Context context;
        /**
         * chunks is read only by type 2 and chunk only by type 1. Each must be set after
         * construction and before the task runs.
         */
        public List<DataChunk> chunks;
        public DataChunk chunk;

        public UploadTask(Context context, int type) {
            super();
            this.context = context;
            this.type = type;
        }

        @Override
        public final void run() {
            Class<?> locked = StaticUploader.class;
            if (this.type == 1) {
                try {
                    // The fields are public, so they are checked again inside the lock before use.
                    if (this.context == null || this.chunk == null) {
                        return;
                    }

                    synchronized (locked) {
                        if (this.context != null && this.chunk != null) {
                            saveUploadData(this.context, this.chunk.getData());
                        }
                        return;
                    }
                } catch (Throwable e) {
                    Reporter.report(e, "stm", "as");
                    return;
                }
            } else if (this.type == 2) {
                try {
                    synchronized (locked) {
                        if (this.chunks != null && this.context != null) {
                            byte[] bytes = new byte[0];
                            ByteArrayOutputStream output = null;
                            try {
                                output = new ByteArrayOutputStream();
                                // Null entries are skipped; for example, chunks of 3 and 5 bytes
                                // with a null between them give one 8-byte array. If a write
                                // fails, the error is reported and bytes keeps its empty value, so
                                // an empty array is still saved.
                                for (DataChunk item : this.chunks) {
                                    if (item == null) {
                                        continue;
                                    }

                                    output.write(item.getData());
                                }

                                bytes = output.toByteArray();
                            } catch (Throwable e) {
                                Reporter.report(e, "stm", "aStB");
                            } finally {
                                if (output != null) {
                                    try {
                                        output.close();
                                    } catch (Throwable closeError) {
                                        closeError.printStackTrace();
                                    }
                                }
                            }

                            saveUploadData(this.context, bytes);
                        }
                        return;
                    }
                } catch (Throwable e) {
                    Reporter.report(e, "stm", "apb");
                }

                return;
            }

            if (this.type != 3) {
                return;
            }
            try {
                if (this.context == null) {
                    return;
                }
                UploadOptions options = ConfigUtil.newConfig();
                // 20480 * 15 is 307200, used as maxSize together with cache file "e" and type "2";
                // saveUploadData uses the same values.
                ConfigUtil.applyConfig(this.context, options, "e", 20480 * 15, "2");
                // Defaults are filled in only where the fresh options leave a field unset.
                // BufferedWriter at the top of the sink chain collects writes in memory.
                if (options.sink == null) {
                    options.sink = new BufferedWriter(new DiskCache(this.context, new ChecksumStore(
                            new CipherStore(new BaseStore()))));
                }

                // one hour in milliseconds
                options.interval = 3600000;
                if (TextUtils.isEmpty(options.key)) {
                    options.key = "cKey";
                }

                if (options.cacheStore == null) {
                    // The cache store receives the hour-long interval, the key, and a file backend
                    // rooted at options.cacheDir.
                    options.cacheStore =
                            new CacheStore(this.context, options.interval, options.key, new FileBackend(
                                    options.cacheDir, new FileHandler(this.context, 20480, "staticUpdate")));
                }

                UploadClient.start(options);
            } catch (Throwable e) {
                Reporter.report(e, "stm", "usd");
            }

            return;
        }
    }

    public StaticUploader() {
        super();
    }

    /**
     * Builds the same "e" options as the type 3 job, adds a MemoryStore when none is set, and
     * sends the chunk. The key is a random number from 0 to 99 followed by System.nanoTime; for
     * example, 42 and 123456789 give "42123456789". Send failures are reported, not thrown.
     */
    public static void saveUploadData(Context context, byte[] chunk) throws IOException {
        Random rnd = new Random();
        UploadOptions config = ConfigUtil.newConfig();
        ConfigUtil.applyConfig(context, config, "e", 20480 * 15, "2");
        if (config.store == null) {
            config.store = new MemoryStore(1);
        }

        String key = (Integer.toString(rnd.nextInt(100 + 0)) + Long.toString(System.nanoTime()));
        try {
            UploadClient.send(key, chunk, config);
        } catch (Throwable e) {
            Reporter.report(e, "stm", "wts");
        }
    }

    /**
     * Returns right away, because the save runs on ThreadPools.executor.
     */
    public static synchronized void enqueueTask(DataChunk chunk, Context context) {
        UploadTask task = new UploadTask(context, 1);
        task.chunk = chunk;
        ThreadPools.executor.execute(task);
    }
}
