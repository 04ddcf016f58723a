/*
 * Streams an HTTP response to a DataListener in chunks of up to 1024 bytes, requesting the body
 * from a tracked byte offset so that a later call resumes where the previous one stopped. The
 * constructor builds one HttpConnector from the request's timeouts and proxy, starting at offset 0
 * with no upper limit. download opens the connection, sends the Range header and any body, and
 * hands each chunk with its start offset to onData while advancing the offset. It then reports
 * onComplete or onError and closes the stream and connection either way.
 */
package app.report;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.Map;
import java.util.Objects;

/**
 * 断点续传数据加载
 */
public final class RangeDownloader
{
  public HttpConnector client;
  public BaseRequest2 request;

  public RangeDownloader(BaseRequest2 request)
  {
    this.request = request;
    Proxy proxy = null;
    //noinspection ConstantConditions
    if (request.proxy != null)
    {
      proxy = request.proxy;
    }
    this.client = new HttpConnector(request.connectTimeout, request.readTimeout, proxy, false);
    // A maxOffset of -1 means no cap. The offset lives on this connector and survives across
    // download calls on the same instance, which is what lets a repeated call resume.
    this.client.maxOffset = -1;
    this.client.offset = 0;
  }

  /**
   * 请求数据
   *
   * @param listener DataListener接口实现
   */
  public final void download(DataListener listener)
  {
    HttpConnector client = this.client;
    String url = request.getUrl();
    boolean isSecure = request.useHttps();
    String altUrl = request.getAltUrl();
    Map<String, String> header = request.getHeaders();
    Map<String, String> paramsMap = request.getParams();
    byte[] body = request.getRequestBody();
    Objects.requireNonNull(client);
    if (listener == null) return;
    HttpURLConnection connection = null;
    InputStream is = null;
    try
    {
      String params = HttpConnector.encodeParams(paramsMap);
      StringBuffer urlBuffer = new StringBuffer();
      urlBuffer.append(url);
      if (params != null)
      {
        urlBuffer.append("?");
        urlBuffer.append(params);
      }
      // A null or empty body counts as no body, so nothing is written to the connection.
      boolean isPost = body != null && body.length > 0;
      connection = client.openConnection(urlBuffer.toString(), isSecure, altUrl, header, isPost);
      //从当前偏移处续传
      connection.setRequestProperty("RANGE", "bytes=" + client.offset + "-");
      //post请求时添加POST参数体
      if (isPost)
      {
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        dos.write(body);
        dos.close();
      }
      connection.connect();
      //network status
      int httpStatusCode = connection.getResponseCode();
      // 206 is the partial-content reply to the range request; a plain 200 is also accepted.
      if (httpStatusCode != 200 && httpStatusCode != 206)
      {
        new RequestException("网络异常原因：" + connection.getResponseMessage() + " 网络异常状态码：" + httpStatusCode);
        listener.onError();
        return;
      }
      is = connection.getInputStream();
      //input stream
      byte[] tmpDataBytes = new byte[1024];
      int len;
      // The loop stops at end of stream, on a zero-length read, or when the thread is interrupted;
      // an interruption is then reported as onError rather than as completion.
      while (!Thread.currentThread().isInterrupted() && (len = is.read(tmpDataBytes, 0, tmpDataBytes.length)) > 0)
      {
        //已达到下载上限
        if (client.maxOffset != -1 && client.offset >= client.maxOffset)
        {
          break;
        }
        // A full chunk is passed as the shared buffer itself, which the next read overwrites, so a
        // listener that keeps the data must copy it. A short read gets a fresh array of exactly
        // len bytes.
        if (len == tmpDataBytes.length)
        {
          listener.onData(tmpDataBytes, client.offset);
        }
        else
        {
          byte[] realData = new byte[len];
          System.arraycopy(tmpDataBytes, 0, realData, 0, len);
          listener.onData(realData, client.offset);
        }

        client.offset += len;
      }
      if (Thread.currentThread().isInterrupted())
      {
        listener.onError();
        return;
      }
      listener.onComplete();
    }
    catch (Throwable ignored)
    {
      {
        listener.onError();
      }
    }
    finally
    {
      if (is != null)
      {
        try
        {
          is.close();
        }
        catch (IOException e)
        {
          CrashLog.log(e, "ht", "mdr");
        }
        catch (Throwable throwable)
        {
          CrashLog.log(throwable, "ht", "mdr");
        }
      }
      if (connection != null)
      {
        try
        {
          connection.disconnect();
        }
        catch (Throwable throwable)
        {
          CrashLog.log(throwable, "ht", "mdr");
        }
      }
    }
  }

  /**
   * Receives download results; onData gets each chunk together with the absolute offset of its
   * first byte.
   */
  public interface DataListener
  {
    void onData(byte[] data, long start);

    void onComplete();

    void onError();
  }
}
