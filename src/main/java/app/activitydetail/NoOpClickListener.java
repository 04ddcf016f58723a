/*
 * Click listener that does nothing for any action value. Six shared instances, for actions 0 to 5,
 * let callers reuse one listener instead of allocating a new one. The action is stored, but every
 * switch branch, including the default, is empty, so the value never changes what a click does.
 */
package app.activitydetail;

import android.view.View;

/**
 * 空点击监听器
 * 不执行任何操作，用于需要点击监听器但无实际功能的地方
 */
public final class NoOpClickListener implements View.OnClickListener {
    
    public static final NoOpClickListener INSTANCE_0 = new NoOpClickListener(0);
    public static final NoOpClickListener INSTANCE_1 = new NoOpClickListener(1);
    public static final NoOpClickListener INSTANCE_2 = new NoOpClickListener(2);
    public static final NoOpClickListener INSTANCE_3 = new NoOpClickListener(3);
    public static final NoOpClickListener INSTANCE_4 = new NoOpClickListener(4);
    public static final NoOpClickListener INSTANCE_5 = new NoOpClickListener(5);
    
    public final int action;

    public NoOpClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                // 不执行任何操作
                break;
            case 2:
                // 不执行任何操作
                break;
            default:
                // 不执行任何操作
                break;
        }
    }
}
