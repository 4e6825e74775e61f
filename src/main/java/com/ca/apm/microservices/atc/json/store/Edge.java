/*
 * Plain holder for one graph edge: source and target identifier strings plus a ttl, which are null
 * or zero until their setters are called.
 */
package com.ca.apm.microservices.atc.json.store;

public class Edge {
	
	String source;
	String target;
	long ttl;
	
	public String getSource() {
		return source;
	}
	public void setSource(String sourceId) {
		this.source = sourceId;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String targetId) {
		this.target = targetId;
	}
	public long getTtl() {
		return ttl;
	}
	public void setTtl(long timetolive) {
		this.ttl = timetolive;
	}
}
