/*
 * Holds a build and platform version report that Gson reads from or writes to JSON. Gson's
 * reflection maps each PascalCase key, such as "ApiVersion", onto the annotated field. Callers
 * read the values through the getters, and extra name-value pairs can be kept beside them in a
 * map.
 */
package com.ca.apm.microservices.metadata.json.version;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Version {

    /**
     * Filled only through JSON binding, since no setter assigns this field.
     */
    @SerializedName("Version")
    private String version;

    @SerializedName("ApiVersion")
    private String apiVersion;

    @SerializedName("GitCommit")
    private String gitCommit;

    @SerializedName("GoVersion")
    private String goVersion;

    @SerializedName("Os")
    private String os;

    @SerializedName("Arch")
    private String arch;

    @SerializedName("KernelVersion")
    private String kernelVersion;

    @SerializedName("BuildTime")
    private String buildTime;

    /**
     * Gson skips JSON keys that have no matching field, so unknown keys never land here. Entries
     * come from setAdditionalProperty, or from a JSON value under the literal key
     * "additionalProperties", because this field carries no annotation.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    @SerializedName("Version")
    public String getVersion() {
        return this.version;
    }

    @SerializedName("ApiVersion")
    public String getApiVersion() {
        return this.apiVersion;
    }

    @SerializedName("ApiVersion")
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @SerializedName("GitCommit")
    public String getGitCommit() {
        return this.gitCommit;
    }

    @SerializedName("GitCommit")
    public void setGitCommit(String gitCommit) {
        this.gitCommit = gitCommit;
    }

    @SerializedName("GoVersion")
    public String getGoVersion() {
        return this.goVersion;
    }

    @SerializedName("GoVersion")
    public void setGoVersion(String goVersion) {
        this.goVersion = goVersion;
    }

    @SerializedName("Os")
    public String getOs() {
        return this.os;
    }

    @SerializedName("Os")
    public void setOs(String os) {
        this.os = os;
    }

    @SerializedName("Arch")
    public String getArch() {
        return this.arch;
    }

    @SerializedName("Arch")
    public void setArch(String arch) {
        this.arch = arch;
    }

    @SerializedName("KernelVersion")
    public String getKernelVersion() {
        return this.kernelVersion;
    }

    @SerializedName("KernelVersion")
    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    @SerializedName("BuildTime")
    public String getBuildTime() {
        return this.buildTime;
    }

    @SerializedName("BuildTime")
    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map itself, so changes the caller makes to it show up in this object.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, as HashMap.put does.
        this.additionalProperties.put(name, value);
    }
}
