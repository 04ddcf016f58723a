package app.report;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Produces {"pinfo":"...","els":[...]}, where pinfo is the formatted template passed through
 * keyProvider.
 */
public final class EncryptedPayloadBuilder extends BaseRequest {
    public KeyCipher keyProvider;
    public Object[] formatArgs;
    public String key;

    public EncryptedPayloadBuilder(Context context, BaseRequest baseRequest, KeyCipher keyProvider, String key, Object... formatArgs) {
        super(baseRequest);
        this.key = key;
        this.keyProvider = keyProvider;
        this.formatArgs = formatArgs;
    }

    @Override
    public final byte[] encrypt(byte[] keyData) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        String elements = CryptoUtil.bytesToString(keyData);
        // With no elements there is no payload, and null is returned.
        if (TextUtils.isEmpty(elements)) {
            return null;
        }
        String pinfo = "";
        try {
            // If decoding or formatting fails, pinfo stays "" and is still transformed and sent.
            pinfo = String.format(CryptoUtil.decodeString(this.key), this.formatArgs);
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtil.logError(th, "ofm", "gpj");
        }
        StringBuilder result = new StringBuilder();
        result.append("{\"pinfo\":\"");
        result.append(CryptoUtil.bytesToString(this.keyProvider.transform(CryptoUtil.stringToBytes(pinfo))));
        result.append("\",\"els\":[");
        // Inserted as is, so the input must already be comma-separated JSON items.
        result.append(elements);
        result.append("]}");
        return CryptoUtil.stringToBytes(result.toString());
    }
}
