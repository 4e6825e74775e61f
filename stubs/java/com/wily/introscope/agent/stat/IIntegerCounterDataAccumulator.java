// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a metric holding an int.
package com.wily.introscope.agent.stat;

public interface IIntegerCounterDataAccumulator extends IDataAccumulator {
    void IIntegerCounterDataAccumulator_setValue(int value);
}
