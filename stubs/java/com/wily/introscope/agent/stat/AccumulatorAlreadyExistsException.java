// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// thrown when a metric of that name is created twice.
package com.wily.introscope.agent.stat;

public class AccumulatorAlreadyExistsException extends Exception {
    public AccumulatorAlreadyExistsException(String name) {
        super(name);
    }
}
