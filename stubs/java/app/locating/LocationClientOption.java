/*
 * Stand-in for the AMap location SDK's options (com.amap.api.location.AMapLocationClientOption),
 * which no registry serves. It only holds the settings; the stand-in client answers once per start
 * whatever they are.
 */
package app.locating;

public class LocationClientOption {
    private int locationMode;
    private boolean onceLocation;
    private boolean needAddress;
    private boolean mockEnable;
    private long httpTimeOut;

    public int getLocationMode() { return locationMode; }
    public void setLocationMode(int locationMode) { this.locationMode = locationMode; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public boolean isMockEnable() { return mockEnable; }
    public void setMockEnable(boolean mockEnable) { this.mockEnable = mockEnable; }
    public long getHttpTimeOut() { return httpTimeOut; }
    public void setHttpTimeOut(long httpTimeOut) { this.httpTimeOut = httpTimeOut; }
}
