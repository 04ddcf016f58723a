/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView under the renamed name the app
 * calls (d2.d_2): up to three wheels of options, filled by the caller. i() = returnData(): hands the current index
 * of each wheel to the options-select listener (a).
 */
package d2;

public class d_2 extends a_2 {

    public d_2(a2.a_2 options) {
        super(options);
    }

    /** returnData() */
    public void i() {
        if (options.a != null) {
            options.a.onOptionsSelect(wheel(0).getCurrentItem(), wheel(1).getCurrentItem(), wheel(2).getCurrentItem(), null);
        }
    }
}
