package com.tordadex.xmy_client.component.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.activity.RunnableDispatcher;

import com.google.android.material.tabs.TabLayout;

import app.tabs.TabSelectionListener;

/**
 * A TabLayout whose selected tab's text is bold and the others' normal. The posted runnable styles
 * the tab selected when the layout is first shown.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new TabSelectionListener(this));
        post(new RunnableDispatcher(this, 10));
    }

    public void updateTabTextStyle(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
