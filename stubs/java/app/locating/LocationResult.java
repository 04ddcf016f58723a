/*
 * Stand-in for the AMap location SDK's result (com.amap.api.location.AMapLocation), which no
 * registry serves. errorCode 0 is a fix; any other code carries errorInfo.
 */
package app.locating;

/**
 * Fields are final and set only through the constructor, whereas AMapLocation extends
 * android.location.Location and has setters.
 */
public class LocationResult {
    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final String provider;
    private final String address;

    public LocationResult(int errorCode, String errorInfo, double latitude, double longitude, float accuracy,
                          String provider, String address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.provider = provider;
        this.address = address;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getAccuracy() { return accuracy; }
    public String getProvider() { return provider; }
    public String getAddress() { return address; }
}
