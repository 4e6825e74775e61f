/*
 * Runs a background loop that, once per polling interval, turns the error counters gathered in
 * DMHealthInfo into two agent metrics. It queues one error snapshot trace per recorded message and
 * then clears the counters. Reading and resetting happen under the Util.class lock, so each cycle
 * reports only the errors recorded since the previous reset. stop() ends the loop once the current
 * cycle finishes.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.google.common.base.Throwables;
import com.wily.introscope.spec.server.transactiontrace.TransactionComponentData;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorProcessor implements Runnable,IConstants {
	
	private final static String kAgentStatsRootMetricPath =  "Agent Stats|Sustainability|DockerMonitor";
	private final static Module kModule = new Module("ErrorProcessor");
	/**
	 * This is captured once at class initialization, so it holds whatever
	 * DockerMonitor.getLogger() returns at that moment.
	 */
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	private static volatile boolean keepRunning = true;
	
	public static void stop() {
		keepRunning = false;
	}

	@Override
	public void run() {
		// The flag is reset on every start, so a stop() issued before run begins does not prevent
		// the loop.
		keepRunning = true;
		try{
			while(keepRunning){
				logger.debug(kModule, "Inside ErrorProcessor");
				DMHealthInfo health = DMHealthInfo.getInstance();
				
				// Errors are recorded under the same lock (Util.updateErrorSnapshot), so none is
				// added between the reads and the reset.
				synchronized (Util.class) {
					//report API Connection Status metric
					createLongFluctuatingCounterMetric(kAgentStatsRootMetricPath+":API Connection Status", getConnectionStatus(health));
					// For example, with 7 recorded errors this cycle, API Connection Status is set
					// to 1 and Total Errors to 7, and each cycle overwrites the previous values.
					createLongFluctuatingCounterMetric(kAgentStatsRootMetricPath+":Total Errors", health.getErrors().intValue());
					
					//Send Error Traces in case the error occurs
					if(health.getErrors().intValue()>0)
					{
						ConcurrentHashMap map = health.getErrorMsgs();
						sendErrorTraces(map);
					}
					
					//After Processing, reset the info
					health.resetDMHealthInfo();
				}
				
				//Sleep for the mentioned polling interval 
				try {
					// An interrupt is only logged and the loop goes on, so only stop() or an
					// exception from the loop body ends it.
					Thread.sleep(ConfigProperty.getInstance().getfPollingInterval()*1000);
				} catch (InterruptedException e) {
					logger.error(kModule, Throwables.getStackTraceAsString(e));
				}
			}
		}catch (Exception e) {
			// Any other exception escapes the while loop, so the processor stops for good after
			// logging it.
			logger.error(kModule, Throwables.getStackTraceAsString(e));
		}

	}

	/**
	 * Each message in each key's list becomes its own trace, so a key holding three messages
	 * queues three traces named after that key.
	 */
	private void sendErrorTraces(ConcurrentHashMap<String, CopyOnWriteArrayList<String>> map) {
		for (Map.Entry<String, CopyOnWriteArrayList<String>> entry : map.entrySet()) {
			String key = entry.getKey();
			CopyOnWriteArrayList<String> value = entry.getValue();
			for(int i=0;i<value.size();i++){
				sendErrorTraces(key, value.get(i));	
			}
		}
	}
	
	/**
	 * Queues an error snapshot trace for the given key and message.
	 * @param key
	 * @param errorMsg
	 */
	private void sendErrorTraces(String key, String errorMsg)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Trace Type", "ErrorSnapshot");
		params.put("Error Message", errorMsg);
		// The trace takes the key as its component name and the current time as its start, and it
		// is handed to the agent's event queue rather than sent here.
		TransactionComponentData tcdata = TransactionComponentData.createMilliSecTransactionComponentData(key,System.currentTimeMillis(),1,params);
		Util.fAgent.IAgent_queueEvent(tcdata);
	}
	
	/**
	 * @param health
	 * @return 0 when there are no errors, 1 for up to 10 errors, 2 above that
	 */
	private long getConnectionStatus(DMHealthInfo health)
	{
		if(health.getErrors().intValue()==0)
		{
			return 0;
		}
		if(health.getErrors().intValue()<=10)
		{
			return 1;
		}
		if(health.getErrors().intValue()>10)
		{
			return 2;
		}
		return 0;
	}

	private void createLongFluctuatingCounterMetric(String metricName, long metricValue)
	{
		// The value replaces the counter's previous value rather than adding to it.
		Util.fAgent.IAgent_getDataAccumulatorFactory()
		.safeGetLongFluctuatingCounterDataAccumulator(metricName)
		.ILongCounterDataAccumulator_setValue(metricValue);
	}
	
	
	private void createPerIntervalCounterMetric(String metricName, long metricValue)
	{
		// Unlike the fluctuating counter above, this records a data point into a per-interval
		// counter.
		Util.fAgent.IAgent_getDataAccumulatorFactory()
		.safeGetLongIntervalCounterDataAccumulator(metricName)
		.ILongAggregatingDataAccumulator_recordDataPoint(metricValue);
	}

	

}
