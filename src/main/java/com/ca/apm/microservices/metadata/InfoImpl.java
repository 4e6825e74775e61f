/*
 * Turns a JSON system-information response into metrics. The constructor stores the body,
 * parseResponse binds it with Gson into a Dockerinfo, and updateMetricTable writes counts,
 * identity strings and labels into the shared table kept under "root@root" in
 * DockerMonitor.gMetricDataTable. SystemStatus rows after the "Nodes" row are read as per-node
 * blocks, and each node gets a table in that same global map, keyed by its trimmed name, which is
 * created or reused. DriverStatus rows become extra root metrics, numeric when the value ends in a
 * known size unit. parseResponse must run before updateMetricTable.
 */
package com.ca.apm.microservices.metadata;

import com.ca.apm.microservices.config.IResponseMetricFormatter;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.ca.apm.microservices.metadata.json.info.Dockerinfo;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class InfoImpl implements IResponseMetricFormatter {
	private static final Module kModule = new Module("InfoImpl");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	Dockerinfo info;
	int numberofNodes;
	volatile MetricDataTable mdt = null;
	/**
	 * Two-letter suffixes, matched case-sensitively against the last two characters of a driver
	 * value; a match makes processDriverStatus emit a numeric metric instead of a string.
	 */
	List<String> unitSuffixes = new ArrayList<>(Arrays.asList("GB", "kB","MB"));

	
	
	public int getNumberofNodes() {
		return numberofNodes;
	}


	public void setNumberofNodes(int numberofNodes) {
		this.numberofNodes = numberofNodes;
	}


	public MetricDataTable getMdt() {
		return mdt;
	}


	public void setMdt(MetricDataTable mdt) {
		this.mdt = mdt;
	}

	private volatile String responseBody;
	
	/*
	 * Store the response body, parse it and update the metric table
	 */
	public InfoImpl(String response) {
		responseBody = response;
		// Parse first, because updateMetricTable returns early while info is still null.
		parseResponse();
		updateMetricTable();
		
	}
	
	/*
	 * Parsing data using Google gson library
	 */
	@Override
	public void parseResponse(){
		// Gson returns null for an empty body, which turns updateMetricTable into a no-op.
		info = new Gson().fromJson(responseBody, Dockerinfo.class);
	}
	
	
	/*
	 * Update the root metric table with the parsed info
	 */
	@Override
	public void updateMetricTable() {
		if(info == null){
			return;
		}
		 // Expects a root table to exist already under "root@root"; every root metric below goes
		 // into its map.
		 mdt = DockerMonitor.gMetricDataTable.get("root@root");
		ConcurrentHashMap<String, MetricDetails> map = mdt.getMetrics();
		// One timestamp is shared by all top-level metrics of this pass, so they read as one
		// sample.
		long currenttime = System.currentTimeMillis();
		map.put("Total Containers", new MetricDetails(info.getContainers(),"numeric",currenttime));
		map.put("Paused Containers", new MetricDetails(info.getContainersPaused(),"numeric",currenttime));
		map.put("Running Containers", new MetricDetails(info.getContainersRunning(),"numeric",currenttime));
		map.put("Stopped Containers", new MetricDetails(info.getContainersStopped(),"numeric",currenttime));
		map.put("ID", new MetricDetails(info.getID(),"string",currenttime));
		map.put("Total Images", new MetricDetails(info.getImages(),"numeric",currenttime));
		map.put("Labels", new MetricDetails(info.getLabels(),"attributes",currenttime));
		map.put("Total Memory", new MetricDetails(info.getMemTotal(),"numeric",currenttime));
		map.put("Number of CPU", new MetricDetails(info.getNCPU(),"numeric",currenttime));
		map.put("Server Version", new MetricDetails(info.getServerVersion(),"string",currenttime));
		map.put("Name", new MetricDetails(info.getName(),"string",currenttime));
		mdt.setMetrics(map);
		List<List<String>> systemStatus = info.getSystemStatus();
		if(systemStatus!=null){
			processSystemStatus(systemStatus,map);
		}
		Object driverStatus = info.getDriverStatus();
		if(driverStatus != null){
			// These shared settings switch to a standalone, non-cluster layout whenever driver
			// data is present, before that data is parsed.
			Util.rootPath = "Docker";
			Util.isCluster =false;
				try{
					// A parse failure is logged and swallowed, and metrics already put into the
					// map during this pass stay in it.
					processDriverStatus(driverStatus,map);
				}catch(Exception e){
					logger.error("Failed to parse Driver data ");
				}
		}
			
		
		
			
	}
	
	/**
	 * Each DriverStatus row is a [name, value] pair. A value ending in GB, kB or MB becomes a
	 * numeric metric named "name ( in unit )". "1.5 GB" splits on the space into value 1.5 and
	 * unit GB, and is stored as 1 because intValue truncates. "500kB" has no space, so its last
	 * two characters give unit kB and value 500. Any other value is stored as a string under the
	 * bare name.
	 */
	private  void processDriverStatus(Object driverStatus,
			ConcurrentHashMap<String, MetricDetails> map) {
		List<List<String>> driverStat = (List<List<String>>) driverStatus;
		for(int i=0; i< driverStat.size(); i++){
			for(int j=0; j< driverStat.get(i).size(); j++){
					// j is also bumped here, so a two-element row runs the body once: j goes 0,
					// then 1, and the loop's own increment to 2 ends it.
					j++;
					if(driverStat.get(i).get(1).length() > 2 && unitSuffixes.contains(driverStat.get(i).get(1).substring(driverStat.get(i).get(1).length()-2, driverStat.get(i).get(1).length()))){
						String value = "";
						String unit = "";
						if(driverStat.get(i).get(1).contains(" ")){
							String[] split = driverStat.get(i).get(1).split(" ");
							unit = split[1];
							value = split[0];
						}else{
							String key = driverStat.get(i).get(1);
							unit = key.substring(key.length()-2,key.length());
							value = key.substring(0,key.length()-2);
						}
						String metricName = String.valueOf(driverStat.get(i).get(0))+" ( in "+unit+" )";
						int metricVal = Double.valueOf(value).intValue();
						map.put(metricName, new MetricDetails(metricVal,"numeric",System.currentTimeMillis()));
					}else{
						map.put(driverStat.get(i).get(0), new MetricDetails(driverStat.get(i).get(1),"string",System.currentTimeMillis()));
					}
					}
		}
		mdt.setMetrics(map);
	}


	/**
	 * Scans [label, value] rows. Rows before "Nodes" are only checked for that label, whose value
	 * gives the node count. After that row, a label without a double space names a node: a new
	 * table holding its "Connection" value is added to the global map, or the existing one is
	 * reused. A label that still contains a double space after non-printable characters are
	 * stripped is an indented attribute of the most recently named node.
	 */
	private void processSystemStatus(List<List<String>> systemStatus, ConcurrentHashMap<String, MetricDetails> map) {
		long currenttime = System.currentTimeMillis();
		ConcurrentHashMap<String, MetricDetails> metricMap = null;
		boolean updateNode = false;
		boolean isCluster = false;
		for(int i=0; i< systemStatus.size() && !isCluster; i++ ){
			for(int j=0; j< systemStatus.get(i).size(); j++){
				j++;
				if(updateNode){
					String temp = systemStatus.get(i).get(0).replaceAll("\\P{Print}","");
					if(temp.contains("  ")){
						// Only leading whitespace is removed, so the key keeps any trailing
						// spaces; the comparisons below trim it.
						String key = temp.replaceAll("^\\s+","");
						String val = systemStatus.get(i).get(1);
						if(key.trim().equalsIgnoreCase("Containers")){
							updateContainerDetails(metricMap,val);
						}else if(key.trim().equalsIgnoreCase("Reserved CPUs")){
							updateCPUInfo(metricMap,val);
						}else if(key.trim().equalsIgnoreCase("Labels")){
							// Node labels are stored twice, as "labels_node" attributes and as a
							// plain string under the label key.
							metricMap.put("labels_node", new MetricDetails(val,"attributes",currenttime));
							metricMap.put(key,new MetricDetails(val,"string",currenttime));
						}else if(key.trim().equalsIgnoreCase("Reserved Memory")){
							updateMemoryInfo(metricMap,val);
						}else{
							metricMap.put(key, new MetricDetails(val,"string",currenttime));
						}
					}else
						if(DockerMonitor.gMetricDataTable.get(temp.trim())==null){
							String nodename = temp.trim();
							// A non-indented "Cluster Managers" label with no existing table ends
							// the inner loop, and the isCluster test then ends the outer loop.
							if(nodename.equalsIgnoreCase("Cluster Managers")){
								isCluster = true;
								break;
							}
							metricMap = new ConcurrentHashMap<String, MetricDetails>();
							// Timestamp 0L, unlike attribute metrics, which get the scan's current
							// time.
							metricMap.put("Connection", new MetricDetails(systemStatus.get(i).get(1),"string",0L));
							MetricDataTable dataTable = new MetricDataTable(
										temp.trim(), nodename, metricMap);
							DockerMonitor.gMetricDataTable.put(temp.trim(), dataTable);							
						}else{
							MetricDataTable dataTable = DockerMonitor.gMetricDataTable.get(temp.trim());
							metricMap = dataTable.getMetrics();
						}
				}
				// This check runs after the node branch, so the "Nodes" row itself is never
				// treated as a node; updateNode takes effect from the next row.
				if(systemStatus.get(i).get(0).trim().equalsIgnoreCase("Nodes")){
					updateNode = true;
					map.put("Total Nodes", new MetricDetails(Integer.parseInt(systemStatus.get(i).get(1)),"numeric",currenttime));
					setNumberofNodes(Integer.parseInt(systemStatus.get(i).get(1)));
				}
			}
		}
		
	}


	/**
	 * Reads "reserved / total" with a space before each unit: "1 GiB / 7.8 GiB" gives "Total
	 * Memory (in GiB)" = 8 and "Total Reserved Memory (in GiB)" = 1, because Math.round rounds
	 * each float to the nearest int.
	 */
	private void updateMemoryInfo(ConcurrentHashMap map, String val) {
		long currentTime = System.currentTimeMillis();
		String[] parts = val.split("/");
		String[] split = parts[1].trim().split(" ");
		map.put("Total Memory (in "+split[1]+")", new MetricDetails(Math.round(Float.parseFloat(split[0].trim())),"numeric",currentTime));
		split = parts[0].trim().split(" ");
		map.put("Total Reserved Memory (in "+split[1]+")", new MetricDetails(Math.round(Float.parseFloat(split[0].trim())),"numeric",currentTime));
	}


	/**
	 * Reads "reserved / total": "2 / 4" gives "Number of CPU" = 4 and "Number of CPU (Reserved)" =
	 * 2, written into the node's map, not the root map.
	 */
	private void updateCPUInfo(ConcurrentHashMap map, String val) {
		long currentTime = System.currentTimeMillis();
		 String[] parts = val.split("/");
		 map.put("Number of CPU", new MetricDetails(Integer.parseInt(parts[1].trim()),"numeric",currentTime));
		 map.put("Number of CPU (Reserved)", new MetricDetails(Integer.parseInt(parts[0].trim()),"numeric",currentTime));
	}


	/**
	 * With a parenthesised breakdown, "5 (3 Running, 1 Paused, 1 Stopped)" gives Total Containers
	 * 5 plus one "<state> Containers" metric per comma part, here Running 3, Paused 1 and Stopped
	 * 1. A bare count such as "5" sets the total and zeroes Paused, Stopped and Running.
	 */
	private void updateContainerDetails(ConcurrentHashMap<String, MetricDetails> map,
			String val) {
		int totalContainer=0;
		long currentTime = System.currentTimeMillis();
		if(val.contains("(")){
			totalContainer = Integer.parseInt(val.substring(0, val.indexOf("(")).trim());
			map.put("Total Containers", new MetricDetails(totalContainer,"numeric",currentTime));
			 String subStr = val.substring(val.indexOf("(") + 1, val.indexOf(")"));
			 String[] split = subStr.split(",");
			 for(int i=0; i<split.length; i++){
				 String[] fields = split[i].trim().split(" ");
				 map.put(fields[1]+" Containers", new MetricDetails(Integer.parseInt(fields[0]),"numeric",currentTime));
			 }
		}else{
			map.put("Total Containers", new MetricDetails(Integer.parseInt(val),"numeric",currentTime));
			map.put("Paused Containers", new MetricDetails(0,"numeric",currentTime));
			map.put("Stopped Containers", new MetricDetails(0,"numeric",currentTime));
			map.put("Running Containers", new MetricDetails(0,"numeric",currentTime));
		}
	}
	
}
