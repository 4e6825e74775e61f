/*
 * Turns a Docker container-list response into one metric entry per container in
 * DockerMonitor.gMetricDataTable, keyed by container id. The constructor parses and updates at
 * once, so the entry table and the up and total counts are ready when it returns. Each container
 * gets identity, state and status metrics, network lists when it is up, and its labels. An
 * existing entry is merged with the new values rather than replaced, so metrics that other tasks
 * wrote under other keys stay.
 */
package com.ca.apm.microservices.metadata;

import com.ca.apm.microservices.config.IResponseMetricFormatter;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.ca.apm.microservices.metadata.json.containers.ContainerInfo;
import com.google.common.base.Throwables;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContainersImpl implements IResponseMetricFormatter{
	private static final Module kModule = new Module("ContainersImpl");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	volatile String responseBody;
	volatile ContainerInfo[] containers;
	/**
	 * Counts start at 0 for each instance and grow by one per container during updateMetricTable.
	 */
	private int upContainers=0;
	private int totalContainers=0;
	
	
	
	public ContainersImpl(String responseBody) {
		this.responseBody = responseBody;
		parseResponse();
		updateMetricTable();
	}
	
	public ContainerInfo[] getContainers() {
		return containers;
	}

	public void setContainers(ContainerInfo[] containers) {
		this.containers = containers;
	}

	@Override
	public void parseResponse() {
		containers = new Gson().fromJson(responseBody, ContainerInfo[].class);
		// Now container object is ready to use to construct the metricTable
	}

	public int getUpContainers() {
		return upContainers;
	}

	public int getTotalContainers() {
		return totalContainers;
	}

	public void setTotalContainers(int totalContainers) {
		this.totalContainers = totalContainers;
	}

	/* (non-Javadoc)
	 * @see com.ca.apm.microservices.config.IResponseMetricFormatter#updateMetricTable()
	 */
	@Override
	public void updateMetricTable() {
		long lcurrTimeStamp = System.currentTimeMillis();
		
		for(int i=0;i<containers.length;i++){

			ConcurrentHashMap<String,MetricDetails> metricMap = new ConcurrentHashMap<String,MetricDetails>();
			String key = containers[i].getId();
			String name = containers[i].getNames().get(0);
			String nodeName ="";
			// The first name splits on its last slash: "/node1/web" gives name "web" and, in
			// cluster mode, node "node1"; "/web" outside cluster mode gives name "web" and an
			// empty node name.
			if(name.contains("/")){
				if(Util.isCluster)
					nodeName = name.substring(1 , name.lastIndexOf("/"));
				 name = name.substring(name.lastIndexOf("/")+1, name.length());}
			
			metricMap.put( "ID",new MetricDetails(containers[i].getId(),"string",lcurrTimeStamp));
			if(Util.isCluster)
			metricMap.put( "NodeName",new MetricDetails(nodeName,"string",lcurrTimeStamp));
			metricMap.put( "Name",new MetricDetails(name,"string",lcurrTimeStamp));
			metricMap.put( "Image",new MetricDetails(containers[i].getImage(),"string",lcurrTimeStamp));
			metricMap.put( "State",new MetricDetails(containers[i].getState(),"string",lcurrTimeStamp));
			metricMap.put( "Status",new MetricDetails(containers[i].getStatus(),"string",lcurrTimeStamp));
			Integer statusValue = getStatusValue(containers[i].getStatus());
			metricMap.put("Status Value",new MetricDetails(statusValue,"numeric",lcurrTimeStamp));
			try{
				// Only containers whose status starts with "Up" count as up and have their
				// networks read. Any exception in this block is dropped, leaving the container
				// recorded without its network metrics.
				if(containers[i].getStatus().startsWith("Up")){
					upContainers++;
					Map<String,Object> map = containers[i].getNetworkSettings().getNetworks();
					if(map!=null&&map.size()>0){
						
					List<String>networkMode = new ArrayList<>();
					List<String>ipAddress = new ArrayList<>();
					List<String>gateway = new ArrayList<>();
					List<String>networkID = new ArrayList<>();
	                   
						for (Map.Entry<String, Object> entry: map.entrySet())
						{
					    		networkMode.add(entry.getKey());
					    		// Gson parses each value of the Object-typed network map as a
					    		// LinkedTreeMap. The four lists are filled in the same order, so
					    		// one index names one network across all of them.
					    		ipAddress.add((String) ((LinkedTreeMap)entry.getValue()).get("IPAddress"));
					    		gateway.add((String) ((LinkedTreeMap)entry.getValue()).get("Gateway"));
					    		networkID.add((String) ((LinkedTreeMap)entry.getValue()).get("NetworkID"));
						}
						metricMap.put( "IPAddress",new MetricDetails(ipAddress,"list",lcurrTimeStamp));
						metricMap.put( "Gateway",new MetricDetails(gateway,"list",lcurrTimeStamp));
						metricMap.put( "NetworkMode",new MetricDetails(networkMode,"list",lcurrTimeStamp));
						metricMap.put( "NetworkID",new MetricDetails(networkID,"list",lcurrTimeStamp));
					}
					else
					{
						logger.debug("Could not find the IPAddress of the following container name : " + name);
					}
			}}catch(Exception ex)
			{
				
			}
			
			
			
			metricMap.put("Labels",new MetricDetails(containers[i].getLabels(),"attributes",lcurrTimeStamp));
			// Count the total number of containers
			totalContainers++;
			
			MetricDataTable mdt=null;
			// A new id gets a fresh table, with the node name in cluster mode; a known id keeps
			// its table and has these values merged in.
			if(DockerMonitor.gMetricDataTable.get(key)==null){
			if(Util.isCluster)
				mdt = new MetricDataTable(key, nodeName,name, metricMap);
			else
				mdt = new MetricDataTable(key, name, metricMap);
			}
			else
				{
				mdt = DockerMonitor.gMetricDataTable.get(key);
				// Keys written here replace their stored values. Keys this method never writes,
				// such as Hostname or CPU %, keep what the other tasks stored.
				metricMap = updateValue(mdt.getMetrics() ,metricMap );
				
				mdt.setMetrics(metricMap);
			}
			DockerMonitor.gMetricDataTable.put(key, mdt);
		}

	}
	
	/**
	 * Copies every entry of newMetrics into storedMetrics and returns storedMetrics itself.
	 */
	private ConcurrentHashMap<String, MetricDetails> updateValue(ConcurrentHashMap<String, MetricDetails> storedMetrics,
			ConcurrentHashMap<String, MetricDetails> newMetrics) {
		for (String key : newMetrics.keySet()){
			storedMetrics.put(key,newMetrics.get(key));
	}
		return storedMetrics;
	}

	private Integer getStatusValue(String status) {
		Integer i;
		// Checks run in this order and the first match wins, so "Up 2 hours (Paused)" gives 3, not
		// 7, and a status matching none gives 10.
		if(status.contains("Exited"))
				i = new Integer(1);
			else if(status.contains("Created"))
				i = new Integer(5);
			else if(status.contains("Removal in progress"))
				i = new Integer(6);
			else if(status.contains("Paused"))
				i = new Integer(3);
			else if(status.contains("Dead"))
				i = new Integer(2);
			else if(status.contains("Pending"))
				i = new Integer(4);
			else if(status.contains("Up")||status.contains("Healthy"))
				i = new Integer(7);
			else
				i = new Integer(10);
			return i;
	}
	
	/**
	 * Resolves a host name with InetAddress and returns its textual IP address; a lookup failure
	 * is logged with its stack trace.
	 */
	private String getIPAddress(String nodeName) {
		InetAddress address = null;
		
		try {
			address = InetAddress.getByName(nodeName);
		} catch (UnknownHostException e) {
			logger.error(kModule,Throwables.getStackTraceAsString(e));
		}
		return address.getHostAddress();
	}

}
