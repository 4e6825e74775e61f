/*
 * Pairs a graph Vertex with the time it was last updated, stored in
 * DockerMonitorTest.vertexRepository under a string key; it only holds these two mutable values.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.atc.json.store.Vertex;

public class DockerVertexInfo {
	
	long lastUpdateTime;
	Vertex vertex;
	
	public DockerVertexInfo(long lastUpdateTime, Vertex vertex) {
		super();
		this.lastUpdateTime = lastUpdateTime;
		this.vertex = vertex;
	}
	
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public Vertex getVertex() {
		return vertex;
	}

	public void setVertex(Vertex vertex) {
		this.vertex = vertex;
	}

}
