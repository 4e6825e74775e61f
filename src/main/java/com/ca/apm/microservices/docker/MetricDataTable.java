/*
 * Holds the metrics gathered for one reporting level (a Docker host, a node, or a container on a
 * node) under an id, together with the path they are reported under. Each constructor builds that
 * path from the configured Docker host and whichever names it receives, joined by PIPE. This
 * happens only when Util.rootPath is set, and otherwise the path stays null until setMetricPath is
 * called.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;

import java.util.concurrent.ConcurrentHashMap;

public class MetricDataTable implements IConstants{
	
	String id;
	String nodeName;
	String containerName;
	String metricPath;
	ConcurrentHashMap<String, MetricDetails> metrics;
	
	public MetricDataTable(String id, String nodeName, String containerName,
			ConcurrentHashMap<String, MetricDetails> metrics) {
		super();
		this.id = id;
		this.nodeName = nodeName;
		this.containerName = containerName;
		// The map is kept by reference, so changes the caller makes to it later show up in this
		// table.
		this.metrics = metrics;

		// For example, host h, node n1 and container c1 give h, PIPE, n1, PIPE, c1 concatenated,
		// and a null host or name becomes the text null.
		if (null != Util.rootPath) {
			this.metricPath = new StringBuilder(
					String.valueOf(ConfigProperty.getInstance().getfDockerHost())).append(PIPE).append(this.nodeName).append(PIPE).append(this.containerName).toString();
		}
	}
	
	public MetricDataTable(String id, String nodeName,
			ConcurrentHashMap<String, MetricDetails> metrics) {
		super();
		this.id = id;
		this.nodeName = nodeName;
		this.metrics = metrics;

		if (null != Util.rootPath) {
			this.metricPath = new StringBuilder(
					String.valueOf(ConfigProperty.getInstance().getfDockerHost())).append(PIPE).append(this.nodeName).toString();
		}
	}
	
	public MetricDataTable(String id,
			ConcurrentHashMap<String, MetricDetails> metrics) {
		super();
		this.id = id;
		this.metrics = metrics;

		if (null != Util.rootPath) {
			// Here the host string is assigned directly, so a null host leaves the path null
			// rather than the text null.
			this.metricPath = ConfigProperty.getInstance().getfDockerHost();
		}
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getContainerName() {
		return containerName;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getMetricPath() {
		return metricPath;
	}

	public void setMetricPath(String metricPath) {
		this.metricPath = metricPath;
	}

	public ConcurrentHashMap<String, MetricDetails> getMetrics() {
		return metrics;
	}

	public void setMetrics(ConcurrentHashMap<String, MetricDetails> metrics) {
		this.metrics = metrics;
	}
}
