/*
 * Builds and fills upload options and reads a whole resource into a byte array. applyConfig points
 * the options at a cache file under the app's files directory and sets the threshold, size limit
 * and type. readResourceBytes opens a resource through a ResourceSource, reads its first stream,
 * and then closes the stream and the handle separately.
 */
package app.oaid;

import android.content.Context;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class ConfigUtil {
    public static UploadOptions newConfig() {
        return new WeakReference<UploadOptions>(new UploadOptions()).get();
    }

    public static void applyConfig(Context context, UploadOptions options, String cacheFile, int maxSize,
            String type) {
        options.cacheDir = UploadScheduler.getCacheFilePath(context, cacheFile);
        // The threshold is the same fixed 1000 for every caller; only the cache file, maxSize and
        // type vary.
        options.threshold = 1000;
        options.maxSize = maxSize;
        options.type = type;
    }

    public static byte[] readResourceBytes(ResourceSource source, String resourceName) {
        InputStream is = null;
        ResourceSource.Handle res = null;
        byte[] bytes = new byte[0];

        try {
            res = source.open(resourceName);
            if (res == null) {
                bytes = new byte[0];
                return bytes;
            }

            is = res.streams[0];
            if (is == null) {
                return bytes;
            }

            // The array is sized from available() and filled by a single read call. If anything
            // throws, Reporter records it and the method returns the array as it stood, which is
            // empty if the open failed.
            bytes = new byte[is.available()];
            is.read(bytes);
        } catch (Throwable t) {
            Reporter.report(t, "sui", "rdS");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            if (res != null) {
                try {
                    res.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return bytes;
    }
}
