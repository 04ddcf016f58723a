package app.report;

/**
 * Joins the report listener and event callback into one type and adds no members.
 */
public interface ReportSink extends ReportListener, app.callback.EventCallback {
}
