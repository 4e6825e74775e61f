package com.ca.apm.microservices.atc.json.store;

import java.util.Map;

/**
 * A vertex of the graph store: its id and its attributes, written out by Gson.
 */
public class Vertex {

	String id;
	Map<String, String> attributes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}
}
