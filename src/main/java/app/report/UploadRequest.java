/*
 * Two modes, chosen by the constructor. Mode 1 sends the data with a map as params to a fixed URL.
 * Mode 0 sends a private copy of the data as a zip body to a signed URL built from the product
 * name.
 */
package app.report;

import java.util.HashMap;
import java.util.Map;

public final class UploadRequest extends BaseRequest {
    public Object extra;
    public byte[] data;
    public final int mode;

    public UploadRequest(byte[] data, Map params) {
        this.mode = 1;
        this.data = data;
        this.extra = params;
    }

    /**
     * The "1" stored first is immediately replaced by product. Cloning the array keeps later
     * caller changes out of the upload.
     */
    public UploadRequest(byte[] data, String product) {
        this.mode = 0;
        this.extra = "1";
        this.data = (byte[]) data.clone();
        this.extra = product;
    }

    @Override
    public final String getUrl() {
        switch (this.mode) {
            case 0: {
                // Decoded on every call; the format takes five values in the order passed below.
                String format = CryptoUtil.decode("IaHR0cDovL2xvZ3MuYW1hcC5jb20vd3MvbG9nL3VwbG9hZD9wcm9kdWN0PSVzJnR5cGU9JXMmcGxhdGZvcm09JXMmY2hhbm5lbD0lcyZzaWduPSVz");
                String product = (String) this.extra;
                byte[] xlata = CryptoUtil.getBytes("9aj&#k81");
                // The digest covers the first 50 bytes of data followed by the getBytes result, so
                // n key bytes give an array of 50+n. Data shorter than 50 bytes makes arraycopy
                // throw.
                byte[] bytesAll = new byte[xlata.length + 50];
                System.arraycopy(this.data, 0, bytesAll, 0, 50);
                System.arraycopy(xlata, 0, bytesAll, 50, xlata.length);
                String sign = CryptoUtil.bytesToString(HashUtil.digest(bytesAll));
                return String.format(format, "1", product, "1", "open", sign);
            }
            default:
                return "https://adiu.amap.com/ws/device/adius";
        }
    }

    @Override
    public final byte[] getData() {
        switch (this.mode) {
            case 0:
                return this.data;
            default:
                return this.data;
        }
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0:
                return null;
            default:
                return (Map) this.extra;
        }
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                // Content-Length is the byte count of data, so it matches the body returned by
                // getData.
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/zip");
                headerMap.put("Content-Length", String.valueOf(this.data.length));
                return headerMap;
            default:
                return null;
        }
    }
}
