package androidx.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PendingActionHandler;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.FontConfig;
import androidx.fragment.app.Fragment;

import app.click.ScaleHolder;
import app.location.core.AlphaUpdater;
import app.location.core.TopToast;
import app.location.core.ToastDismissListener;
import app.location.core.TranslationUpdater;

import com.tordadex.xmy_client.component.custom.CustomTabLayout;
import com.tordadex.xmy_client.component.location.AMapLocationActivity;
import com.tordadex.xmy_client.component.location.ShowLocationActivity;
import com.tordadex.xmy_client.databinding.ActivityLocationBinding;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import runtime.NullChecks;
import tasks.ContextTask;

/**
 * One Runnable type serves many targets, and kind decides how target is cast and what runs. Kinds
 * 2, 8 and anything above 12 fall to the default branch, which casts to TopToast.
 */
public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                ComponentActivity.RunnableHolder holder = (ComponentActivity.RunnableHolder) this.target;
                // The pending runnable is cleared only after it has run. If run throws, it stays
                // set.
                Runnable runnable = holder.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    holder.pendingRunnable = null;
                    return;
                }
                return;
            case 3:
                ((Toolbar) this.target).runPostedTask();
                return;
            case 4:
                ((PendingActionHandler) this.target).runPendingAction();
                return;
            case 5:
                ((FontConfig.MetadataLoader) this.target).loadMetadata();
                return;
            case 6:
                Fragment.runPostedTask((Fragment) this.target);
                return;
            case 7:
                Context context = (Context) this.target;
                // Each run builds a new executor with zero core threads and zero keep-alive. Its
                // single worker thread ends once the queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new ContextTask(context, 1));
                return;
            case 9:
                ((ScaleHolder) this.target).setActive(true);
                return;
            case 10:
                CustomTabLayout tabLayout = (CustomTabLayout) this.target;
                int tabDefaultType = CustomTabLayout.DEFAULT_TYPE;
                NullChecks.checkParameter(tabLayout, "this$0");
                tabLayout.updateTabTextStyle(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
                return;
            case 11:
                AMapLocationActivity locationActivity = (AMapLocationActivity) this.target;
                int locationDefaultType = AMapLocationActivity.DEFAULT_TYPE;
                NullChecks.checkParameter(locationActivity, "this$0");
                ActivityLocationBinding activityLocationBinding = locationActivity.binding;
                // binding must be set before this runs; otherwise this throws.
                if (activityLocationBinding == null) { NullChecks.throwUninitialized("binding"); throw null; }
                // The timeout handler runs only while the loading overlay is still VISIBLE (0). If
                // loading already finished, nothing happens.
                if (activityLocationBinding.mapLoadingOverlay.getVisibility() == 0) { locationActivity.handleLoadingTimeout(); return; } else { return; }
            case 12:
                ShowLocationActivity showLocationActivity = (ShowLocationActivity) this.target;
                int showDefaultType = ShowLocationActivity.DEFAULT_TYPE;
                NullChecks.checkParameter(showLocationActivity, "this$0");
                showLocationActivity.hideLoadingOverlay();
                return;
            default:
                TopToast topToast = (TopToast) this.target;
                NullChecks.checkParameter(topToast, "this$0");
                // Only a showing toast with a view is hidden. The two animators move from 0 to
                // -300 and from 1 to 0, each over 300 ms, and start together. The dismiss listener
                // is attached to the second one.
                if (topToast.isShowing) {
                    View targetView = topToast.toastView;
                    if (targetView != null) {
                        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0.0f, -300.0f);
                        translateAnimator.setDuration(300L);
                        translateAnimator.addUpdateListener(new AlphaUpdater(targetView, 1));
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                        alphaAnimator.setDuration(300L);
                        alphaAnimator.addUpdateListener(new TranslationUpdater(targetView, 1));
                        alphaAnimator.addListener(new ToastDismissListener(topToast, targetView));
                        translateAnimator.start();
                        alphaAnimator.start();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
