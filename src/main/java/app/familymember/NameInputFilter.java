package app.familymember;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Stateless, so the single shared INSTANCE can be attached to any number of name fields.
 */
public final class NameInputFilter implements InputFilter {

    public static final NameInputFilter INSTANCE = new NameInputFilter();

    // Rejects any input that is not made only of Latin letters, CJK characters, '·' or '|'
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" drops the whole inserted chunk and null keeps it. A paste with one bad
        // character is rejected entirely.
        return !Pattern.compile("[a-zA-Z·|一-龥]+").matcher(source.toString()).matches() ? "" : null;
    }
}
