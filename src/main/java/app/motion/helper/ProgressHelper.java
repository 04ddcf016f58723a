/*
 * A ConstraintLayout helper that reads two boolean flags from layout attributes and stores a
 * progress value. Setting the progress either resolves the helper's referenced ids into views
 * within the parent layout, or, when none are referenced, walks the parent's children. In both
 * cases the views are only visited, and the motion start and end callbacks do nothing.
 */
package app.motion.helper;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleable;

public final class ProgressHelper extends ConstraintHelper implements MotionHost.Listener {

    public float progress;
    public View[] linkedViews;
    public boolean isFillEnabled, isAnimated;

    protected ProgressHelper() {
        super(null);
    }

    @Override
    public final void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            // Each index present in the attributes sets one flag: index 1 sets fill and index 0
            // sets animation. An absent index keeps the current field value as the default.
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, Styleable.PROGRESS_HELPER);
            int indexCount = attributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                if (index == 1) {
                    isFillEnabled = attributes.getBoolean(index, isFillEnabled);
                } else if (index == 0) {
                    this.isAnimated = attributes.getBoolean(index, this.isAnimated);
                }
            }
            // The typed array is recycled only after every index has been read.
            attributes.recycle();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd() {
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        int i = 0;
        // mCount is the number of referenced ids. When it is zero, the method falls through to the
        // parent's children.
        if (mCount > 0) {
            // The cast requires the parent to be a ConstraintLayout whenever ids are referenced.
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] views = mViews;
            // The view array is reallocated only when it is missing or its size differs; for
            // example, 3 ids with an array of length 2 gives a new array of length 3.
            if (views == null || views.length != mCount) {
                mViews = new View[mCount];
            }
            for (int idIndex = 0; idIndex < mCount; idIndex++) {
                int id = mIds[idIndex];
                // Views are looked up again on each call, so a changed layout is picked up the
                // next time progress is set.
                mViews[idIndex] = constraintLayout.getViewById(id);
            }
            this.linkedViews = mViews;
            // the linked views are visited but not changed
            while (i < mCount) {
                View view = this.linkedViews[i];
                i++;
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        // sibling helpers are looked at but not changed
        while (i < childCount) {
            boolean isHelper = viewGroup.getChildAt(i) instanceof ProgressHelper;
            i++;
        }
    }
}
