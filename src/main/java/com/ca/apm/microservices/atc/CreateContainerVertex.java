package com.ca.apm.microservices.atc;

import com.ca.apm.microservices.atc.json.store.ApmData;
import com.ca.apm.microservices.atc.json.store.Graph;
import com.ca.apm.microservices.atc.json.store.Vertex;
import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.AgentConnection;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.json.AttributeList;
import com.google.common.base.Throwables;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * This is a Runnable class created for building Vertex data. 
 *
 */
public class CreateContainerVertex implements Runnable, IConstants {
	/**
	 * Runs as a repeating task: the whole of run() catches NullPointerException so one failed pass
	 * does not stop later passes.
	 */
	private static final Module kModule = new Module("CreateContainerVertex");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();		
	
	AttributeList attributeList;
	Map<String, Map> attributes = new HashMap<String, Map>(); 
	public CreateContainerVertex ()
	{
		try {
			// If the file cannot be read, attributes stays the empty map from its field initialiser
			// and the error is only logged.
			this.attributeList = new Gson().fromJson(Util.readFile(ATTRIBUTES_JSON_FILE), AttributeList.class);
			this.attributes = getAttributes(this.attributeList);
		} catch (IOException e) 
		{
			logger.error(kModule, Throwables.getStackTraceAsString(e));  
		}
	}
	
	/**
	 * Function converts the attributes in the JSON file to a Map
	 */
	private  Map<String, Map> getAttributes(AttributeList attributeList ) {
		Map<String,Map> map = new HashMap<String, Map>();
		map.put("metrics", attributeList.getMetrics());
		map.put("labels_host", attributeList.getAttributes().getLabels().getHost());
		map.put("labels_node", attributeList.getAttributes().getLabels().getNode());
		map.put("labels_container", attributeList.getAttributes().getLabels().getContainer());
		 List<String> env = attributeList.getAttributes().getEnvironments();
		 Map<String, String> envMap = new HashMap<String, String>();
		 for (String s : env){
			 // Maps each environment variable name to its lower-case form, which becomes the
			 // attribute key, e.g. "APP_ENV" -> "app_env".
			 envMap.put(s, s.toLowerCase());
		 }		
		map.put("environments", envMap);
		return map;
		}
	
	/**
	 * Runnable should not be allowed to throw any unhandled and unchecked exception or else the next execution
	 * is halted after the exception is thrown.
	 * 
	 */
	@Override
	public void run() {
		
		try {
			// No vertices are built or posted while the connection flag is down.
			if (!Util.bConnectionUp.get())
				return;
			logger.debug(kModule,"Inside CreateContainerVertex - ENTRY");
			CopyOnWriteArrayList<Vertex> vertices = new CopyOnWriteArrayList<Vertex>();

			ExecutorService executor = Executors.newFixedThreadPool(100); // move this to constant

			for (Map.Entry<String, MetricDataTable> entry : DockerMonitor.gMetricDataTable.entrySet()) {
				String key = entry.getKey();
				if(entry.getValue().getMetrics().size() == 0)
				{
					// Entries with no metrics are dropped from the shared table while it is
					// iterated.
					DockerMonitor.gMetricDataTable.remove(entry.getKey());
					continue;
				}
				// Keys of 60 characters or fewer never produce a vertex.
				if(key.length() > 60) {
					Future<Vertex> future = executor.submit(new PopulateVertex (entry,attributes));
					try {
						// get() blocks, so each entry's task finishes before the next is
						// submitted. A null result means the vertex is unchanged, or could not be
						// built, and is not sent.
						Vertex v = future.get();
						if(v != null)
							vertices.add(v);
					} catch (InterruptedException e) {
						logger.error(kModule, Throwables.getStackTraceAsString(e));
					} catch (ExecutionException e) {
						logger.error(kModule, Throwables.getStackTraceAsString(e));
					} 
				}

			}

			executor.shutdown();

			try {
				// Waits at most 80% of the polling interval, truncated to whole seconds, e.g. 60 s
				// gives 48 s.
				executor.awaitTermination((long)(ConfigProperty.getInstance().getfPollingInterval()*0.8), TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				logger.error(kModule, Throwables.getStackTraceAsString(e));
			}
			finally
			{
				if (!executor.isTerminated()) 
				{
					logger.error(kModule,"Cancel non-finished tasks");
				}
				executor.shutdownNow();
				logger.trace(kModule,"Shutdown finished for ATCMap Executor");
			}

			// Nothing is posted when no entry qualified or every vertex was unchanged.
			if(vertices.size()==0)
			{
				return;      	 
			}

			Graph atcMapData = new Graph();
			for ( int i =0; i < vertices.size(); i++ ){
				atcMapData.putVertexInfo(vertices.get(i));
			}

			Gson gson = new Gson();
			ApmData data = new ApmData (atcMapData);

			String jsonData = gson.toJson(data);
			logger.debug(kModule,"Sending Vertex information " + jsonData);

			// Cleared before posting so later passes send only changed vertices or those older
			// than five minutes.
			AgentConnection.bSendVertexInfo.compareAndSet(true, false);
			Util.postATCData(store_endpoint, jsonData, null);
		}catch(NullPointerException ex)
		{
			logger.error(kModule, Throwables.getStackTraceAsString(ex));
		}
		finally
		{
			logger.debug(kModule,"Inside CreateContainerVertex - EXIT");
		}
	}
}
