package com.ca.apm.microservices.docker.json;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Label groups for host, node and container. Each is a raw Map that Gson fills with nested maps,
 * reading every number as a Double. A group missing from the JSON stays null.
 */
public class Labels {
	@SerializedName("host")
	private Map host;
	@SerializedName("node")
	private Map node;
	@SerializedName("container")
	private Map container;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Labels() {
	}

	/**
	 * 
	 * @return The host
	 */
	@SerializedName("host")
	public Map getHost() {
		return host;
	}

	/**
	 * 
	 * @param host
	 *            The host
	 */
	@SerializedName("host")
	public void setHost(Map host) {
		this.host = host;
	}

	/**
	 * 
	 * @return The node
	 */
	@SerializedName("node")
	public Map getNode() {
		return node;
	}

	/**
	 * 
	 * @param node
	 *            The node
	 */
	@SerializedName("node")
	public void setNode(Map node) {
		this.node = node;
	}

	/**
	 * 
	 * @return The container
	 */
	@SerializedName("container")
	public Map getContainer() {
		return container;
	}

	/**
	 * 
	 * @param container
	 *            The container
	 */
	@SerializedName("container")
	public void setContainer(Map container) {
		this.container = container;
	}

}
