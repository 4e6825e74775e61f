/*
 * Turns the per-interval container statistics held in DockerMonitor.gMetricDataTable into agent
 * metrics on each scheduled run. run() builds a metric name for each table entry from the
 * configured path segments, filling label placeholders, and gathers values into metricGatherer.
 * process() then hands each value to its MetricAccumulator for aggregation at the level above
 * "|Containers", and createMetrics() records every gathered key through the shared
 * Util.fMetricAccumulators registry. Metrics not refreshed for four polling intervals are removed
 * from the table and untracked, and pod vertices are posted to the ATC store at most every five
 * minutes.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.atc.json.store.ApmData;
import com.ca.apm.microservices.atc.json.store.Graph;
import com.ca.apm.microservices.atc.json.store.Vertex;
import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.FileConfigLoader;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.google.common.base.Throwables;
import com.google.gson.Gson;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.stat.AccumulatorAlreadyExistsException;
import com.wily.introscope.agent.stat.ILongCounterDataAccumulator;
import com.wily.introscope.spec.metric.BadlyFormedNameException;
import com.wily.introscope.spec.metric.ConflictingTypesException;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PostAttributeBasedMetric implements Runnable,IConstants	 
{
	private static final Module kModule = new Module("PostAttributeBasedMetric");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	/**
	 * Path template; a segment written as "<key>" is replaced by that key's value from the entry's
	 * Labels map, and any other segment is used as written.
	 */
	String metricPath[];
	String colon = ":";
	
	private IAgent fAgent;
	/**
	 * Substrings from "docker.printlog.element"; a metric path is debug-logged only if it contains
	 * one of them, and the list is reloaded on each run only while debug logging is enabled.
	 */
	private List<String> dockerElementList = null;
	/**
	 * Rebuilt on each run; maps a full metric name such as "Docker|web|Containers:CPU" to its
	 * value and shut-off flag.
	 */
	private HashMap <String, MetricAccumulator> metricGatherer;
	/**
	 * Starts at 0, so the first run that gathers metrics also posts vertex data.
	 */
	private long lastPolledTime ;

	public PostAttributeBasedMetric(String... paths)
	{		
			this.metricPath=paths;		
			this.lastPolledTime = 0;
	}

	/**
	 * Joins the agent's host, process and agent name with PIPE; if no agent is available it prints
	 * the trace and returns an empty string.
	 */
	private String getAgentName(){
		String bits[] = new String[0];
		String agentName = "";
		try {
			bits = AgentShim.getAgent().IAgent_getHostProcessAgentTriplet();
			agentName = bits[0] + PIPE + bits[1] + PIPE + bits[2];
		} catch (AgentNotAvailableException e) {
			e.printStackTrace();
		}
		return agentName;
	}

	public void run()
	{		
		String path ;
		Object val;
		String fullPath;
		
		// Skips the whole run while the connection flag is down, so neither metrics nor vertices
		// are sent.
		if(!Util.bConnectionUp.get()) { return; }

		metricGatherer = new HashMap <String, MetricAccumulator>();
		long currentTime = System.currentTimeMillis();
		if(logger.isDebugEnabled())
		{
			populateDockerElementListForLogs();
		}
		try {
			fAgent = AgentShim.getAgent();

			logger.debug(kModule, "Inside PostAttributeBasedMetric - ENTRY");
			logger.debug(kModule, "Size of the Map " + DockerMonitor.gMetricDataTable.size());

			for (Map.Entry<String, MetricDataTable> entry : DockerMonitor.gMetricDataTable.entrySet())
			{
				// cleanup all the deleted metrics from gMetricDataTable
				if(entry.getValue().getMetrics().size()== 0)
				{
					logger.debug(kModule, "Cleaning up " + entry.getKey() + " from gMetricDataTable. Current Size is " + DockerMonitor.gMetricDataTable.size());
					DockerMonitor.gMetricDataTable.remove(entry.getKey());
					continue;
				}
				
				path="";
				for(int i=0;i<metricPath.length;i++)
				{
					if(metricPath[i].startsWith("<") && metricPath[i].endsWith(">"))
					{
						// If Labels is absent or is not a Map, the placeholder adds nothing and
						// the loop goes on, which leaves the path one segment short.
						if(entry.getValue().getMetrics().get("Labels")!=null)
						{
							if(entry.getValue().getMetrics().get("Labels").getValue()==null)
							{
								// A missing label stops the build early; the segment count check
								// below then skips this entry.
								break;
							}
							else if(entry.getValue().getMetrics().get("Labels").getValue() instanceof Map)
							{
								Map<String, Object> labels = (Map<String,Object>)entry.getValue().getMetrics().get("Labels").getValue();
														
								Object placeholder = labels.get(metricPath[i].substring(1,metricPath[i].length()-1));

								if(placeholder==null)
								{
									break;
								}
								else
								{
									path += placeholder.toString() + '|'; 
								}
							}
						}
					}					
					else
					{
						path += metricPath[i] + '|'; 
					}										
				}
				
				// If metricPath and actual metric hierarchy match
				if(metricPath.length == (path.length() - path.replace("|","").length()))
				{
					ConcurrentHashMap<String,MetricDetails> map = entry.getValue().getMetrics();

					for (Map.Entry<String, MetricDetails> mapentry : map.entrySet())
					{
						String metricName = mapentry.getKey();					
						MetricDetails details = mapentry.getValue();

						if(details.getType().equalsIgnoreCase("perinterval"))
						{											
							// Drops the trailing '|' and appends ":" plus the metric name.
							fullPath = path.trim().substring(0, path.length()-1) + colon + metricName;

							boolean shutOffStatus = getShutOffStatus(details,fullPath);							
							// A stale metric is removed from the table but still gathered with its
							// flag set, so sendLongFluctuatingMetric can untrack it.
							if(shutOffStatus)
							{
								cleanup(entry,metricName);
							}							
							val = details.getValue();

							// Only Integer, Long and Double values are gathered; values of any
							// other type are skipped.
							if(val instanceof Integer || val instanceof Long)
							{
								metricGatherer.put(fullPath, new MetricAccumulator(((Number)val).longValue(),shutOffStatus));
							}
							else if (val instanceof Double)
							{
								// The Double is cut to a long by longValue(), and the name gets a
								// suffix so it stays distinct from a long-valued metric.
								metricGatherer.put(fullPath + " (rounded)",new MetricAccumulator(((Double) val).longValue(),shutOffStatus));

							}
						}						
					}
				}
			}

			if(metricGatherer.size() > 0)
			{
				process();
				createMetrics();
				// Limits vertex posts to one every 300000 ms (five minutes), far less often than
				// metrics are sent.
				if(System.currentTimeMillis() - lastPolledTime > 300000)
				{
					populateVertexInfo();
					lastPolledTime = System.currentTimeMillis();
				}
			}
		} catch (AgentNotAvailableException e) {

			e.printStackTrace();
		} catch	(Exception e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));

		}
		finally {
			logger.debug(kModule,"Inside PostAttributeBasedMetric - EXIT");
			// Records how long this run took in milliseconds, even when it returned early through
			// an exception.
			CreateSustainablityMetrics.harvestTimeCreateMetrics =  System.currentTimeMillis() - currentTime;
		}				

	}	

	private void populateVertexInfo() {

		Graph atcMapData = new Graph();
		Set<String> podName = new HashSet<String>();
		for (Map.Entry<String, MetricAccumulator> pair : metricGatherer.entrySet())
		{
			String namefield[] = pair.getKey().split("\\|");
			// Takes the fifth '|' segment of each key as the pod name, cut at any ':'; a key with
			// fewer than five segments throws, and run() catches and logs it.
			if (namefield[4].contains(":")) {
				podName.add(namefield[4].substring(0, namefield[4].indexOf(":")));
			} else {
				podName.add(namefield[4]);
			}
		}

		Iterator<String> it = podName.iterator();
		// Name of each vertex created is the pod name

		while (it.hasNext()) {
			Vertex v = createVertex(it.next());
			atcMapData.putVertexInfo(v);
		}
		Gson gson = new Gson();
		ApmData data = new ApmData(atcMapData);
		// Vertex entries expire after 15 minutes
		data.setTtl(900000);
		String jsonData = gson.toJson(data);
		logger.debug(kModule,"Sending Vertex information " + jsonData);
		Util.postATCData(store_endpoint, jsonData, null);

	}

	private Vertex createVertex(String pod) {

		Vertex vertex = new Vertex();
		HashMap<String, String> attributes = new HashMap<String, String>();
		// The id is the ATC type and pod name joined by "@@@@@", so each pod gets one id per agent
		// type.
		vertex.setId(atcType+"@@@@@"+pod);
		attributes.put("name",  pod);
		attributes.put("type",  atcType);
		attributes.put(prefix+"source_agent2", getAgentName());
		vertex.setAttributes(attributes);
		return vertex;
	}

	private void createMetrics(){		
		for (Map.Entry<String, MetricAccumulator> pair : metricGatherer.entrySet())
		{

			sendLongFluctuatingMetric(pair.getKey(), pair.getValue().getStatus().getValue(),pair.getValue().getStatus().isShutOffStatus());			
		}
	}

	private void process(){			

		// Iterates a copy because addNow is given metricGatherer and may add aggregate keys to it
		// during the loop.
		Map<String, MetricAccumulator> cloneMetricGather = new HashMap<String, MetricAccumulator>(metricGatherer);

		for (Map.Entry<String, MetricAccumulator> pair : cloneMetricGather.entrySet())
		{
			MetricAccumulator accumulator = pair.getValue();

			String s[] = pair.getKey().split(":");

			String metricName = s[1];
			// Cuts the key at "|Containers", so "Docker|web|Containers:CPU" yields
			// "Docker|web:CPU"; a key without that segment makes substring throw, which run()
			// catches.
			String path = s[0].substring(0, s[0].indexOf("|Containers"));				
			accumulator.addNow(path+colon+metricName,accumulator,metricGatherer);					
		}
	}

	private void populateDockerElementListForLogs()
	{
		FileConfigLoader fLoader = FileConfigLoader.reloadInstance(DOCKER_PROPERTY);
		String fdebugprintlog = fLoader.getProps().get("docker.printlog.element") == null ? "" :
			(String)(fLoader.getProps().get("docker.printlog.element"));		

		dockerElementList = new ArrayList<String>();
		if(fdebugprintlog.trim().length()!=0)
		{
			// Splits on commas with optional spaces around them, so "cpu , mem" gives
			// ["cpu","mem"].
			dockerElementList = Arrays.asList(fdebugprintlog.trim().split("\\s*,\\s*"));
		}		
	}

	private boolean shouldPrintLogMessage(String search)
	{
		for(String str : dockerElementList)
		{
			if(search.trim().contains(str))
			{
				return true;
			}
		}
		return false;
	}

	private boolean getShutOffStatus(MetricDetails details,String path)
	{
		long currentTime = System.currentTimeMillis();

		if(logger.isDebugEnabled() && shouldPrintLogMessage(path))
		{
			logger.debug(kModule, "Sending Metrics : " + path + "=" + details.getValue()
					+ ". Time elapsed after last access = " + (currentTime - details.getLastAccessTime()) + " ms");

		}				
		// shut off if metricDetails has not been accessed for the last 4 polling intervals
		return (details.getLastAccessTime()!=0 && ((currentTime - details.getLastAccessTime()) >= (ConfigProperty.getInstance().getfPollingInterval()*1000*4))); 		
	}

	private void cleanup(Map.Entry<String, MetricDataTable> entry ,String metricName)
	{
		Map metricMap = entry.getValue().getMetrics() ;						
		metricMap.remove(metricName);						
	}
	
	private void sendLongFluctuatingMetric(String key, Object value,boolean shutOff) 
	{
		if (fAgent != null)
		{ 
			try 
			{				
				ILongCounterDataAccumulator longRecorder;		
				
				// The first time a key is seen, a fluctuating long counter is created, registered
				// in the shared map as not shut off, tracked and given its value.
				if(Util.fMetricAccumulators.get(key)==null)
				{	
					
					longRecorder = fAgent.IAgent_getDataAccumulatorFactory().createLongFluctuatingCounterDataAccumulator(key);
					MetricDataAccumulator accumulator = new MetricDataAccumulator(longRecorder,false);

					Util.fMetricAccumulators.putVal(key,accumulator);
					fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(longRecorder.IDataAccumulator_getMetric(),longRecorder);
					longRecorder.ILongCounterDataAccumulator_setValue((Long)value);
					
				}
				else
				{
					longRecorder =(ILongCounterDataAccumulator) Util.fMetricAccumulators.get(key).getRecorder();
				}
				// A shut-off metric keeps its last value rather than taking the stale one.
				if(!shutOff)
				{
					longRecorder.ILongCounterDataAccumulator_setValue((Long)value);
				}
				// Current state of the metric	
				boolean previousShutOffState = Util.fMetricAccumulators.get(key).isShutOff();

				// Tracking only changes when the shut-off flag flips: a metric that is back is
				// tracked again, and a newly stale one is untracked once.
				if(!shutOff && previousShutOffState)
				{
					fAgent.IAgent_getMetricRecordingAdministrator().trackMetric(longRecorder.IDataAccumulator_getMetric(),longRecorder);				
					Util.fMetricAccumulators.get(key).setShutOff(false);
				}
				else if(shutOff && !previousShutOffState)
				{
					if(longRecorder.IDataAccumulator_getMetric()!=null)
					{
						fAgent.IAgent_getMetricRecordingAdministrator().untrackMetric(longRecorder.IDataAccumulator_getMetric());
						Util.fMetricAccumulators.get(key).setShutOff(true);
					}
				}			
			}
			catch (BadlyFormedNameException e)
			{				
				logger.error(kModule, Throwables.getStackTraceAsString(e));

			}
			catch (ConflictingTypesException e) 
			{				
				logger.error(kModule, Throwables.getStackTraceAsString(e));
			}
			catch (AccumulatorAlreadyExistsException e)
			{				
				logger.error(kModule, Throwables.getStackTraceAsString(e));
			}
		}
	}
}
