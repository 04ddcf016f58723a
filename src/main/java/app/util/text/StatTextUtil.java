/*
 * Appends a value to a caller-owned builder and returns the builder's whole text, not just the
 * appended part.
 */
package app.util.text;

import org.bouncycastle.asn1.ASN1Sequence;

/**
 * 拼接工具类
 */
public final class StatTextUtil {

    public static String appendLongAndChar(StringBuilder sb, long count, char separator){
        // For example, builder "a" with count 5 and separator ',' returns "a5,".
        sb.append(count);
        sb.append(separator);
        return sb.toString();
    }

    public static String appendSequenceSize(ASN1Sequence sequence, StringBuilder builder){
        builder.append(sequence.size());
        return builder.toString();
    }
}
