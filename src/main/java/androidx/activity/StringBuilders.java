/*
 * Creates a StringBuilder already holding str; a null str is appended as "null".
 */
package androidx.activity;

public final class StringBuilders {

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder()
         .append(str);
    }
    
}
