/*
 * Gson model of a JSON object carrying an "_embedded" member, which wraps the vertex list, and a
 * "_links" member. Gson binds the private fields by their @SerializedName keys, and a key absent
 * from the JSON leaves its field null.
 */
package com.ca.apm.microservices.atc.json.get.ats;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ATSMapData {

    @SerializedName("_embedded")
    private Embedded embedded;
    @SerializedName("_links")
    private Links_ links;
    /**
     * Filled only through setAdditionalProperty or a JSON key literally named
     * additionalProperties; the getter returns this live map, not a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The embedded
     */
    @SerializedName("_embedded")
    public Embedded getEmbedded() {
        return embedded;
    }

    /**
     * @param embedded The _embedded
     */
    @SerializedName("_embedded")
    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    /**
     * @return The links
     */
    @SerializedName("_links")
    public Links_ getLinks() {
        return links;
    }

    /**
     * @param links The _links
     */
    @SerializedName("_links")
    public void setLinks(Links_ links) {
        this.links = links;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
