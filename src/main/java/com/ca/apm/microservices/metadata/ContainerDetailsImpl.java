/*
 * Fetches one container's inspect data and adds its hostname and environment to that container's
 * metric entry. call builds the route from the container id and asks the shared connection for it.
 * On success it takes the body, parses it with Gson into containerDetails and then updates the
 * table, so updateMetricTable depends on parseResponse having run first. The metrics go into the
 * MetricDataTable already stored under the id in DockerMonitor.gMetricDataTable, and the
 * id-to-hostname pair goes into Util.hostContainerIdMap.
 */
package com.ca.apm.microservices.metadata;

import com.ca.apm.microservices.config.DockerConnectionClient;
import com.ca.apm.microservices.config.IResponseMetricFormatter;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.ca.apm.microservices.metadata.json.container.ContainerDetails;
import com.ca.apm.microservices.metadata.json.containers.ContainerInfo;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class ContainerDetailsImpl implements Callable,IResponseMetricFormatter{
	private static final Module kModule = new Module("ContainerDetailsImpl");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	MetricDataTable mdt;
	ConcurrentHashMap metricMap;
	DockerConnectionClient connection;
	volatile ContainerInfo container;
	volatile String responseBody;
	volatile ContainerDetails containerDetails;
	
	public ContainerDetailsImpl(DockerConnectionClient connection,ContainerInfo containerInfo) {
		this.connection = connection;
		this.container = containerInfo;
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Object call() throws Exception {
		String route ="/containers/"+container.getId()+"/json";
		// When the request is reported as failed nothing is parsed or stored; null is returned
		// either way.
		if(connection.getConnectionInfo(route)){
		responseBody = connection.getResponseBody();
		parseResponse();
		updateMetricTable();
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ca.apm.microservices.config.IResponseMetricFormatter#parseResponse()
	 */
	@Override
	public void parseResponse() {
		containerDetails = new Gson().fromJson(responseBody, ContainerDetails.class);
	}

	/* (non-Javadoc)
	 * @see com.ca.apm.microservices.config.IResponseMetricFormatter#updateMetricTable()
	 */
	@Override
	public void updateMetricTable() {
		// A missing or empty hostname skips the whole update, environment included.
		if(containerDetails.getConfig().getHostname()!=null&&containerDetails.getConfig().getHostname().length()>0){
			mdt = DockerMonitor.gMetricDataTable.get(containerDetails.getId());
			metricMap = mdt.getMetrics();
			// putIfAbsent keeps the first value stored for the container, so a later hostname or
			// environment change is not recorded here.
			metricMap.putIfAbsent("Hostname", new MetricDetails(containerDetails.getConfig().getHostname(),"string",System.currentTimeMillis()));
			Util.hostContainerIdMap.putVal(containerDetails.getId(), containerDetails.getConfig().getHostname());
			metricMap.putIfAbsent("EnvVar", new MetricDetails(getMap(containerDetails.getConfig().getEnv()),"attributes",System.currentTimeMillis()));
			
		}
	}
	
	/**
	 * Turns "KEY=value" entries into a map. "PATH=/bin" gives PATH→/bin. "FLAG" and "FLAG=" both
	 * give FLAG→"". Only the first "=" splits, so "A=b=c" gives A→b=c. A repeated key keeps the
	 * last value.
	 */
	private Map<String,String> getMap(List<String> env) {
		Map<String,String>map = new HashMap<String,String>();
		for(String s:env){
		String[] split = s.split("=", 2);
		// An empty entry splits to one empty part and is stored under the empty key.
		if(split.length==2)
			map.put(split[0],split[1]);
		else if(split.length==1)
			map.put(split[0],"");
		}
			return map;
	}
}
