/*
 * Converts a latitude/longitude into integer screen pixels using the map delegate's projection.
 * The delegate must be a MapDelegateImpl, because the cast reads its projection field. Until that
 * projection exists, the origin (0,0) is returned.
 */
package app.report;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import model.GeoCoordinate;

/**
 * 地理坐标点和屏幕坐标点的转换
 */
public final class PointConverter
{

  public MapDelegate mapView = null;

  public PointConverter(MapDelegate mapView)
  {
    this.mapView = mapView;
  }

  /**
   * 从地理坐标到屏幕坐标的转换
   *
   * @param latLng 地理坐标
   * @return 屏幕坐标
   * @throws RemoteException
   */
  public final Point toScreenPoint(GeoCoordinate latLng) throws RemoteException
  {
    MapDelegateImpl delegate = (MapDelegateImpl) mapView;

    Point _objPoint = new Point(0, 0);
    if (delegate.projection == null)
    {
      return _objPoint;
    }
    delegate.updateProjection();
    // Degrees are scaled to millionths and truncated toward zero, so latitude 12.5 becomes
    // 12500000.
    MapIntPoint _objIPoint = new MapIntPoint((int) (long) (latLng.latitude * 1E6), (int) (long) (latLng.longitude * 1E6));
    MapProjection v = delegate.projection;
    PointF screen = v.project(_objIPoint, v.zoom, v.bearing, v.center);
    // Fractional pixel positions are truncated, not rounded.
    _objPoint.x = (int) screen.x;
    _objPoint.y = (int) screen.y;

    return _objPoint;
  }

}
