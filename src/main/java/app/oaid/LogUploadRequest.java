/*
 * Wraps a log payload as an HTTP request. The body is sent unchanged with zip content headers,
 * with no compression and no form params. The URL comes from an encoded template filled with five
 * values, the last being a signature computed from the body.
 */
package app.oaid;

import java.util.HashMap;
import java.util.Map;

public final class LogUploadRequest extends BaseRequest {
    public byte[] data;
    public String type;

    public LogUploadRequest(byte[] body, String type) {
        super();
        this.type = "1";
        // The body is cloned, so later changes to the caller's array do not alter what is sent.
        // The "1" set just above is immediately replaced by the type argument.
        this.data = (byte[]) body.clone();
        this.type = type;
        this.priority = 5;
        this.setPriority(1);
    }

    @Override
    public final String getUrl() {
        byte[] key = Keys.key;
        String url = Codec.decodeText(
                "IaHR0cDovL2xvZ3MuYW1hcC5jb20vd3MvbG9nL3VwbG9hZD9wcm9kdWN0PSVzJnR5cGU9JXMmcGxhdGZvcm09JXMmY2hhbm5lbD0lcyZzaWduPSVz");
        Object[] args = new Object[5];
        args[0] = "1";
        args[1] = this.type;
        args[2] = "1";
        args[3] = "open";
        byte[] salt = Codec.decodeBytes("9aj&#k81");
        // the signature covers the first 50 bytes of the body followed by the salt
        byte[] combined = new byte[salt.length + 50];
        // Copying a fixed 50 bytes requires a body of at least 50 bytes; a shorter body makes
        // arraycopy throw an index exception out of getUrl.
        System.arraycopy(this.data, 0, combined, 0, 50);
        System.arraycopy(salt, 0, combined, 50, salt.length);
        args[4] = Utils.sign(combined);
        // The five arguments fill the template's placeholders in order, with the signature last.
        return String.format(url, args);
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/zip");
        // Content-Length is the raw body length, which matches shouldCompress returning false.
        headers.put("Content-Length", String.valueOf(this.data.length));
        return headers;
    }

    @Override
    public final boolean shouldCompress() {
        return false;
    }

    @Override
    public final Map<String, String> getParams() {
        return null;
    }

    @Override
    public final byte[] getBody() {
        return this.data;
    }
}
