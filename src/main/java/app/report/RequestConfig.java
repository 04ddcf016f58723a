/*
 * Holds a mutable request description whose public fields are returned as they are by the
 * ContextRequest getters, so a caller configures a request by assigning fields before handing it
 * on. Unset fields keep their defaults: empty URL strings, null maps, null post data and tag,
 * disabled and not secure.
 */
package app.report;

import android.content.Context;

import java.util.Map;

public final class RequestConfig extends ContextRequest
{
  public Map<String, String> headers = null;
  public Map<String, String> params = null;
  public String url = "";
  public String altUrl = "";
  public byte[] postData = null;
  public boolean enabled = false;
  public String tag = null;
  public boolean secure = false;

  /**
   * @see ContextRequest#ContextRequest(android.content.Context, AppInfo2)
   */
  public RequestConfig(Context context, AppInfo2 appInfo2)
  {
    super(context, appInfo2);
  }

  @Override
  public final Map<String, String> getHeaders()
  {
    return this.headers;
  }

  @Override
  public final Map<String, String> getParams()
  {
    return this.params;
  }

  @Override
  public final String getUrl()
  {
    return this.url;
  }

  @Override
  public final String getAltUrl()
  {
    return this.altUrl;
  }

  @Override
  public final byte[] getPostData()
  {
    return this.postData;
  }

  /**
   * Always reports no body bytes, whatever postData holds.
   */
  @Override
  public final byte[] getBodyBytes()
  {
    return null;
  }

  @Override
  public final boolean isEnabled()
  {
    return enabled;
  }

  @Override
  public final String getTag()
  {
    return this.tag;
  }

  @Override
  public final boolean isSecure()
  {
    return secure;
  }

}
