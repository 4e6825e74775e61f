// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a metric name already used by a metric of another kind.
package com.wily.introscope.spec.metric;

public class ConflictingTypesException extends Exception {
    public ConflictingTypesException(String name) {
        super(name);
    }
}
