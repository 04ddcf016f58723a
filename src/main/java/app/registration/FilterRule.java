/*
 * Android input filters for registration text fields, shared through three preset instances.
 * Returning null keeps the typed or pasted text and returning "" drops it. Mode 1 checks each
 * character in the range i to i2. Every other mode matches the whole source against a pattern of
 * Latin letters, the middle dot, the pipe character and the CJK range 一 to 龥.
 */
package app.registration;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class FilterRule implements InputFilter {

    public static final FilterRule nameFilter = new FilterRule(0);

    public static final FilterRule numberFilter = new FilterRule(1);

    public static final FilterRule letterFilter = new FilterRule(2);

    public final int mode;

    public FilterRule(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        switch (this.mode) {
            case 0:
                {
                    // The whole source is tested, not only i to i2, so one bad character rejects
                    // the entire paste. For example, "Li·明" is kept and "Li3" is dropped.
                    Pattern pattern = Pattern.compile("[a-zA-Z·|一-龥]+");
                    if (pattern.matcher(charSequence.toString()).matches()) {
                        return null;
                    }
                    return "";
                }
            case 1:
                {
                    // only digits and the letter x/X are accepted
                    for (; i < i2; i++) {
                        char charAt = charSequence.charAt(i);
                        if (!Character.isDigit(charAt) && charAt != 'x' && charAt != 'X') {
                            return "";
                        }
                    }
                    return null;
                }
            // This matches mode 0, so letterFilter (mode 2) behaves the same as nameFilter.
            default:
                {
                    Pattern pattern = Pattern.compile("[a-zA-Z·|一-龥]+");
                    if (pattern.matcher(charSequence.toString()).matches()) {
                        return null;
                    }
                    return "";
                }
        }
    }
}
