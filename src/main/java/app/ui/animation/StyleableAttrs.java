/*
 * Holds attribute-id arrays for the coordinator layout, its layout params, the loading view and
 * two layout-styling groups, each as a public static int array. When one of these arrays is handed
 * to obtainStyledAttributes, each value comes back at the same index as its id. Reordering or
 * inserting ids therefore shifts every index read from it. Framework android.R.attr ids come
 * before the app's R.attr ids in each array that mixes them.
 */
package app.ui.animation;

import com.tordadex.xmy_client.R;

import q9.t_2;

public final class StyleableAttrs implements t_2 {
    public static final int[] coordinatorAttrs = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] coordinatorLayoutParamAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
    public static final int[] layoutParamAttrs = new int[]{R.attr.qmui_layout_miniContentProtectionSize, R.attr.qmui_layout_priority};
    public static final int[] loadingViewAttrs = new int[]{android.R.attr.color, R.attr.qmui_loading_view_size};
    public static final int[] qmuiLayoutAttrs = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.minWidth, android.R.attr.minHeight, R.attr.qmui_borderColor, R.attr.qmui_borderWidth, R.attr.qmui_bottomDividerColor, R.attr.qmui_bottomDividerHeight, R.attr.qmui_bottomDividerInsetLeft, R.attr.qmui_bottomDividerInsetRight, R.attr.qmui_hideRadiusSide, R.attr.qmui_leftDividerColor, R.attr.qmui_leftDividerInsetBottom, R.attr.qmui_leftDividerInsetTop, R.attr.qmui_leftDividerWidth, R.attr.qmui_outerNormalColor, R.attr.qmui_outlineExcludePadding, R.attr.qmui_outlineInsetBottom, R.attr.qmui_outlineInsetLeft, R.attr.qmui_outlineInsetRight, R.attr.qmui_outlineInsetTop, R.attr.qmui_radius, R.attr.qmui_rightDividerColor, R.attr.qmui_rightDividerInsetBottom, R.attr.qmui_rightDividerInsetTop, R.attr.qmui_rightDividerWidth, R.attr.qmui_shadowAlpha, R.attr.qmui_shadowElevation, R.attr.qmui_showBorderOnlyBeforeL, R.attr.qmui_topDividerColor, R.attr.qmui_topDividerHeight, R.attr.qmui_topDividerInsetLeft, R.attr.qmui_topDividerInsetRight, R.attr.qmui_useThemeGeneralShadowElevation};
    /**
     * qmui_borderColor, qmui_borderWidth and qmui_radius also appear in qmuiLayoutAttrs, each at a
     * different index there, so indices are not interchangeable between arrays.
     */
    public static final int[] qmuiRadiusAttrs = new int[]{R.attr.qmui_backgroundColor, R.attr.qmui_borderColor, R.attr.qmui_borderWidth, R.attr.qmui_isRadiusAdjustBounds, R.attr.qmui_radius, R.attr.qmui_radiusBottomLeft, R.attr.qmui_radiusBottomRight, R.attr.qmui_radiusTopLeft, R.attr.qmui_radiusTopRight};
}
