// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a metric name that is badly formed (no ":" before the metric).
package com.wily.introscope.spec.metric;

public class BadlyFormedNameException extends Exception {
    public BadlyFormedNameException(String name) {
        super(name);
    }
}
