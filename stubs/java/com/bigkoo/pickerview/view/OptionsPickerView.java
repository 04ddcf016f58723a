/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView: up to three wheels of options,
 * filled by the caller. returnData() hands the current index of each wheel to the options-select listener.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView extends BasePickerView {

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel(0).getCurrentItem(), wheel(1).getCurrentItem(), wheel(2).getCurrentItem(), null);
        }
    }
}
