// Stand-in for the server that the monitoring agent reports to (not served by any registry):
// an HTTP call to the server through the agent's connection. It prints the method, endpoint and
// body, and the server answers 200.
package com.wily.introscope.spec.server.appmap.remotehttp;

import com.wily.isengard.messageprimitives.ConnectionException;
import com.wily.isengard.messageprimitives.service.ServiceException;
import com.wily.isengard.postoffice.PostOffice;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class RemoteHttpCallClient {

    public RemoteHttpCallClient(PostOffice postOffice, int timeoutSeconds) {
    }

    private RemoteHttpResponse call(String method, String endpoint, String body) {
        System.out.println(method + " " + endpoint + " " + body);
        return new RemoteHttpResponse(200, new byte[0]);
    }

    public RemoteHttpResponse doPost(String endpoint, String body, Map<String, String> headers)
            throws ConnectionException, ServiceException, UnsupportedEncodingException {
        return call("POST", endpoint, body);
    }

    public RemoteHttpResponse doPatch(String endpoint, String body, Map<String, String> headers)
            throws ConnectionException, ServiceException, UnsupportedEncodingException {
        return call("PATCH", endpoint, body);
    }
}
