// Stand-in for the server that the monitoring agent reports to (not served by any registry):
// the server's answer to an HTTP call.
package com.wily.introscope.spec.server.appmap.remotehttp;

public class RemoteHttpResponse {
    private final int httpCode;
    private final byte[] responseBody;

    public RemoteHttpResponse(int httpCode, byte[] responseBody) {
        this.httpCode = httpCode;
        this.responseBody = responseBody;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public byte[] getResponseBody() {
        return responseBody;
    }
}
