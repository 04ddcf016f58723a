/*
 * Static helpers in two groups: network statistics, which format a request or response as a small
 * JSON string and queue it for upload, and general runtime helpers for channels, closeables,
 * coroutines, flows, lists, ranges, argument checks and view tags. Statistics go through generate,
 * then a StatisticsRecord, then StaticUploader.enqueueTask, and errors along the way are logged
 * and swallowed. Only responseRecord is shared state.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.widget.HintOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.tordadex.xmy_client.R;

import app.collections.ArrayConversions;
import app.collections.EmptyList;
import app.flow.Flow;
import app.flow.FlowConcurrency;
import app.flow.MapLatestCollector;
import app.oaid.ErrorLogger;
import app.oaid.StaticUploader;
import app.oaid.StatisticsRecord;

import bytes.SegmentedBytes;
import channels.ConsumableChannel;
import channels.OverflowStrategy;
import continuations.ResumableCoroutine;
import core.UnitValue;
import coroutines.EmptyContext;
import coroutines.SuspendContinuation;
import flowops.NoOpCollector;
import flowops.TransformedFlow;
import functions.TwoArgFunction;
import ranges.IntProgression;
import ranges.IntRange;
import results.Failures;
import resume.ResumeHelper;
import runtime.NullChecks;
import suspension.SuspendMarker;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

public class StatisticsUtil {
    /**
     * Built on the first non-empty response entity and reused by later response calls; request
     * records never use it.
     */
    public static StatisticsRecord responseRecord;

    public static String generateNetWorkResponseStatisticsEntity(String requestPath, long responseTime, boolean isSuccess) {
        try {
            // Values are inserted as is: ("/a", 120, true) gives
            // {"RequestPath":"/a","ResponseTime":120,"Success":true}.
            return "{\"RequestPath\":\"" + requestPath + "\",\"ResponseTime\":" + responseTime + ",\"Success\":" + isSuccess + "}";
        } catch (Throwable e) {
            ErrorLogger.logException(e, "StatisticsUtil", "generateNetWorkResponseStatisticsEntity");
            return null;
        }
    }

    public static String generateNetWorkRequestStatisticsEntity(String requestPath, boolean isCacheRequest) {
        try {
            String requestParam = "";
            int queryIndex = requestPath.indexOf("?");
            int pathLength = requestPath.length();
            
            // Only a question mark after the first character splits: "/list?page=2" gives path
            // "/list" and parameter "page=2", "/list?" trims the path with an empty parameter, and
            // "?x" stays whole.
            if (queryIndex > 0) {
                String rawPath = requestPath.substring(0, queryIndex);
                if (queryIndex + 1 < pathLength) {
                    requestParam = requestPath.substring(queryIndex + 1);
                }
                requestPath = rawPath;
            }
            
            return "{\"RequestPath\":\"" + requestPath + "\",\"RequestParm\":\"" + requestParam + "\",\"IsCacheRequest\":" + isCacheRequest + "}";
        } catch (Throwable e) {
            ErrorLogger.logException(e, "StatisticsUtil", "generateNetWorkResponseStatisticsEntity");
            return null;
        }
    }

    public static void recordResponseAction(Context context, String requestPath, long responseTime, boolean isSuccess) {
        try {
            String statisticsEntity = generateNetWorkResponseStatisticsEntity(requestPath, responseTime, isSuccess);
            // Null or empty entities are skipped, so nothing is queued when generation failed.
            if (statisticsEntity != null && statisticsEntity.length() > 0) {
                if (responseRecord == null) {
                    // Only the first call's context builds the shared record; later contexts reach
                    // just the uploader.
                    responseRecord = new StatisticsRecord(context, "sea", "9.7.0", "O002");
                }
                responseRecord.append(statisticsEntity);
                StaticUploader.enqueueTask(responseRecord, context);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "StatisticsUtil", "recordResponseAction");
        }
    }

    public static void recordRequestAction(Context context, String requestPath, boolean isCacheRequest) {
        try {
            String statisticsEntity = generateNetWorkRequestStatisticsEntity(requestPath, isCacheRequest);
            if (statisticsEntity != null && statisticsEntity.length() > 0) {
                StatisticsRecord requestRecord = new StatisticsRecord(context, "sea", "9.7.0", "O006");
                requestRecord.append(statisticsEntity);
                StaticUploader.enqueueTask(requestRecord, context);
            }
        } catch (Throwable e) {
            ErrorLogger.logException(e, "StatisticsUtil", "recordResponseAction");
        }
    }

    public static final void cancelChannel(ConsumableChannel channel, Throwable cause) {
        CancellationException cancellationException = null;
        // A null cause cancels with null, a CancellationException passes through, and any other
        // throwable is wrapped in a new CancellationException with it as cause.
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cancellationException = (CancellationException) cause;
            }
            if (cancellationException == null) {
                cancellationException = new CancellationException("Channel was consumed, consumer had failed");
                cancellationException.initCause(cause);
            }
        }
        channel.cancel(cancellationException);
    }

    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no earlier failure a close error propagates; with one, the close error is
                // added to it as suppressed and swallowed, so the caller still sees the original.
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable error) {
                        KotlinSupport.addSuppressed(cause, error);
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked errors unchanged without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    public static final Object collectWithContext(Flow flow, TwoArgFunction action, SuspendContinuation continuation) {
        int i = FlowConcurrency.DEFAULT_CONCURRENCY;
        MapLatestCollector collector = new MapLatestCollector(action, null);
        EmptyContext context = EmptyContext.INSTANCE;
        NullChecks.checkParameter(context, "context");
        OverflowStrategy onBufferOverflow = OverflowStrategy.SUSPEND;
        NullChecks.areEqual(context, EmptyContext.INSTANCE);
        // Runs action through MapLatestCollector on the empty context with capacity 0 and
        // suspending overflow, discarding results into NoOpCollector.
        Object collect = new TransformedFlow<>(collector, flow, context, 0, onBufferOverflow).collect(NoOpCollector.INSTANCE, continuation);
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        if (collect != suspended) {
            collect = UnitValue.INSTANCE;
        }
        // COROUTINE_SUSPENDED is passed back so the caller suspends too; any finished result
        // becomes Unit.
        return collect != suspended ? UnitValue.INSTANCE : collect;
    }

    public static InputConnection attachHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is never overwritten.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent parent = view.getParent();
        // Takes the hint of the nearest HintOwner ancestor; the walk stops at the first parent
        // that is not a View, leaving hintText null if none was found.
        while (parent instanceof View) {
            if (parent instanceof HintOwner) {
                editorInfo.hintText = ((HintOwner) parent).getHint();
                return inputConnection;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }

    /**
     * Size 0 gives the shared empty list, size 1 an immutable singleton, and larger lists come
     * back as the same instance.
     */
    public static final List normalizeList(List list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size == 1) {
            return singletonListOf(list.get(0));
        }
        return list;
    }

    /**
     * Holds zero, one or many elements: null becomes the element, a single value becomes a
     * four-slot ArrayList of both, and an ArrayList grows in place.
     */
    public static final Object appendToList(Object current, Object element) {
        if (current == null) {
            return element;
        }
        if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
            return current;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(current);
        arrayList.add(element);
        return arrayList;
    }

    public static final int findSortedIndex(SegmentedBytes segmented, int pos) {
        NullChecks.checkParameter(segmented, "<this>");
        int[] directory = segmented.directory;
        // Searches directory, which must be ascending, for pos + 1 and returns the index of the
        // first entry not below it. With three segments and directory [3, 7, 10], pos 6 finds 7 at
        // index 1; pos 5 misses 6 and also returns 1.
        int key = pos + 1;
        int high = segmented.segments.length - 1;
        NullChecks.checkParameter(directory, "<this>");
        int low = 0;
        while (true) {
            if (low > high) {
                // A miss stores the insertion point as -low - 1, which the final complement turns
                // back into low.
                high = (-low) - 1;
                break;
            }
            int mid = (low + high) >>> 1;
            int midValue = directory[mid];
            if (midValue < key) {
                low = mid + 1;
            } else if (midValue <= key) {
                high = mid;
                break;
            } else {
                high = mid - 1;
            }
        }
        return high < 0 ? ~high : high;
    }

    public static void resumeCoroutine(TwoArgFunction function, Object receiver, SuspendContinuation continuation) {
        try {
            ResumeHelper.resumeCancellable(KotlinSupport.intercepted(KotlinSupport.createCoroutine(function, receiver, continuation)), UnitValue.INSTANCE, null);
        } catch (Throwable error) {
            // A start failure is reported to the continuation as a failed result, then rethrown.
            Object failure = Failures.createFailure(error);
            ((ResumableCoroutine) continuation).resumeWith(failure);
            throw error;
        }
    }

    public static final IntProgression stepProgression(IntProgression intProgression, int i) {
        NullChecks.checkParameter(intProgression, "<this>");
        // Only positive steps pass; the sign comes from the source, so step -1 with i = 2 becomes
        // -2, with first and last unchanged.
        boolean isPositive = i > 0;
        Integer step = i;
        NullChecks.checkParameter(step, "step");
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return new IntProgression(intProgression.first, intProgression.last, intProgression.step > 0 ? i : -i);
    }

    public static final IntRange rangeUntil(int i, int i2) {
        // End minus one would overflow at Integer.MIN_VALUE, and no int is below it, so the range
        // is empty; otherwise rangeUntil(0, 3) is 0..2.
        if (i2 <= Integer.MIN_VALUE) {
            IntRange.Companion companion = IntRange.COMPANION;
            return IntRange.EMPTY;
        }
        return new IntRange(i, i2 - 1);
    }

    public static void requireCondition(boolean condition, Object message) {
        if (!condition) {
            // String.valueOf turns a null message into "null".
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static int requireNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int requireNonNegativeWith(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static Object requireNotNull(Object value, Object message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(String.valueOf(message));
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static final int lastIndex(List list) {
        NullChecks.checkParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static boolean hasInputType(EditText editText) {
        // 0 is InputType.TYPE_NULL, so false means the field takes no text input.
        return editText.getInputType() != 0;
    }

    public static final List singletonListOf(Object element) {
        List singletonList = Collections.singletonList(element);
        NullChecks.checkExpression(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final List listOfAll(Object... elements) {
        NullChecks.checkParameter(elements, "elements");
        // An empty array gives the shared empty list instead of wrapping it.
        return elements.length > 0 ? ArrayConversions.asList(elements) : EmptyList.INSTANCE;
    }

    public static final void setViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        NullChecks.checkParameter(view, "<this>");
        // Replaces any owner tagged on this view before.
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Rethrows any Throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
