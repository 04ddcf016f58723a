package util;

import android.content.Context;
import android.util.TypedValue;

/** QMUI's QMUIResHelper reader that ui/alpha calls: a float attribute of the context's theme. */
public final class ResHelper {
    private ResHelper() {
    }

    public static float getAttrFloat(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.getFloat();
    }
}
