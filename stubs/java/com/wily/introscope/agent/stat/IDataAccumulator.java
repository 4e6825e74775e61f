// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a named metric that collects values; its metric is its name here.
package com.wily.introscope.agent.stat;

public interface IDataAccumulator {
    String IDataAccumulator_getMetric();
}
