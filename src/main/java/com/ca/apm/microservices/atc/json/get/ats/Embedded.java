/*
 * Gson model of the "_embedded" wrapper, whose one bound member is the "vertex" array,
 * deserialized into Vertex objects of this package.
 */
package com.ca.apm.microservices.atc.json.get.ats;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Embedded {

    /**
     * Null, not empty, when the input has no vertex key, so callers must check before iterating.
     */
    @SerializedName("vertex")
    private List<Vertex> vertex = null;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The vertex
     */
    @SerializedName("vertex")
    public List<Vertex> getVertex() {
        return vertex;
    }

    /**
     * @param vertex The vertex
     */
    @SerializedName("vertex")
    public void setVertex(List<Vertex> vertex) {
        this.vertex = vertex;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
