// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a metric that counts data points per interval.
package com.wily.introscope.agent.stat;

public interface ILongIntervalCounterDataAccumulator extends IDataAccumulator {
    void ILongAggregatingDataAccumulator_recordDataPoint(long value);
}
