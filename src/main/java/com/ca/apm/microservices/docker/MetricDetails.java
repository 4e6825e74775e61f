package com.ca.apm.microservices.docker;

/**
 * One value in a MetricDataTable: the value, its kind ("string", "numeric", "perinterval", "list"
 * or "attributes") and when it was last read from docker, in ms (0 never goes stale).
 */
public class MetricDetails {

	private Object value;
	private String type;
	private long lastAccessTime;

	public MetricDetails(Object value, String type, long lastAccessTime) {
		this.value = value;
		this.type = type;
		this.lastAccessTime = lastAccessTime;
	}

	public Object getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public long getLastAccessTime() {
		return lastAccessTime;
	}
}
