/*
 * Payload wrapper pairing a Graph with a ttl and a layer name. The constructor fills ttl and layer
 * from IConstants defaults, and the setters can override them afterwards.
 */
package com.ca.apm.microservices.atc.json.store;

import com.ca.apm.microservices.config.IConstants;

public class ApmData {

	Graph graph;
	long ttl;
	String layer;
	
	public ApmData(Graph constructedGraph) {
    	this.setGraph(constructedGraph);
    	this.setTtl(IConstants.kDefaultATCReportTime);
    	this.setLayer(IConstants.kDefaultLayer);
    }
    
	public long getTtl() {
		return ttl;
	}
	public void setTtl(long ttl) {
		this.ttl = ttl;
	}
	public String getLayer() {
		return layer;
	}
	public void setLayer(String layer) {
		this.layer = layer;
	}
	public Graph getGraph() {
		return graph;
	}
	public void setGraph(Graph graph) {
		this.graph = graph;
	}
	
}
