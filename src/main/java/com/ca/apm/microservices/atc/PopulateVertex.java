package com.ca.apm.microservices.atc;

import com.ca.apm.microservices.atc.json.store.Vertex;
import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.AgentConnection;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.DockerVertexInfo;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.google.common.base.Splitter;
import com.google.common.base.Throwables;
import com.google.gson.Gson;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/** 
 * Class is called from Executor. 
 * Processes data and sends the eventdata for this instance to executor's call.
 * 
 */
public class PopulateVertex implements Callable<Vertex>, IConstants {
	private static final Module kModule = new Module("PopulateVertex");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();		
	final String type = "DOCKER"; 
	final String docker = "docker_";
	Vertex vertex;
	String name;
	String applicationName = "";
	String serviceName = "";
	String nodeName = "";
	HashMap<String,String> attributes;
	
	/**
	 * All attribute gathering happens here. Any exception is logged and leaves no attributes, so
	 * call() builds no vertex.
	 */
	public PopulateVertex(Map.Entry<String, MetricDataTable> entry, Map<String , Map> attr)
	{
		try
		{
			MetricDataTable table = entry.getValue();

			ConcurrentHashMap<String, MetricDetails> metricMap = table.getMetrics();


			if(metricMap.size() == 0)
			{
				DockerMonitor.gMetricDataTable.remove(entry.getKey());
				return;
			}

			// The "Name" metric becomes the vertex name and the last part of its id.
			name = (String)metricMap.get("Name").getValue();   
			attributes = new HashMap<String, String>();
			attributes.put("agent", getAgentName());
			if(metricMap.get("Hostname")!=null)
			{
				attributes.put("hostname", (String)metricMap.get("Hostname").getValue());
			}
			else if(Util.hostContainerIdMap.get(entry.getKey())!=null)
			{
				attributes.put("hostname", Util.hostContainerIdMap.get(entry.getKey()));
			}

			// When fCleanAttributes is set, the vertex carries only the agent and hostname
			// attributes.
			if(fCleanAttributes)
				return;		
			
			attributes.put(docker + "host", ConfigProperty.getInstance().getfDockerHost() );
			if(!Util.isCluster)
				attributes.put(docker + "node",  ConfigProperty.getInstance().getfDockerHost() );

			Map metrics = attr.get("metrics");

			// Keys become "docker_" plus the configured name with whitespace removed. A list with
			// one distinct value is stored as that value; with several it is stored whole as
			// "$JSON{...}", e.g. ["a","b"] -> $JSON{["a","b"]}. An empty list adds nothing.
			for(Object key : metrics.keySet()){ 
				if(metricMap.get(key)!=null){
					if(metricMap.get(key).getType().toString().equals("list")){
						List list = (List)metricMap.get(key).getValue();
						if(list.size()>0){
							Set set = new HashSet(list);
							if( set.size() > 1 ) {
								String jsonData = new Gson().toJson(list);
								attributes.put(docker + metrics.get(key).toString().replaceAll("\\s",""), "$JSON{"+jsonData+"}");
								continue;		
							}
							attributes.put(docker + metrics.get(key).toString().replaceAll("\\s",""), (String)set.iterator().next());
						}
						continue;
					}
					attributes.put(docker + metrics.get(key).toString().replaceAll("\\s",""), (String)metricMap.get(key).getValue());    		   
				}
			}

			//getting the node label information
			MetricDataTable labelTable = null;
			Map label_info = null;
			if(Util.isCluster){
				labelTable = DockerMonitor.gMetricDataTable.get(table.getNodeName());
				// Node labels arrive as one comma-separated "k=v" string; a value may hold "=".
				// The splitter throws on an entry without "=" or on a repeated key, which ends
				// collection for this vertex.
				label_info = splitToMap(((String)labelTable.getMetrics().get("Labels").getValue()).replaceAll("\\s",""));
				Map labels_node = attr.get("labels_node");
				for(Object key : labels_node.keySet()){ 
					if(label_info.get(key)!=null) {   
						attributes.put(docker + "node_" + labels_node.get(key).toString().replaceAll("\\s",""), (String)label_info.get(key) );   
					}
				}

			}
			// The "root@root" entry holds the host-level labels as a list of "k=v" strings.
			labelTable = DockerMonitor.gMetricDataTable.get("root@root");

			//gets information about labels into host and container 

			if(labelTable.getMetrics().get("Labels")!=null) {

				if(labelTable.getMetrics().get("Labels").getValue()!=null){

					label_info = getMapdata((ArrayList)labelTable.getMetrics().get("Labels").getValue());

					Map labels_host = attr.get("labels_host");
					for(Object key : labels_host.keySet()){ 
						if(label_info.get(key)!=null) {   
							attributes.put(docker + "host_" + labels_host.get(key).toString().replaceAll("\\s",""), (String)label_info.get(key) );   
						}
					}				
				}
				if(table.getMetrics().get("Labels")!=null) {
					label_info = (Map)table.getMetrics().get("Labels").getValue();
					Map labels_container = attr.get("labels_container");
					for(Object key : labels_container.keySet()){ 
						if(label_info.get(key)!=null) {   
							attributes.put(docker + "container_" + labels_container.get(key).toString().replaceAll("\\s",""), (String)label_info.get(key) );   
						}
					}
				}

				//get environment variable related information
				if(table.getMetrics().get("EnvVar")!=null) {
					label_info = (Map)table.getMetrics().get("EnvVar").getValue();

					Map env = attr.get("environments");
					for(Object key : env.keySet()){ 
						if(label_info.get(key)!=null) {   
							// Environment attributes have no "docker_" prefix, so call() does not
							// copy them into docker_info.
							attributes.put( env.get(key).toString().replaceAll("\\s",""), (String)label_info.get(key) );   
						}
					}
				}

				// These stay "" unless "root@root" has Labels. docker_node is only put outside a
				// cluster; in a cluster the node part is the container's own node.
				applicationName = attributes.get(docker + "container_" + "application") ;
				serviceName = attributes.get(docker + "container_" + "service") ;
				nodeName = Util.isCluster ? table.getNodeName() : attributes.get(docker + "node");
			}
		}
		catch(Exception e)
		{
			logger.error(kModule, Throwables.getStackTraceAsString(e));
			// Partly gathered attributes build no vertex.
			attributes = null;
		}

	}
	private Map getMapdata(ArrayList<String> labels) {

		HashMap<String,String> map = new HashMap<String, String>();
		for(int i=0;i<labels.size();i++) {			
			String[] s = labels.get(i).split("=", 2);
			// Only the first "=" splits, e.g. "a=b=c" -> a:b=c. An entry without "=" gets "".
			map.put(s[0], s.length > 1 ? s[1] : "");
		} 
		return map;
	}
	
	private Map<String, String> splitToMap(String in) 
	{
		return Splitter.on(",").withKeyValueSeparator(Splitter.on("=").limit(2)).split(in);
	}
	 
	@Override
	public Vertex call() throws Exception {
		if(attributes == null)
			return null;
		vertex = new Vertex(); 
		// Id is type:node:name, e.g. "DOCKER:host1:web".
		vertex.setId(this.type + ":"+ this.nodeName +":"+ this.name);
		this.attributes.put("name", this.name );
		this.attributes.put("type", this.type );
		this.attributes.put("TTPlugin.sourceID", "docker agent");
		
		vertex.setAttributes(attributes);

		Map map = new HashMap<String,String>();
		// docker_info gets only "docker_" attributes with non-null values plus the source id,
		// keyed by hostname, and only when a hostname is known.
		Iterator it = attributes.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry)it.next();
			if(pair.getKey().toString().startsWith("docker_") && pair.getValue()!=null)
			map.put(pair.getKey().toString(), pair.getValue().toString());

		}	
		map.put("TTPlugin.sourceID", "docker agent");
		if(attributes.get("hostname")!=null){
			Util.docker_info.putVal(attributes.get("hostname"), map);
		}
		return isVertexInfoChanged(vertex);
	}
	
	/**
	 * Function checks whether to send vertex info or not
	 * @param vertex VertexInfo 
	 */
	private Vertex isVertexInfoChanged(Vertex vertex) {
		ConcurrentHashMap<String, DockerVertexInfo> repo = DockerMonitor.vertexRepository;
		// A first-seen vertex is cached and sent. An unchanged one returns null and keeps its old
		// timestamp, so the five minutes count from the last send.
		if(repo.get(vertex.getId())!=null){
			if(doNeedtoSendInfo(vertex, repo.get(vertex.getId()))){
				repo.put(vertex.getId(), new DockerVertexInfo(System.currentTimeMillis(), vertex));
			}
			else 
				return null;
		}
		else{
			repo.put(vertex.getId(), new DockerVertexInfo(System.currentTimeMillis(), vertex)); //For caching
		}
		return vertex;
	}
	
	
	/** 
	 * Function checks whether the vertex information should be sent or not
	 * @param vertex Vertex
	 * @param dockerVertexInfo dockerVertexInfo
	 * @return boolean whether to send info or not
	 */
	private boolean doNeedtoSendInfo(Vertex vertex, DockerVertexInfo dockerVertexInfo) {
		
		//If agent is restarted or connection is broken
		if(AgentConnection.bSendVertexInfo.get())
			return true;
		//OR if 5 minutes have passed
		if(System.currentTimeMillis() - dockerVertexInfo.getLastUpdateTime() > (5 * 60 * 1000))
		{
			return true;
		}
		//Cached info check which checks attributes of vertex
		//Compare Vertex with cached VertexInfo 
		return !compareMap(vertex.getAttributes(), dockerVertexInfo.getVertex().getAttributes());
	}

	private boolean compareMap( Map<String, String> map1, Map<String, String> map2)
	{
		// A missing map counts as changed.
		if(map1 == null || map2 == null)
			return false;
		for(String key : map1.keySet())
		{
			// Only the new map's keys are compared, ignoring case. A key absent from the cached
			// map counts as a change; keys dropped since caching do not.
			if(!map1.get(key).equalsIgnoreCase(map2.get(key)))
			{
				logger.debug(kModule, key + "->" + map2.get(key) + " changes to " + map1.get(key) + "for " + map1.get("docker_name"));
				return false;
			}
		}
		return true;
	}


	public String getAgentName(){
		try 
		{
			String[] agentStr = AgentShim.getAgent().IAgent_getHostProcessAgentTriplet();
			// The three parts are joined with "|". It returns "" when no agent is available.
			return agentStr[0] + PIPE + agentStr[1] + PIPE + agentStr[2];
		} 
		catch (AgentNotAvailableException ex) 
		{
			ex.printStackTrace();		
			return "";
		}
	}	
}
