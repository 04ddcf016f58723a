package app.report;

import android.text.TextUtils;

public final class DecisionConfig {
    public String decisionKey;
    
    public DecisionConfig() {
        // isDigitsOnly on this literal is false, so the key always derives from
        // "HttpsDecisionUtil".
        this.decisionKey = HashUtil.encodeString(TextUtils.isDigitsOnly("HttpsDecisionUtil") ? "SPUtil" : "HttpsDecisionUtil");
    }
}
