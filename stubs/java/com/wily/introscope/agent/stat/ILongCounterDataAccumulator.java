// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a metric holding a long.
package com.wily.introscope.agent.stat;

public interface ILongCounterDataAccumulator extends IDataAccumulator {
    void ILongCounterDataAccumulator_setValue(long value);
}
