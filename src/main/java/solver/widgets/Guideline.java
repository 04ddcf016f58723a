/*
 * Models a guideline: a zero-thickness widget with a single anchor, placed at a fixed offset from
 * the parent's start, at a fixed offset from its end, or at a fraction of its end position. The
 * anchors list and every listAnchors slot hold that one anchor, which setOrientation swaps between
 * the horizontal and vertical anchor. addToSolver writes the position constraints into a
 * LinearSystem, and resolve later reads the anchor's solved value and spans the guideline across
 * the parent. setAnchorMargin raises marginChanged, which makes the widget report that resolution
 * is needed. addToSolver clears the flag once it has pinned a resolved anchor.
 */
package solver.widgets;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.SolverVariable;

public final class Guideline extends ConstraintWidget {
    /**
     * Starts as horizontalAnchor to match the default orientation 0.
     */
    public ConstraintAnchor anchor = this.horizontalAnchor;
    /**
     * A value of -1 means unset here and in guideEnd and guidePercent. addToSolver checks begin,
     * then end, then percent, so the first one that is set wins.
     */
    public int guideBegin = -1;
    public int guideEnd = -1;
    public float guidePercent = -1.0f;
    public boolean marginChanged;
    /**
     * 1 uses verticalAnchor and the parent's LEFT/RIGHT anchors; 0 uses horizontalAnchor and
     * TOP/BOTTOM.
     */
    public int orientation = 0;

    public Guideline() {
        this.anchors.clear();
        this.anchors.add(this.anchor);
        // Every slot points to the same anchor, so a lookup by any index finds it.
        int length = this.listAnchors.length;
        for (int i = 0; i < length; i++) {
            this.listAnchors[i] = this.anchor;
        }
    }

    @Override
    public final boolean canResolve() {
        return true;
    }

    @Override
    public final void resolve(LinearSystem mainSystem, boolean vertical) {
        // Without a parent, the position and size are left unchanged.
        if (this.parent != null) {
            // For orientation 1 the solved anchor value becomes x, the width matches the parent
            // and the height is 0. Otherwise it becomes y, the height matches the parent and the
            // width is 0.
            int left = mainSystem.getObjectVariableValue(this.anchor);
            if (this.orientation == 1) {
                this.x = left;
                this.y = 0;
                this.setWidth(this.parent.getWidth());
                this.setHeight(0);
                return;
            }
            this.x = 0;
            this.y = left;
            this.setHeight(this.parent.getHeight());
            this.setWidth(0);
        }
    }

    @Override
    public final boolean isResolutionNeeded() {
        return this.marginChanged;
    }

    @Override
    public final boolean isAnchorResolutionNeeded() {
        return this.marginChanged;
    }

    public final void setAnchorMargin(int margin) {
        this.anchor.setMargin(margin);
        this.marginChanged = true;
    }

    public final void setOrientation(int orientation2) {
        // Setting the same orientation again is a no-op, and the anchors are not rebuilt.
        if (this.orientation != orientation2) {
            this.orientation = orientation2;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.verticalAnchor;
            } else {
                this.anchor = this.horizontalAnchor;
            }
            this.anchors.add(this.anchor);
            int length = this.listAnchors.length;
            for (int i = 0; i < length; i++) {
                this.listAnchors[i] = this.anchor;
            }
        }
    }

    @Override
    public final void addToSolver(LinearSystem system, boolean optimize) {
        // The parent is cast, so it must be a ConstraintWidgetContainer or null; a null parent
        // adds no constraints.
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) this.parent;
        if (constraintWidgetContainer != null) {
            ConstraintAnchor left = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.LEFT);
            ConstraintAnchor right = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.RIGHT);
            // Defaults to the parent's left/right anchors and dimensionBehaviours[0]; orientation
            // 0 switches to top/bottom and index 1.
            boolean parentWrapContent = this.parent != null && this.parent.dimensionBehaviours[0] == 2;
            if (this.orientation == 0) {
                left = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.TOP);
                right = constraintWidgetContainer.getAnchor(ConstraintAnchor.Type.BOTTOM);
                parentWrapContent = this.parent != null && this.parent.dimensionBehaviours[1] == 2;
            }
            // the anchor already has a fixed position: pin the guideline to it directly
            if (this.marginChanged && this.anchor.resolved) {
                SolverVariable variable = system.createObjectVariable(this.anchor);
                // The guideline is fixed at the anchor's margin. Begin and end modes add only the
                // inequalities that keep it within the parent when parentWrapContent is set, and
                // percent mode adds nothing more.
                system.addValueEquality(variable, this.anchor.getMargin());
                if (this.guideBegin != -1) {
                    if (parentWrapContent) {
                        // Requires the parent's end to be at or past the guideline.
                        system.addGreaterThan(system.createObjectVariable(right), variable, 0, 5);
                    }
                } else if (this.guideEnd != -1 && parentWrapContent) {
                    SolverVariable variable2 = system.createObjectVariable(right);
                    system.addGreaterThan(variable, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(variable2, variable, 0, 5);
                }
                this.marginChanged = false;
                return;
            }
            if (this.guideBegin != -1) {
                SolverVariable variable3 = system.createObjectVariable(this.anchor);
                // Anchor equals the parent's start plus guideBegin; with guideBegin 40 it sits 40
                // past the start.
                system.addEquality(variable3, system.createObjectVariable(left), this.guideBegin, 8);
                if (parentWrapContent) {
                    system.addGreaterThan(system.createObjectVariable(right), variable3, 0, 5);
                }
            } else if (this.guideEnd != -1) {
                SolverVariable variable4 = system.createObjectVariable(this.anchor);
                SolverVariable variable5 = system.createObjectVariable(right);
                // Anchor equals the parent's end minus guideEnd; with guideEnd 40 and the end at
                // 300 it sits at 260.
                system.addEquality(variable4, variable5, -this.guideEnd, 8);
                if (parentWrapContent) {
                    system.addGreaterThan(variable4, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(variable5, variable4, 0, 5);
                }
            } else if (this.guidePercent != -1.0f) {
                SolverVariable variable6 = system.createObjectVariable(this.anchor);
                SolverVariable variable7 = system.createObjectVariable(right);
                float percent = this.guidePercent;
                ArrayRow row = system.createRow();
                // The row weighs the anchor at -1 against the parent's end at guidePercent, which
                // expresses anchor equals guidePercent times end; 0.25 with end 400 gives 100. The
                // parent's start variable is not part of the row.
                row.variables.put(variable6, -1.0f);
                row.variables.put(variable7, percent);
                system.addConstraint(row);
            }
        }
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Only the pair of anchor types matching the orientation returns the guideline's anchor;
        // every other type returns null.
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                return null;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                return null;
            default:
                return null;
        }
    }
}
