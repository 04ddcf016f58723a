/*
 * Delivers results to callbacks on the main thread. A message is routed first by arg1, which picks
 * a callback family, and then by what, which picks the event. The callback or payload travels in
 * obj, and details such as errorCode and result travel in the Bundle. getInstance lazily creates
 * one shared handler bound to the main Looper, whether it is called from the main thread or not.
 * Every exception thrown while handling a message is logged through Utils.log and swallowed, so a
 * bad message never propagates to the Looper.
 */
package app.oaid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import app.district.DistrictCallback;
import district.model.DistrictResult;
import app.listener.ListenerCallback;
import app.model1.ReportCallback;
import app.model2.Group;
import app.model2.GroupCallback;
import app.model2.ItemApi;
import app.model2.ItemResult;
import app.model2.PayCallback;
import app.model2.PayResult;
import app.model2.Region;
import app.model2.RegionCallback;
import app.model2.RegionError;
import app.model2.RegionResult;
import app.model2.RouteCallback;
import app.model2.RouteFailure;
import app.model2.RouteGroup;
import app.model2.RouteResult;
import app.model2.RouteTimeout;
import app.model2.Scene;
import app.poi.PoiSearch;
import app.poi.PoiSearchResult;
import app.share.ShareCallback;

public final class ResultHandler extends Handler {
    /**
     * The nested payload classes have no fields; handleMessage uses them only as the types it
     * casts message.obj to. PendingCallback is the one class that carries data.
     */
    public static final class ChunkPayload {
        public ChunkPayload() {
            super();
        }
    }

    public static final class ConfigPayload {
        public ConfigPayload() {
            super();
        }
    }

    public static final class CallbackPayload {
        public CallbackPayload() {
            super();
        }
    }

    public static final class DataPayload {
        public DataPayload() {
            super();
        }
    }

    public static final class ErrorPayload {
        public ErrorPayload() {
            super();
        }
    }

    public static final class ListPayload {
        public ListPayload() {
            super();
        }
    }

    public static final class ListenerPayload {
        public ListenerPayload() {
            super();
        }
    }

    /**
     * Read by the arg1 6, what 600 branch, which passes result to listener together with the
     * errorCode taken from the Bundle.
     */
    public static final class PendingCallback {
        public PoiSearchResult result;
        public PoiSearch.OnPoiSearchListener listener;

        public PendingCallback() {
            super();
        }
    }

    public static final class ProgressPayload {
        public ProgressPayload() {
            super();
        }
    }

    public static final class ReportPayload {
        public ReportPayload() {
            super();
        }
    }

    public static final class ResponsePayload {
        public ResponsePayload() {
            super();
        }
    }

    public static final class ResultPayload {
        public ResultPayload() {
            super();
        }
    }

    public static final class StatusPayload {
        public StatusPayload() {
            super();
        }
    }

    public static final class SyncPayload {
        public SyncPayload() {
            super();
        }
    }

    public static final class TaskPayload {
        public TaskPayload() {
            super();
        }
    }

    /**
     * Creation goes through getInstance, which is synchronized on the class, so only one instance
     * is made there.
     */
    public static ResultHandler instance;

    /**
     * This constructor binds to the calling thread's Looper, so getInstance uses it only when the
     * caller is already on the main thread.
     */
    public ResultHandler() {
        super();
    }

    public ResultHandler(Looper looper) {
        super(looper);
    }

    public static synchronized ResultHandler getInstance() {
        if (instance == null) {
            // Both branches end up bound to the main Looper. The check picks the constructor that
            // uses the current thread's Looper only when that thread is the main one.
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                instance = new ResultHandler();
            } else {
                instance = new ResultHandler(Looper.getMainLooper());
            }
        }

        return instance;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // Values of arg1 not listed, such as 15, fall to the default case and do nothing.
            switch (message.arg1) {
                case 1:
                    // Route callbacks go through dispatchTypeA, which branches on what values 100
                    // to 104.
                    dispatchTypeA(message);
                    break;
                case 2: {
                    // For what 201 or 200 the branch only casts obj. A wrong type throws
                    // ClassCastException, which the catch logs.
                    int what = message.what;
                    if (what == 201) {
                        ConfigPayload configPayload = (ConfigPayload) message.obj;
                    } else if (what == 200) {
                        SyncPayload syncPayload = (SyncPayload) message.obj;
                    }
                }
                break;
                case 3: {
                    // Cases 3, 7, 9 and 14 only cast obj. A wrong type is logged by the catch, and
                    // nothing else happens.
                    TaskPayload payload = (TaskPayload) message.obj;
                    break;
                }
                case 4: {
                    DistrictCallback callback = (DistrictCallback) message.obj;
                    if (callback == null) {
                        break;
                    }

                    // The result is unparcelled before the callback runs, so a bad parcel stops
                    // onSuccess from being called. onSuccess itself takes no arguments.
                    DistrictResult result = (DistrictResult) message.getData().getParcelable("result");
                    callback.onSuccess();
                    break;
                }
                case 5: {
                    ReportCallback callback = (ReportCallback) message.obj;
                    if (callback == null) {
                        break;
                    }

                    // Only what 1000 reads the result list. onComplete runs for any what value
                    // once a callback is present.
                    if (message.what == 1000) {
                        message.getData().getParcelableArrayList("result");
                    }

                    callback.onComplete();
                    break;
                }
                case 6: {
                    int what = message.what;
                    if (what == 600) {
                        // For example, arg1 6 and what 600 with errorCode 0 in the Bundle calls
                        // onPoiSearched(route.result, 0), and a missing errorCode also reads as 0.
                        // A missing wrapper, listener or Bundle ends the branch without a call.
                        PendingCallback route = (PendingCallback) message.obj;
                        if (route == null) {
                            break;
                        }

                        if (route.listener == null) {
                            break;
                        }

                        Bundle data = message.getData();
                        if (data == null) {
                            break;
                        }

                        int errorCode = data.getInt("errorCode");
                        route.listener
                                .onPoiSearched(route.result, errorCode);
                    } else if (what == 602) {
                        // what 602 needs a non-null payload and Bundle; with both present, the
                        // branch ends by throwing, as do the similar branches under arg1 12 and
                        // 19.
                        ResponsePayload payload = (ResponsePayload) message.obj;
                        if (payload == null) {
                            break;
                        }

                        Bundle bundle = message.getData();
                        if (bundle == null) {
                            break;
                        }
                        bundle.getInt("errorCode");
                        // reported by the catch below
                        throw new NullPointerException();
                    }

                    break;
                }
                case 7: {
                    ProgressPayload progressPayload = (ProgressPayload) message.obj;
                    break;
                }
                case 8: {
                    // The cast does not check element types; each element is checked as
                    // ListenerCallback only when it is called. Listeners receive onStart in list
                    // order, and a null or empty list does nothing.
                    List<ListenerCallback> list = (List<ListenerCallback>) message.obj;
                    if (list != null) {
                        if (list.size() == 0) {
                            break;
                        }
                        for (ListenerCallback listener : list) {
                            listener.onStart();
                        }
                    }
                    break;
                }
                case 9: {
                    ListPayload payload = (ListPayload) message.obj;
                    break;
                }
                case 10: {
                    // Same shape as arg1 8, but each listener receives onStop.
                    List<ListenerCallback> list = (List<ListenerCallback>) message.obj;
                    if (list != null) {
                        if (list.size() == 0) {
                            break;
                        }
                        for (ListenerCallback listener : list) {
                            listener.onStop();
                        }
                    }
                    break;
                }
                case 11: {
                    ShareCallback callback = (ShareCallback) message.obj;
                    // getData never returns null, and getString gives null for a missing key, so
                    // this read cannot fail on an empty message. what 1100 to 1105 each select one
                    // callback method, and other codes call nothing.
                    String s = message.getData().getString("shareurlkey");
                    if (callback == null) {
                        break;
                    }
                    int what = message.what;
                    switch (what) {
                        case 1100:
                            callback.onCancel();
                            break;
                        case 1101:
                            callback.onQQ();
                            break;
                        case 1102:
                            callback.onWeibo();
                            break;
                        case 1103:
                            callback.onSms();
                            break;
                        case 1104:
                            callback.onCopy();
                            break;
                        case 1105:
                            callback.onWeChat();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 12: {
                    int what = message.what;
                    // what 700 and 701 each need a non-null payload of their own type and then
                    // throw. Other what values fall through to break.
                    if (what == 700) {
                        ReportPayload payload = (ReportPayload) message.obj;
                        if (payload == null) {
                            break;
                        }

                        // reported by the catch below
                        throw new NullPointerException();
                    } else if (what == 701) {
                        DataPayload payload = (DataPayload) message.obj;
                        if (payload == null) {
                            break;
                        }

                        // reported by the catch below
                        throw new NullPointerException();
                    }

                    break;
                }
                case 13: {
                    int what = message.what;
                    // Only casts obj, for what 1301 or 1302.
                    if (what == 1301) {
                        ResultPayload payload = (ResultPayload) message.obj;
                    } else if (what == 1302) {
                        ErrorPayload payload = (ErrorPayload) message.obj;
                    }
                    break;
                }
                case 14: {
                    StatusPayload payload = (StatusPayload) message.obj;
                    break;
                }
                case 16: {
                    ItemApi.Listener listener = (ItemApi.Listener) message.obj;
                    // Only what 400 with a listener continues. The unparcelled result and the
                    // errorCode go straight to onItemResult.
                    if (listener == null || message.what != 400) {
                        break;
                    }

                    Bundle data = message.getData();
                    if (data != null) {
                        int errorCode = data.getInt("errorCode");
                        listener.onItemResult((ItemResult) message.getData().getParcelable("result"), errorCode);
                    }
                    break;
                }
                case 17: {
                    PayCallback callback = (PayCallback) message.obj;
                    // The result is unparcelled before onPayResult runs. The arg1 18 branch
                    // follows the same pattern for groups under what 105.
                    if (callback != null && message.what == 104) {
                        Bundle bundle = message.getData();
                        if (bundle != null) {
                            bundle.getInt("errorCode");
                            PayResult result = (PayResult) message.getData().getParcelable("result");
                            callback.onPayResult();
                        }
                    }
                    break;
                }
                case 18: {
                    GroupCallback callback = (GroupCallback) message.obj;
                    if (callback != null && message.what == 105) {
                        Bundle bundle = message.getData();
                        if (bundle != null) {
                            bundle.getInt("errorCode");
                            Group result = (Group) message.getData().getParcelable("result");
                            callback.onGroupResult();
                        }
                    }
                    break;
                }
                case 19: {
                    int what = message.what;
                    if (what == 603) {
                        ChunkPayload payload = (ChunkPayload) message.obj;
                    } else if (what == 604 && (CallbackPayload) message.obj != null) {
                        Bundle bundle = message.getData();
                        if (bundle != null) {
                            bundle.getInt("errorCode");
                            // reported by the catch below
                            throw new NullPointerException();
                        }
                    }
                    break;
                }
                case 20: {
                    // Reads errorCode and calls nothing, so only the cast and the Bundle read can
                    // throw here.
                    if (message.what == 600 && (ListenerPayload) message.obj != null) {
                        Bundle bundle = message.getData();
                        if (bundle != null) {
                            bundle.getInt("errorCode");
                        }
                    }
                    break;
                }
                case 101:
                    // arg1 101 routes region callbacks through dispatchTypeB.
                    dispatchTypeB(message);
                    break;
                default:
                    break;
            }

            return;
        } catch (Throwable e) {
            Utils.log(e, "MessageHandler", "handleMessage");
            return;
        }
    }

    /**
     * Routes a RouteCallback message by what: 100 calls onSuccess, 101 onCancel, 102 onFailure,
     * and both 103 and 104 call onTimeout. Each branch reads errorCode and unparcels the typed
     * result before the call, so a bad parcel skips the callback. A null callback or an unknown
     * what does nothing, and exceptions propagate to the catch in handleMessage.
     */
    public static void dispatchTypeA(Message message) {
        RouteCallback callback = (RouteCallback) message.obj;
        if (callback == null) {
            return;
        }

        int what = message.what;
        if (what == 100) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                Scene result = (Scene) message.getData().getParcelable("result");
                callback.onSuccess();
            }
        } else if (what == 101) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RouteResult result = (RouteResult) message.getData().getParcelable("result");
                callback.onCancel();
            }
        } else if (what == 102) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RouteFailure result = (RouteFailure) message.getData().getParcelable("result");
                callback.onFailure();
            }
        } else if (what == 103) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RouteTimeout result = (RouteTimeout) message.getData().getParcelable("result");
                callback.onTimeout();
            }
        } else if (what == 104) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RouteTimeout result = (RouteTimeout) message.getData().getParcelable("result");
                callback.onTimeout();
            }
        }
    }

    /**
     * Routes a RegionCallback message by what: 100 calls onStart, 101 onDone, 102 onFail and 103
     * onCancel. Each branch unparcels its result type first, and for 103 that type is RouteGroup.
     * A null callback or any other what does nothing.
     */
    public static void dispatchTypeB(Message message) {
        RegionCallback callback = (RegionCallback) message.obj;
        if (callback == null) {
            return;
        }

        int what = message.what;
        if (what == 101) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RegionResult result = (RegionResult) message.getData().getParcelable("result");
                callback.onDone();
            }
        } else if (what == 100) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                Region result = (Region) message.getData().getParcelable("result");
                callback.onStart();
            }
        } else if (what == 102) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RegionError result = (RegionError) message.getData().getParcelable("result");
                callback.onFail();
            }
        } else if (what == 103) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                bundle.getInt("errorCode");
                RouteGroup result = (RouteGroup) message.getData().getParcelable("result");
                callback.onCancel();
            }
        }
    }
}
