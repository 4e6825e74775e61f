// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a metric holding a string.
package com.wily.introscope.agent.stat;

public interface IStringEveryEventDataAccumulator extends IDataAccumulator {
    void IStringEveryEventDataAccumulator_addString(String value);
}
