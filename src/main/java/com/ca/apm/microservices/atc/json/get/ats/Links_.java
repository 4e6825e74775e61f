/*
 * Gson model of a "_links" object with a "self" link and a "parent" link, each bound to its own
 * type through @SerializedName. Either one stays null when its key is absent from the JSON.
 */
package com.ca.apm.microservices.atc.json.get.ats;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Links_ {

    @SerializedName("self")
    private Self_ self;
    /**
     * Null whenever the input has no parent key, so callers must check before following it.
     */
    @SerializedName("parent")
    private Parent_ parent;
    /**
     * Filled only by setAdditionalProperty; the getter returns this map itself rather than a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The self
     */
    @SerializedName("self")
    public Self_ getSelf() {
        return self;
    }

    /**
     * 
     * @param self
     *     The self
     */
    @SerializedName("self")
    public void setSelf(Self_ self) {
        this.self = self;
    }

    /**
     * 
     * @return
     *     The parent
     */
    @SerializedName("parent")
    public Parent_ getParent() {
        return parent;
    }

    /**
     * 
     * @param parent
     *     The parent
     */
    @SerializedName("parent")
    public void setParent(Parent_ parent) {
        this.parent = parent;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
