package app.report;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Path;

// 位图缓存管理器
public final class BitmapCache {

    /**
     * Scratch array of keepCount entries filled by onTouch.
     */
    public final BitmapEntry[] candidates;
    public SearchTextWatcher listener;
    public final BitmapEntry[] entries;
    public Paint paint = null;
    public final int keepCount;
    public Path path = null;
    public long lastAccess;
    public final int capacity;

    public final class BitmapEntry {
        public Bitmap bitmap = null;
        public long createdAt = 0L;
        public boolean inUse = false;
        public long lastUsed = 0L;
        public int index = -1;
        public String key = "";
    }

    public BitmapCache(int capacity, int keepCount, SearchTextWatcher listener) {
        this.capacity = capacity;
        this.keepCount = keepCount;
        this.listener = listener;
        this.lastAccess = 0L;
        // With capacity 0 or less the arrays stay null, and putBitmap then returns -1.
        if (capacity > 0) {
            this.entries = new BitmapEntry[capacity];
            this.candidates = new BitmapEntry[keepCount];
        } else {
            this.entries = null;
            this.candidates = null;
        }
    }

    // Collects the least recently used entries, marks them free and returns the first one's slot.
    public final int onTouch() {
        for (int i = 0; i < this.keepCount; ++i) {
            this.candidates[i] = null;
        }
        // Insertion keeps candidates ordered by ascending lastUsed, carrying each displaced newer
        // entry onward, so they end up as the keepCount oldest entries. Every slot must be
        // non-null, which putBitmap ensures before calling.
        for (int i = 0; i < this.capacity; ++i) {
            BitmapEntry entry = this.entries[i];
            for (int j = 0; j < this.keepCount; ++j) {
                if (this.candidates[j] == null) {
                    this.candidates[j] = entry;
                    break;
                } else if (this.candidates[j].lastUsed > entry.lastUsed) {
                    BitmapEntry temp = this.candidates[j];
                    this.candidates[j] = entry;
                    entry = temp;
                }
            }
        }
        int result = -1;
        for (int i2 = 0; i2 < this.keepCount; ++i2) {
            if (this.candidates[i2] != null) {
                this.candidates[i2].inUse = false;
                // The first candidate is the least recently used, so its slot is reused.
                if (result < 0) {
                    result = this.candidates[i2].index;
                }
            }
        }
        return result;
    }

    /**
     * Only slots that are in use and hold a bitmap count as hits. A hit refreshes lastUsed for the
     * eviction order.
     */
    public final int findByKey(String key) {
        if (key == null || key.equals("")) {
            return -1;
        }
        for (int i = 0; i < this.capacity; ++i) {
            if (this.entries[i] != null
                    && this.entries[i].key != null
                    && this.entries[i].key.equals(key)) {
                if (!this.entries[i].inUse) {
                    return -1;
                }
                if (this.entries[i].bitmap == null) {
                    return -1;
                }
                this.entries[i].lastUsed = System.nanoTime();
                return i;
            }
        }
        return -1;
    }

    /**
     * Slot choice in order: the first never-created slot, else the first slot not in use, else the
     * slot freed by onTouch.
     */
    public final synchronized int putBitmap(byte[] data, byte[] data2, boolean useMainBitmap, String key) {
        if (data == null && data2 == null) {
            return -1;
        }
        int freeIndex = -1;
        int index = 0;
        try {
            while (true) {
                if (index >= this.capacity) {
                    index = freeIndex;
                    break;
                }
                if (this.entries[index] == null) {
                    this.entries[index] = new BitmapEntry();
                    this.entries[index].index = index;
                    break;
                }
                // A free slot is only remembered, because a later never-created slot still wins.
                if (!this.entries[index].inUse && freeIndex < 0) {
                    freeIndex = index;
                }
                index++;
            }
            if (index < 0) {
                // every slot holds a bitmap in use, so release the oldest ones
                index = onTouch();
            }
        } catch (Throwable th) {
            CoreLog.logError(th, "BitmapManager", "setBitmapData");
            return -1;
        }
        if (index < 0) {
            return -1;
        }
        try {
            if (this.entries == null) {
                return -1;
            }
            // The old bitmap is recycled before the slot is refilled.
            if (this.entries[index] != null && this.entries[index].bitmap != null && !this.entries[index].bitmap.isRecycled()) {
                this.entries[index].bitmap.recycle();
                this.entries[index].bitmap = null;
            }
            // data2 is used when useMainBitmap is false or data is null.
            if (useMainBitmap && data != null) {
                try {
                    this.entries[index].bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } catch (OutOfMemoryError e) {
                    // the slot stays empty when memory runs out
                } catch (Throwable th) {
                    CoreLog.logError(th, "BitmapManager", "setBitmapData");
                }
            } else if (data2 != null) {
                try {
                    this.entries[index].bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length);
                } catch (OutOfMemoryError e) {
                    // the slot stays empty when memory runs out
                } catch (Throwable th) {
                    CoreLog.logError(th, "BitmapManager", "setBitmapData");
                }
            }
            // After a failed decode the slot keeps its old inUse flag but has no bitmap, so
            // findByKey misses it.
            if (this.entries[index].bitmap == null) {
                return -1;
            }
            if (this.entries[index] != null) {
                this.entries[index].inUse = true;
                this.entries[index].key = key;
                // nanoTime stamps feed the least-recently-used ordering in onTouch.
                this.entries[index].lastUsed = System.nanoTime();
            }
            return index;
        } catch (Throwable th) {
            CoreLog.logError(th, "BitmapManager", "setBitmapData");
            return index;
        }
    }

    public final Bitmap getBitmap(int index) {
        // Returns the stored bitmap whether or not the slot is in use.
        if (index < 0 || index >= this.capacity || this.entries[index] == null) {
            return null;
        }
        return this.entries[index].bitmap;
    }

    /**
     * Entries and their keys stay in place, but without bitmaps, so findByKey returns -1 for them
     * afterwards.
     */
    public final void recycleAll() {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.entries[i] != null) {
                if (this.entries[i].bitmap != null && !this.entries[i].bitmap.isRecycled()) {
                    this.entries[i].bitmap.recycle();
                }
                this.entries[i].bitmap = null;
            }
        }
    }
}
