/*
 * Gson bean for the "attributes" object: a Labels object with host, node and container maps, a
 * list of environment strings, and a side map of extra name/value pairs filled only through
 * setAdditionalProperty.
 */
package com.ca.apm.microservices.docker.json;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Attributes {
	@SerializedName("labels")
	private Labels labels;
	@SerializedName("environments")
	private List<String> environments = null;
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Attributes() {
	}

	/**
	 * 
	 * @return The labels
	 */
	@SerializedName("labels")
	public Labels getLabels() {
		return labels;
	}

	/**
	 * 
	 * @param labels
	 *            The labels
	 */
	@SerializedName("labels")
	public void setLabels(Labels labels) {
		this.labels = labels;
	}

	/**
	 * 
	 * @return The environments
	 */
	@SerializedName("environments")
	public List<String> getEnvironments() {
		return environments;
	}

	/**
	 * 
	 * @param environmentVariables
	 *            The environments
	 */
	@SerializedName("environments")
	public void setEnvironments(List<String> environmentVariables) {
		this.environments = environmentVariables;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * A repeated name overwrites the earlier value in the map that getAdditionalProperties
	 * returns.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
