/*
 * Binds a small JSON object with lowercase keys kernelversion, operatingsystem and storagedriver
 * to three String fields through Gson, with a separate map for extra name/value pairs that callers
 * add.
 */
package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Labels {

    /**
     * A key absent from the JSON leaves this null, as it does for the other two strings.
     */
    @SerializedName("kernelversion")
    private String kernelversion;
    @SerializedName("operatingsystem")
    private String operatingsystem;
    @SerializedName("storagedriver")
    private String storagedriver;
    /**
     * setAdditionalProperty replaces any earlier value stored under the same name, and
     * getAdditionalProperties hands out this map itself, so edits made through it change this
     * object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @SerializedName("kernelversion")
    public String getKernelversion() {
        return kernelversion;
    }

    @SerializedName("kernelversion")
    public void setKernelversion(String kernelversion) {
        this.kernelversion = kernelversion;
    }

    @SerializedName("operatingsystem")
    public String getOperatingsystem() {
        return operatingsystem;
    }

    @SerializedName("operatingsystem")
    public void setOperatingsystem(String operatingsystem) {
        this.operatingsystem = operatingsystem;
    }

    @SerializedName("storagedriver")
    public String getStoragedriver() {
        return storagedriver;
    }

    @SerializedName("storagedriver")
    public void setStoragedriver(String storagedriver) {
        this.storagedriver = storagedriver;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
