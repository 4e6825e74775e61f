/*
 * Publishes the Docker metric values gathered in DockerMonitor.gMetricDataTable to the agent, one
 * pass per call of run(). Each pass walks every table and metric, builds the full metric name and
 * decides from the last access time whether the metric has gone stale. It then hands the value to
 * a send method chosen by the value's type. The send methods share Util.fMetricAccumulators, a
 * cache keyed by full metric name that survives across passes and records whether each accumulator
 * is currently untracked. The agent is tracked or untracked only when that flag changes.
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
import com.wily.introscope.agent.stat.IDataAccumulator;
import com.wily.introscope.agent.stat.IIntegerCounterDataAccumulator;
import com.wily.introscope.agent.stat.ILongCounterDataAccumulator;
import com.wily.introscope.agent.stat.IStringEveryEventDataAccumulator;
import com.wily.introscope.spec.metric.BadlyFormedNameException;
import com.wily.introscope.spec.metric.ConflictingTypesException;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PostMetricInformation implements Runnable, IConstants {
    private static final Module kModule = new Module("PostMetricInformation");
    static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
    String colon = ":";
    /**
     * Fetched again at the start of every pass; each send method does nothing while it is null.
     */
    private IAgent fAgent;

    /**
     * Stays null until the config property is first found, and keeps its previous contents when
     * the property later disappears.
     */
    private List<String> dockerElementList = null;

    public void run() {
        try {
            // While the connection flag is down the whole pass is skipped, so no metric is marked
            // stale or removed in the meantime.
            if(!Util.bConnectionUp.get()){
                return;
            }
            fAgent = AgentShim.getAgent();
            logger.debug(kModule, "Inside PostMetricInformation - ENTRY");
            // The config file is reread on every pass, but only while debug logging is on, because
            // the list only filters debug output.
            if(logger.isDebugEnabled())
                populateDockerElementListForLogs();
            for (Map.Entry<String, MetricDataTable> entry : DockerMonitor.gMetricDataTable.entrySet()) {
                // Tables left with no metrics are dropped here; ConcurrentHashMap allows removal
                // while its entry set is being iterated.
                if(entry.getValue().getMetrics().size() == 0){
                    DockerMonitor.gMetricDataTable.remove(entry.getKey());
                    continue;
                }
                MetricDataTable value = entry.getValue();
                // The full name is rootPath, PIPE, the table path, a colon and the metric name,
                // and that string is the key into the shared accumulator cache.
                String metricPath = new StringBuilder().append(Util.rootPath).append(PIPE).append(value.getMetricPath()).toString();
                ConcurrentHashMap<String,MetricDetails> map = value.getMetrics();
                for(Map.Entry<String,MetricDetails> mapentry : map.entrySet()){
                    String metricName = mapentry.getKey();
                    MetricDetails details = mapentry.getValue();
                    if(details.getType().equalsIgnoreCase("perinterval"))
                        continue;
                    String path = new StringBuilder().append(metricPath).append(colon).append(metricName).toString();
                    boolean shutOffStatus = getShutOffStatus(details, path);
                    // A stale metric leaves its table but is still sent with shutOff true, so its
                    // accumulator gets untracked; the cache entry remains and is reused if the
                    // metric returns.
                    if(shutOffStatus){
                        cleanup(entry,metricName);
                    }

                    if(details.getType().equalsIgnoreCase("string")){
                        String val = (String)details.getValue();
                        sendStringMetric(path, val, shutOffStatus);
                    }else if(details.getType().equalsIgnoreCase("numeric")){
                        Object val = details.getValue();
                        if(val instanceof Integer){
                            sendIntegerFluctuatingMetrics(path,val,shutOffStatus);
                        }else if(val instanceof Long){
                            sendLongFluctuatingMetric(path, val, shutOffStatus);
                        }else if(val instanceof Double){
                            sendStringMetric(path, val.toString(), shutOffStatus);
                            sendIntegerFluctuatingMetrics(new StringBuilder(path).append(" (rounded)").toString(),((Double)val).intValue(),shutOffStatus);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error(kModule, Throwables.getStackTraceAsString(e));
        } finally {
            logger.debug(kModule, "Inside PostMetricInformation - EXIT");
        }
    }

    /**
     * Only the table entry is removed; the cached accumulator and its shut-off flag are left in
     * place.
     */
    private void cleanup(Map.Entry<String,MetricDataTable> entry, String metricName){
        ConcurrentHashMap<String,MetricDetails> map = entry.getValue().getMetrics();
        map.remove(metricName);
    }

	/*
	 * Sending Integer Fluctuating Metrics
	 */
	private void sendIntegerFluctuatingMetrics(String key,Object val, boolean shutOffStatus) {
		// With no agent or no value nothing is recorded, and the cache and tracking are left
		// unchanged.
		if(fAgent != null){
			if (val == null) {
				return;
			}
			try {
				IIntegerCounterDataAccumulator integerRecorder;
				// On the first sight of a key, any accumulator the agent already holds for that
				// name is reused, and one is created only when none exists. It is tracked, cached
				// as live and seeded with the value; one that is already stale is untracked below.
				if (Util.fMetricAccumulators.get(key) == null) {
					IDataAccumulator dataAccumulator = fAgent.IAgent_getDataAccumulatorFactory().getIntegerFluctuatingCounterDataAccumulator(key);
                    if (dataAccumulator == null) {
                    	dataAccumulator = fAgent.IAgent_getDataAccumulatorFactory().createIntegerFluctuatingCounterDataAccumulator(key);
                    }
                    MetricDataAccumulator metricAccum = new MetricDataAccumulator(dataAccumulator, false);
                    Util.fMetricAccumulators.putVal(key, metricAccum);
                    fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(dataAccumulator.IDataAccumulator_getMetric(), dataAccumulator);
                    ((IIntegerCounterDataAccumulator) dataAccumulator).IIntegerCounterDataAccumulator_setValue(((Integer) val).intValue());
                    integerRecorder = (IIntegerCounterDataAccumulator) dataAccumulator;
                } else {
                    integerRecorder = (IIntegerCounterDataAccumulator) Util.fMetricAccumulators.get(key).getRecorder();
                }
                // On first sight a live value is written twice, once as the seed and once here; a
                // stale one keeps only the seed.
                if (!shutOffStatus)
                    integerRecorder.IIntegerCounterDataAccumulator_setValue(((Integer) val).intValue());
                boolean previousShutOffState = Util.fMetricAccumulators.get(key).isShutOff();
                // Previously shut off and now fresh again: the metric is tracked again and the
                // flag cleared.
                if (!shutOffStatus && previousShutOffState) {
                	fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(integerRecorder.IDataAccumulator_getMetric(), integerRecorder);
                    Util.fMetricAccumulators.get(key).setShutOff(false);
                } else if (shutOffStatus && !previousShutOffState) {
                    // If the accumulator has no metric the flag stays false, so the next stale
                    // pass tries the untrack again.
                    if (integerRecorder.IDataAccumulator_getMetric() != null) {
                    	fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(integerRecorder.IDataAccumulator_getMetric());
                        Util.fMetricAccumulators.get(key).setShutOff(true);
                    }
                }
			} catch (BadlyFormedNameException e) {
				// Only these three agent exceptions are caught here; anything else propagates to
				// run().
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			} catch (ConflictingTypesException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			} catch (AccumulatorAlreadyExistsException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			}
		}
	}

	private void populateDockerElementListForLogs() {
		// Reloads the Docker property file instead of reusing a cached copy.
		FileConfigLoader fLoader = FileConfigLoader.reloadInstance(DOCKER_PROPERTY);
		if (fLoader.getProps().get("docker.printlog.element") != null) {
			String fdebugprintlog = ((String) fLoader.getProps().get("docker.printlog.element")).trim();
			dockerElementList = new ArrayList<String>();
			if (fdebugprintlog.trim().length() == 0) {
				return;
			} else {
				// Splits on commas and strips the spaces around them, so "cpu , memory" gives
				// "cpu" and "memory"; a blank value leaves an empty list that matches nothing.
				String bcList[] = fdebugprintlog.trim().split("\\s*,\\s*");
				dockerElementList = Arrays.asList(bcList);
			}
		}
	}

	/**
	 * Returns true when any configured element occurs as a substring of the trimmed path.
	 */
	private boolean shouldPrintLogMessage(String search){
		if(dockerElementList == null)
			return false;
		Iterator<String> dockerIterator = dockerElementList.iterator();
		String str = null;
		while (dockerIterator.hasNext()) {
			str = dockerIterator.next();
			if (search.trim().contains(str))
				return true;
		}
		return false;
	}

	private boolean getShutOffStatus(MetricDetails details, String path) {
		long currentTime= System.currentTimeMillis();
		if(logger.isDebugEnabled() && shouldPrintLogMessage(path)) {
			logger.debug(kModule, new StringBuilder().append("Sending Metrics : ").append(path).append("=").append(details.getValue()).append(". Time elapsed after last access = ").append(currentTime - details.getLastAccessTime()).append(" ms").toString());
		}
		// Stale once four polling intervals in milliseconds have passed; with an interval of 15
		// the limit is 60000 ms. A last access time of 0 never counts as stale.
		if(details.getLastAccessTime() != 0 && currentTime - details.getLastAccessTime() >= ConfigProperty.getInstance().getfPollingInterval() * 1000 * 4) {
			return true;
		}
		return false;
	}

    /*
	 *
	 * Sending Long Fluctuating Metric
	 */
	private void sendLongFluctuatingMetric(String key,Object value, boolean shutOff) {
		// Same lookup, creation and tracking flow as the integer method, with one more branch in
		// the state check below.
		if(fAgent != null){
			if (value == null) {
				return;
			}
			try {
				ILongCounterDataAccumulator longRecorder;
				if (Util.fMetricAccumulators.get(key) == null) {
					longRecorder = fAgent.IAgent_getDataAccumulatorFactory().getLongFluctuatingCounterDataAccumulator(key);
	                if (longRecorder == null) {
	                	longRecorder = fAgent.IAgent_getDataAccumulatorFactory().createLongFluctuatingCounterDataAccumulator(key);
	                }
	                MetricDataAccumulator metricAccum = new MetricDataAccumulator(longRecorder, false);
	                Util.fMetricAccumulators.putVal(key, metricAccum);
	                fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(longRecorder.IDataAccumulator_getMetric(), longRecorder);
	                // Seeds a newly cached accumulator, so a metric first seen already stale still
	                // holds its one value.
	                longRecorder.ILongCounterDataAccumulator_setValue((Long)value);
				}else {
	                longRecorder = (ILongCounterDataAccumulator) Util.fMetricAccumulators.get(key).getRecorder();
	            }
	            if (!shutOff)
	                longRecorder.ILongCounterDataAccumulator_setValue((Long)value);
	            boolean previousShutOffState = Util.fMetricAccumulators.get(key).isShutOff();
	            if (!shutOff && previousShutOffState) {
	            	fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(longRecorder.IDataAccumulator_getMetric(), longRecorder);
	                Util.fMetricAccumulators.get(key).setShutOff(false);
	            } else if (shutOff && !previousShutOffState) {
	                if (longRecorder.IDataAccumulator_getMetric() != null) {
	                	fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(longRecorder.IDataAccumulator_getMetric());
	                    Util.fMetricAccumulators.get(key).setShutOff(true);
	                }
	            } else if (!shutOff && !"Docker".equalsIgnoreCase(monitoringType)) {
	                fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(longRecorder.IDataAccumulator_getMetric(), longRecorder);
	                Util.fMetricAccumulators.get(key).setShutOff(false);
	            }
			} catch (BadlyFormedNameException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			} catch (ConflictingTypesException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			} catch (AccumulatorAlreadyExistsException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			}
		}
	}

	/**
	 * Follows the same cache and tracking flow for text values, which are added as events instead
	 * of set.
	 */
	private void sendStringMetric(String key, String value, boolean shutOff) {
		if(fAgent != null){
			if (value == null) {
				return;
			}
			try {
				IStringEveryEventDataAccumulator stringRecorder;
				if (Util.fMetricAccumulators.get(key) == null) {
					stringRecorder = fAgent.IAgent_getDataAccumulatorFactory()
							.getStringEveryEventDataAccumulator(key);
	                if (stringRecorder == null) {
	                	stringRecorder = fAgent.IAgent_getDataAccumulatorFactory()
								.createStringEveryEventDataAccumulator(key);
	                }
	                MetricDataAccumulator metricAccum = new MetricDataAccumulator(stringRecorder, false);
	                Util.fMetricAccumulators.putVal(key, metricAccum);
	                // Unlike the numeric methods there is no seed here, so a string metric first
	                // seen already stale records nothing before it is untracked.
	                fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(stringRecorder.IDataAccumulator_getMetric(), stringRecorder);
				}else {
	                stringRecorder = (IStringEveryEventDataAccumulator) Util.fMetricAccumulators.get(key).getRecorder();
	            }
	            if (!shutOff)
	                stringRecorder.IStringEveryEventDataAccumulator_addString(value);
	            boolean previousShutOff = Util.fMetricAccumulators.get(key).isShutOff();
	            if (!shutOff && previousShutOff) {
	            	fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(stringRecorder.IDataAccumulator_getMetric(), stringRecorder);
	                Util.fMetricAccumulators.get(key).setShutOff(false);
	            } else if (shutOff && !previousShutOff) {
	                if (stringRecorder.IDataAccumulator_getMetric() != null) {
	                	fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(stringRecorder.IDataAccumulator_getMetric());
	                    Util.fMetricAccumulators.get(key).setShutOff(true);
	                }
	            } else if (!shutOff && !"Docker".equalsIgnoreCase(monitoringType)) {
	                fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(stringRecorder.IDataAccumulator_getMetric(), stringRecorder);
	                Util.fMetricAccumulators.get(key).setShutOff(false);
	            }
			} catch (BadlyFormedNameException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			} catch (ConflictingTypesException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			} catch (AccumulatorAlreadyExistsException e) {
				logger.error(kModule,Throwables.getStackTraceAsString(e));
			}
		}
	}
}
