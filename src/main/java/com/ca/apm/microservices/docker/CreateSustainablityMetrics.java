/*
 * Publishes self-monitoring gauges for the Docker monitor under the Agent Stats Sustainability
 * path: metric table size, total metric count, accumulator and active-container counts, vertex
 * count when known, and the latest harvest durations. It runs once per polling interval and
 * returns at once while Util reports the connection down. The two harvest-time fields are written
 * by other tasks, DataPoller among them, and only read here.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.Util;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.Map;

public class CreateSustainablityMetrics implements Runnable {

  private static final Module kModule = new Module("CreateSustainablityMetrics");

  private static final String kRootMetricPath = "Agent Stats|Sustainability|DockerMonitor";

  static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
  /**
   * Milliseconds taken by the latest DataPoller pass that read the container list; zero until
   * then.
   */
  public static long harvestTimeDataPoller;
  public static long harvestTimeCreateMetrics;

  public CreateSustainablityMetrics() {
  }

  @Override
  public void run() {
    try {
      if(!Util.bConnectionUp.get())
        return;

      logger.debug(kModule, "Inside CreateSustainablityMetrics - ENTRY");
      String metricName = kRootMetricPath + ":Size of Metric Data Table";
      long value = DockerMonitor.gMetricDataTable.size();
      createMetric(metricName, value);

      metricName = kRootMetricPath + ":Total Metrics";
      value = getTotalMetrics();
      createMetric(metricName, value);

      metricName = kRootMetricPath + ":Size of Data Accumulators";
      value = Util.fMetricAccumulators.size();
      createMetric(metricName, value);

      metricName = kRootMetricPath +  ":No of Active Containers";
      value = Util.hostContainerIdMap.size();
      createMetric(metricName, value);
      if (Util.docker_info != null) {
        // The vertex count is reported only once docker_info exists; until then this metric is not
        // created.
        metricName = kRootMetricPath + ":Total Vertices";
        value =  Util.docker_info.size();
        createMetric(metricName, value);
      }
      createMetric(kRootMetricPath + ":Harvest Duration DataPoller (in ms)", harvestTimeDataPoller);
      createMetric(kRootMetricPath + ":Harvest Duration CreateMetrics (in ms)", harvestTimeCreateMetrics);
    } catch(Exception e) {
      e.printStackTrace();
    } finally {
      logger.debug(kModule, "Inside CreateSustainablityMetrics - EXIT");
    }
  }

  /**
   * Sums the metric entries of every container table, e.g. two tables holding 40 and 25 metrics
   * give 65.
   */
  private long getTotalMetrics(){
    long count = 0;
    for(Map.Entry<String, MetricDataTable> containerID:DockerMonitor.gMetricDataTable.entrySet()) {
      MetricDataTable mdt = containerID.getValue();
      Map<String, MetricDetails> metrics = mdt.getMetrics();
      count += metrics.size();
    }
    return count;
  }

  /**
   * Each name maps to a fluctuating long counter from the agent's accumulator factory, so setValue
   * replaces the last reading; if the agent is unavailable the value is dropped and the trace
   * printed.
   */
  private void createMetric(String name, long value) {
    try {
      AgentShim.getAgent().IAgent_getDataAccumulatorFactory().safeGetLongFluctuatingCounterDataAccumulator(name).ILongCounterDataAccumulator_setValue(value);
    } catch (AgentNotAvailableException e) {
      e.printStackTrace();
    }
  }

}
