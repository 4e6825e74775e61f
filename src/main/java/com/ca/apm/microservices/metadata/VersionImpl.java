/*
 * Binds a JSON version response with Gson and turns five of its fields into string metrics with
 * timestamp 0. They are held in a new MetricDataTable named "root@root" that stays in this
 * object's mdt field. The constructor parses before building, and a null parse result leaves mdt
 * null.
 */
package com.ca.apm.microservices.metadata;

import com.ca.apm.microservices.config.IResponseMetricFormatter;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.ca.apm.microservices.metadata.json.version.Version;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.util.concurrent.ConcurrentHashMap;

public class VersionImpl implements IResponseMetricFormatter {
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	Version version;
	volatile String responseBody;
	/**
	 * Created once per instance, so a second updateMetricTable call overwrites the same five keys
	 * and wraps the same map in a fresh table.
	 */
	volatile ConcurrentHashMap map = new ConcurrentHashMap<String,MetricDetails>();
	volatile MetricDataTable mdt = null;
	
	
	
	public MetricDataTable getMdt() {
		return mdt;
	}



	public void setMdt(MetricDataTable mdt) {
		this.mdt = mdt;
	}



	public VersionImpl(String response) {
		responseBody = response;
		parseResponse();
		updateMetricTable();
		
	}


	@Override
	public void parseResponse() {
		version = new Gson().fromJson(responseBody,Version.class);
	}



	@Override
	public void updateMetricTable() {
		if(version == null){
			return;
		}
		map.put("Architecture", new MetricDetails(version.getArch(),"string",0L));
		map.put("API Version", new MetricDetails(version.getApiVersion(),"string",0L));
		map.put("Kernel Version", new MetricDetails(version.getKernelVersion(),"string",0L));
		map.put("Operating System", new MetricDetails(version.getOs(),"string",0L));
		map.put("Version", new MetricDetails(version.getVersion(),"string",0L));
		mdt = new MetricDataTable("root@root",map);
	}

}
