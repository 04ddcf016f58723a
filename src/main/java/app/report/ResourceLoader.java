/*
 * Static helpers that create an empty ResourceHolder, fill it with resolved content and metadata,
 * and read a cached entry's first stream into a byte array.
 */
package app.report;

import android.content.Context;

import java.io.InputStream;

public final class ResourceLoader {
    public static ResourceHolder newHolder() {
        return new ResourceHolder();
    }

    public static void fillHolder(Context context, ResourceHolder holder, String name, int type, int level, String version) {
        holder.content = ContextUtil.resolve(context, name);
        holder.type = type;
        holder.level = level;
        holder.version = version;
    }

    /**
     * Returns an empty array when the key is missing or any step throws. Otherwise the array is
     * sized by available() and filled by a single read, and both the stream and the entry are
     * closed.
     */
    public static byte[] readBytes(CacheStore cache, String cacheKey) {
        InputStream inputStream = null;
        CacheStore.CacheEntry entryarr = null;
        byte[] ret = new byte[0];
        try {
            entryarr = cache.get(cacheKey);
            if (entryarr == null) {
                return ret;
            }
            // Only the first stream of the entry is read. If it is null, the result stays empty,
            // but the entry is still closed.
            inputStream = entryarr.streams[0];
            if (inputStream != null) {
                ret = new byte[inputStream.available()];
                inputStream.read(ret);
                try {
                    inputStream.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            try {
                entryarr.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Throwable t) {
            // Discards any partial data and logs the error, then closes the stream and the entry,
            // which may already be closed.
            ret = new byte[0];
            try {
                LogUtil.log(t, "sui", "rdS");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (entryarr != null) {
                    try {
                        entryarr.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }
}
