// Stand-in for the server that the monitoring agent reports to (not served by any registry):
// an event (such as an error snapshot) that the agent queues for the server.
package com.wily.introscope.spec.server.transactiontrace;

import java.util.Map;

public class TransactionComponentData {
    private final String name;
    private final Map<String, String> parameters;

    private TransactionComponentData(String name, Map<String, String> parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public static TransactionComponentData createMilliSecTransactionComponentData(String name, long startTime,
            int duration, Map<String, String> parameters) {
        return new TransactionComponentData(name, parameters);
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
