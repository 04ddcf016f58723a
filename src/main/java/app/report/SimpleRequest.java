/*
 * A request whose URL is read from the source's url field on each call, with null headers and null
 * params.
 */
package app.report;

import java.util.Map;

public final class SimpleRequest extends BaseRequest {
    public AppInfo source;

    public SimpleRequest(AppInfo source) {
        this.source = source;
    }

    @Override
    public final String getUrl() {
        return this.source.url;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final Map<String, String> getParams() {
        return null;
    }
}
