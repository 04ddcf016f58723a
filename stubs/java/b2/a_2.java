/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener under the renamed name the app
 * calls (b2.a_2): told the picker's custom layout once it is inflated, as a(view) = customLayout(view).
 */
package b2;

import android.view.View;

public interface a_2 {
    void a(View view);
}
