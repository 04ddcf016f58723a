/*
 * Holds a wheel view's styleable attribute array and a test of whether an HTTP method may carry a
 * request body.
 */
package app.widget;

import com.tordadex.xmy_client.R;

import kotlin.jvm.internal.Intrinsics;

public final class HttpMethod {
    /**
     * A TypedArray obtained with this array is indexed by these positions.
     */
    public static final int[] wheelViewAttrs = {R.attr.wheelview_dividerColor, R.attr.wheelview_dividerWidth,
            R.attr.wheelview_gravity, R.attr.wheelview_lineSpacingMultiplier, R.attr.wheelview_textColorCenter,
            R.attr.wheelview_textColorOut, R.attr.wheelview_textSize};

    /**
     * Returns false only for exactly "GET" or "HEAD". A null method throws.
     */
    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }
}
