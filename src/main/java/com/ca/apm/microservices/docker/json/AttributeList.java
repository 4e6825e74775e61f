/*
 * Gson bean for a JSON object whose "metrics" key holds an untyped map and whose "attributes" key
 * holds a nested Attributes object, each read and replaced through plain getters and setters, with
 * a separate map for extra name/value pairs.
 */
package com.ca.apm.microservices.docker.json;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AttributeList {
	@SerializedName("metrics")
	private Map metrics;
	@SerializedName("attributes")
	private Attributes attributes;
	/**
	 * Extra pairs not bound to a JSON key; setAdditionalProperty replaces any earlier value for
	 * the same name, and getAdditionalProperties hands out this same map.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public AttributeList() {
	}

	/**
	 * 
	 * @return The metrics
	 */
	@SerializedName("metrics")
	public Map getMetrics() {
		return metrics;
	}

	/**
	 * 
	 * @param metrics
	 *            The metrics
	 */
	@SerializedName("metrics")
	public void setMetrics(Map metrics) {
		this.metrics = metrics;
	}

	/**
	 * 
	 * @return The attributes
	 */
	@SerializedName("attributes")
	public Attributes getAttributes() {
		return attributes;
	}

	/**
	 * 
	 * @param attributes
	 *            The attributes
	 */
	@SerializedName("attributes")
	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
