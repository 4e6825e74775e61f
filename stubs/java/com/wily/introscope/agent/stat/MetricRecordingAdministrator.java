// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// prints each metric that is tracked (reported to the server) or untracked.
package com.wily.introscope.agent.stat;

public class MetricRecordingAdministrator {
    public void trackMetric(String metric, IDataAccumulator accumulator) {
        System.out.println("track " + metric);
    }

    public void untrackMetric(String metric) {
        System.out.println("untrack " + metric);
    }
}
