/*
 * Publishes per-interval container metrics to the agent, one reporting pass per call to run. run
 * walks the shared DockerMonitor.gMetricDataTable, picks metrics typed "perinterval", and hands
 * each value to a send method under its full path. Each send method finds or creates an agent
 * accumulator, caches it in Util.fMetricAccumulators with a shut-off flag, and records the value.
 * A metric not refreshed for four polling intervals is removed from its table and untracked in
 * that same pass. Per-metric debug lines are filtered by a comma-separated list read from the
 * property file.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.FileConfigLoader;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.google.common.base.Throwables;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.stat.AccumulatorAlreadyExistsException;
import com.wily.introscope.agent.stat.ILongCounterDataAccumulator;
import com.wily.introscope.agent.stat.ILongIntervalCounterDataAccumulator;
import com.wily.introscope.agent.stat.IStringEveryEventDataAccumulator;
import com.wily.introscope.spec.metric.BadlyFormedNameException;
import com.wily.introscope.spec.metric.ConflictingTypesException;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each pass rewrites fAgent and, when debug is on, dockerElementList before the private methods
 * read them.
 */
public class ReportPerIntervalMetrics implements Runnable, IConstants
{
	/**
	 * Module tag passed with every log message.
	 */
	private static final Module kModule = new Module("ReportPerIntervalMetrics");

	static  IModuleFeedbackChannel logger = DockerMonitor.getLogger() ; 
	
	/**
	 * Separator between a table's path and a metric name in the full metric key.
	 */
	String colon = ":";
	
	/** Agent reference */
	private IAgent fAgent;
	/**
	 * Substrings that select which metric paths get a debug line; null until the first
	 * debug-enabled pass fills it.
	 */
	private List <String> dockerElementList = null;

	@Override
	public void run()
	{
		try
		{
			// With no connection the pass does nothing; the return still runs the finally block,
			// so the EXIT line is logged.
			if(!Util.bConnectionUp.get())
			{
				return;
			}
			
			// Fetched on every pass; the send methods return at once while it is null.
			fAgent = AgentShim.getAgent();
			
			logger.debug(kModule, "Inside ReportPerIntervalMetrics - ENTRY");


			// Must run before getShutOffStatus, which reads dockerElementList only when debug is
			// on; the property file is reloaded on each such pass.
			if (logger.isDebugEnabled())
				populateDockerElementListForLogs();

			for (ConcurrentHashMap.Entry<String, MetricDataTable> entry : DockerMonitor.gMetricDataTable.entrySet())
			{
				// The concurrent map allows removal while iterating. A table emptied by
				// evictMetrics during this pass is dropped on a later pass.
				if (entry.getValue().getMetrics().size() == 0)
				{
					DockerMonitor.gMetricDataTable.remove(entry.getKey());
					continue;
				}

				MetricDataTable metricDataTable = entry.getValue();
				String metricPath = Util.rootPath + PIPE + metricDataTable.getMetricPath();

				if (metricPath == null)
					continue;

				ConcurrentHashMap <String, MetricDetails> metricDetails = metricDataTable.getMetrics();

				for (ConcurrentHashMap.Entry <String, MetricDetails> mEntry : metricDetails.entrySet())
				{
					String metricName = mEntry.getKey();
					MetricDetails details = mEntry.getValue();

					// Metrics of any other type are never touched here.
					if (!details.getType().equalsIgnoreCase("perinterval"))
						continue;

					// The key is also the cache key in Util.fMetricAccumulators, so it must be the
					// same on every pass for a metric to reuse its accumulator.
					String fullPath = metricPath + colon + metricName;
					boolean isShutOff = getShutOffStatus(details,fullPath);
					// A stale metric is dropped from its table but still sent once with isShutOff
					// true; that last send is what untracks its accumulator.
					if(isShutOff)
						evictMetrics(entry, metricName);

					Object val = details.getValue();

					// Values of any other type, including null, are skipped without a message.
					if (val instanceof Integer || val instanceof Long)
					{
						sendLongFluctuatingMetric(fullPath, ((Number) val).longValue(), isShutOff);
					} 
					else
					if (val instanceof Double)
					{
						// A Double is sent twice: as text with its exact value, and as a long
						// under a separate " (rounded)" key. longValue drops the fraction, so 7.9
						// is sent as 7 and -7.9 as -7.
						sendStringMetric(fullPath, val.toString(), isShutOff);
						sendLongFluctuatingMetric(fullPath + " (rounded)", ((Double)val).longValue(), isShutOff);
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any exception ends the rest of this pass, including a ClassCastException when a
			// key's cached accumulator is of another kind.
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		}
		finally
		{
			logger.debug(kModule, "Inside ReportPerIntervalMetrics - EXIT");
		}

	}

	/**
	 * Removes only the one metric; run removes the table itself once it is empty.
	 */
	private void evictMetrics(ConcurrentHashMap.Entry <String, MetricDataTable> entry, String metricName) 
	{
		MetricDataTable metricData = entry.getValue();
		Map <String, MetricDetails> metricMap = metricData.getMetrics();
		metricMap.remove(metricName);

	}

	/**
	 * Follows the same find-or-create, record and track/untrack steps as
	 * sendLongFluctuatingMetric, but with an interval counter fed by recordDataPoint; val must be
	 * a Long or the cast fails.
	 */
	private void sendPerIntervalMetrics(String key,Object val,boolean isShutDown) 
	{
		if (fAgent == null) 
			return;

		try
		{
			ILongIntervalCounterDataAccumulator recorder = null;

			// An accumulator the agent already has under this name is reused before one is
			// created.
			if (Util.fMetricAccumulators.get(key) == null) 
			{    	 
				recorder = fAgent.IAgent_getDataAccumulatorFactory().getLongIntervalCounterDataAccumulator(key);
				if (recorder == null){
					recorder = fAgent.IAgent_getDataAccumulatorFactory().createLongIntervalCounterDataAccumulator(key);
				}

				MetricDataAccumulator newRecorder = new MetricDataAccumulator(recorder,false);
				Util.fMetricAccumulators.putVal(key,newRecorder);
				fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(recorder.IDataAccumulator_getMetric(), recorder);

			} 
			else 
			{
				recorder = (ILongIntervalCounterDataAccumulator)Util.fMetricAccumulators.get(key).getRecorder();
			}

			if (!isShutDown)
			{
				recorder.ILongAggregatingDataAccumulator_recordDataPoint((Long) val);
			}

			// The branches below act only when the flag changes. Example for states live, live,
			// stale, live: tracked on creation, nothing, untracked, tracked again.
			boolean previousState = Util.fMetricAccumulators.get(key).isShutOff();

			if (!isShutDown &&  previousState)
			{
				fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(recorder.IDataAccumulator_getMetric(), recorder);
				Util.fMetricAccumulators.get(key).setShutOff(false);
			}
			else
				if (isShutDown && !previousState && recorder.IDataAccumulator_getMetric() != null)
				{
					fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(recorder.IDataAccumulator_getMetric());
					Util.fMetricAccumulators.get(key).setShutOff(true);
				}
		} catch (BadlyFormedNameException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} catch (ConflictingTypesException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} 	catch (AccumulatorAlreadyExistsException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		}    

	}    


	private void populateDockerElementListForLogs()
	{
		FileConfigLoader   fLoader = FileConfigLoader.reloadInstance(DOCKER_PROPERTY);
		// A missing key becomes an empty string, which leaves the list empty.
		String fdebugprintlog  = fLoader.getProps().get("docker.printlog.element") == null ? "" : (String)fLoader.getProps().get("docker.printlog.element");

		dockerElementList = new ArrayList<String>(); 

		if(fdebugprintlog.trim().length() == 0 )
			return ;

		// " cpu , memory " gives the elements "cpu" and "memory".
		dockerElementList = Arrays.asList(fdebugprintlog.trim().split("\\s*,\\s*"));


	}

	/**
	 * True if any listed element is a substring of the trimmed path; an empty list matches
	 * nothing.
	 */
	private boolean shouldPrintLogMessage(String search)
	{

		for(String str :dockerElementList)
		{
			if(search.trim().contains(str))
				return true;
		}

		return false;
	}


	/**
	 * Also writes the per-metric debug line, because run calls it once for each perinterval metric
	 * before sending.
	 */
	private boolean getShutOffStatus(MetricDetails metricDetails,String metricpath)
	{
		long currentTime = System.currentTimeMillis();

		if(logger.isDebugEnabled() && shouldPrintLogMessage(metricpath))
			logger.debug(kModule,"Sending Metrics : "+metricpath+ "=" + metricDetails.getValue() + ". Time elapsed after last access = "  + (currentTime - metricDetails.getLastAccessTime()) + " ms");

		// A last access time of 0 never counts as stale. Otherwise the limit is four polling
		// intervals in milliseconds: with a 15-second interval, a metric last updated 60000 ms or
		// more ago is shut off.
		if(metricDetails.getLastAccessTime() != 0L && ((currentTime - metricDetails.getLastAccessTime()) >= (ConfigProperty.getInstance().getfPollingInterval() * 1000 * 4)))
		{
			return true;		
		}
		return false;
	}


	/**
	 * Holds a single current value that each live call overwrites; val must be a Long.
	 */
	private void sendLongFluctuatingMetric(String key,Object val,boolean isShutDown) 
	{
		if (fAgent == null){
			return;
		}

		try
		{
			ILongCounterDataAccumulator recorder = null;
			if (Util.fMetricAccumulators.get(key) == null) 
			{    	 
				recorder = fAgent.IAgent_getDataAccumulatorFactory().getLongFluctuatingCounterDataAccumulator(key);
				if (recorder == null){
					recorder = fAgent.IAgent_getDataAccumulatorFactory().createLongFluctuatingCounterDataAccumulator(key);
				}
				MetricDataAccumulator newRecorder = new MetricDataAccumulator(recorder,false);
				Util.fMetricAccumulators.putVal(key,newRecorder);
				// A new accumulator is tracked right away and cached as live, so one that is
				// already stale is untracked below.
				fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(recorder.IDataAccumulator_getMetric(), recorder);
				// This runs even when isShutDown is true, so a metric stale on its first call is
				// tracked with this value before being untracked below.
				recorder.ILongCounterDataAccumulator_setValue((Long)val);

			} 
			else 
			{
				recorder = (ILongCounterDataAccumulator)Util.fMetricAccumulators.get(key).getRecorder();
			}

			// While shut off, the accumulator keeps its last value.
			if (!isShutDown)
			{
				recorder.ILongCounterDataAccumulator_setValue((Long) val);
			}
			boolean previousState = Util.fMetricAccumulators.get(key).isShutOff();


			if (!isShutDown &&  previousState)
			{
				fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(recorder.IDataAccumulator_getMetric(), recorder);
				Util.fMetricAccumulators.get(key).setShutOff(false);
			}
			else
				if (isShutDown && !previousState && recorder.IDataAccumulator_getMetric() != null)
				{
					fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(recorder.IDataAccumulator_getMetric());
					Util.fMetricAccumulators.get(key).setShutOff(true);
				}

		} catch (BadlyFormedNameException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} catch (ConflictingTypesException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} 	catch (AccumulatorAlreadyExistsException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		}    

	}

	/**
	 * Each live call adds its value as one more event string; the cache and shut-off handling
	 * match the other send methods.
	 */
	private void sendStringMetric(String key,String val,boolean isShutDown) 
	{
		if (fAgent == null) 
			return;

		try
		{
			IStringEveryEventDataAccumulator recorder = null;
			if (Util.fMetricAccumulators.get(key) == null) 
			{ 
				recorder = fAgent.IAgent_getDataAccumulatorFactory().getStringEveryEventDataAccumulator(key);
				if (recorder == null)
				{
					recorder = fAgent.IAgent_getDataAccumulatorFactory().createStringEveryEventDataAccumulator(key);
				}

				MetricDataAccumulator newRecorder = new MetricDataAccumulator(recorder,false);
				Util.fMetricAccumulators.putVal(key,newRecorder);
				fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(recorder.IDataAccumulator_getMetric(), recorder);
			} 
			else 
			{
				recorder = (IStringEveryEventDataAccumulator)Util.fMetricAccumulators.get(key).getRecorder();

			}

			if (!isShutDown)
			{
				// Nothing is added while the metric is shut off.
				recorder.IStringEveryEventDataAccumulator_addString(val);        	    
			}

			boolean previousState = Util.fMetricAccumulators.get(key).isShutOff();

			if (!isShutDown &&  previousState)
			{
				fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(recorder.IDataAccumulator_getMetric(), recorder);
				Util.fMetricAccumulators.get(key).setShutOff(false);
			}
			else
				if (isShutDown && !previousState && recorder.IDataAccumulator_getMetric() != null)
				{
					fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(recorder.IDataAccumulator_getMetric());
					Util.fMetricAccumulators.get(key).setShutOff(true);
				}

		} catch (BadlyFormedNameException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} catch (ConflictingTypesException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} 	catch (AccumulatorAlreadyExistsException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		} 

	}


}
