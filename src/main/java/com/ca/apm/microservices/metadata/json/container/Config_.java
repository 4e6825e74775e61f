/*
 * Gson binding target for a JSON object with the keys named in the @SerializedName annotations.
 * Each field takes the value under its exact key, nested objects bind into ExposedPorts, Volumes
 * and Labels_ instances, and string arrays bind into lists. The accessors return and store the
 * held references directly, without copies or checks. Gson drops keys that match no field, so
 * additionalProperties fills only through setAdditionalProperty or through the map that
 * getAdditionalProperties returns.
 */
package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config_ {

    @SerializedName("Hostname")
    private String hostname;
    @SerializedName("Domainname")
    private String domainname;
    @SerializedName("User")
    private String user;
    /**
     * Boxed Boolean, so an absent key leaves null, which callers must tell apart from false; Tty,
     * OpenStdin and StdinOnce follow the same rule.
     */
    @SerializedName("AttachStdin")
    private Boolean attachStdin;
    @SerializedName("AttachStdout")
    private Boolean attachStdout;
    @SerializedName("AttachStderr")
    private Boolean attachStderr;
    @SerializedName("ExposedPorts")
    private ExposedPorts exposedPorts;
    @SerializedName("Tty")
    private Boolean tty;
    @SerializedName("OpenStdin")
    private Boolean openStdin;
    @SerializedName("StdinOnce")
    private Boolean stdinOnce;
    /**
     * Pre-set to an empty list so an absent key reads as empty. An explicit JSON null replaces it
     * with null, because Gson writes null into non-primitive fields.
     */
    @SerializedName("Env")
    private List<String> env = new ArrayList<String>();
    /**
     * Same defaulting as Env: empty when absent, null when the JSON sets null.
     */
    @SerializedName("Cmd")
    private List<String> cmd = new ArrayList<String>();
    @SerializedName("Image")
    private String image;
    @SerializedName("Volumes")
    private Volumes volumes;
    @SerializedName("WorkingDir")
    private String workingDir;
    /**
     * Same defaulting as Env and Cmd.
     */
    @SerializedName("Entrypoint")
    private List<String> entrypoint = new ArrayList<String>();
    /**
     * Object-typed, so Gson picks the runtime type from the JSON shape, such as a list for an
     * array or null.
     */
    @SerializedName("OnBuild")
    private Object onBuild;
    @SerializedName("Labels")
    private Labels_ labels;
    /**
     * Starts empty for every instance; a repeated name in setAdditionalProperty replaces the
     * earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The hostname
     */
    @SerializedName("Hostname")
    public String getHostname() {
        // Gson binds through the fields, so the annotations on these accessors do not affect
        // parsing.
        return hostname;
    }

    /**
     * 
     * @param hostname
     *     The Hostname
     */
    @SerializedName("Hostname")
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * 
     * @return
     *     The domainname
     */
    @SerializedName("Domainname")
    public String getDomainname() {
        return domainname;
    }

    /**
     * 
     * @param domainname
     *     The Domainname
     */
    @SerializedName("Domainname")
    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }

    /**
     * 
     * @return
     *     The user
     */
    @SerializedName("User")
    public String getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The User
     */
    @SerializedName("User")
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * 
     * @return
     *     The attachStdin
     */
    @SerializedName("AttachStdin")
    public Boolean getAttachStdin() {
        return attachStdin;
    }

    /**
     * 
     * @param attachStdin
     *     The AttachStdin
     */
    @SerializedName("AttachStdin")
    public void setAttachStdin(Boolean attachStdin) {
        this.attachStdin = attachStdin;
    }

    /**
     * 
     * @return
     *     The attachStdout
     */
    @SerializedName("AttachStdout")
    public Boolean getAttachStdout() {
        return attachStdout;
    }

    /**
     * 
     * @param attachStdout
     *     The AttachStdout
     */
    @SerializedName("AttachStdout")
    public void setAttachStdout(Boolean attachStdout) {
        this.attachStdout = attachStdout;
    }

    /**
     * 
     * @return
     *     The attachStderr
     */
    @SerializedName("AttachStderr")
    public Boolean getAttachStderr() {
        return attachStderr;
    }

    /**
     * 
     * @param attachStderr
     *     The AttachStderr
     */
    @SerializedName("AttachStderr")
    public void setAttachStderr(Boolean attachStderr) {
        this.attachStderr = attachStderr;
    }

    /**
     * 
     * @return
     *     The exposedPorts
     */
    @SerializedName("ExposedPorts")
    public ExposedPorts getExposedPorts() {
        return exposedPorts;
    }

    /**
     * 
     * @param exposedPorts
     *     The ExposedPorts
     */
    @SerializedName("ExposedPorts")
    public void setExposedPorts(ExposedPorts exposedPorts) {
        this.exposedPorts = exposedPorts;
    }

    /**
     * 
     * @return
     *     The tty
     */
    @SerializedName("Tty")
    public Boolean getTty() {
        return tty;
    }

    /**
     * 
     * @param tty
     *     The Tty
     */
    @SerializedName("Tty")
    public void setTty(Boolean tty) {
        this.tty = tty;
    }

    /**
     * 
     * @return
     *     The openStdin
     */
    @SerializedName("OpenStdin")
    public Boolean getOpenStdin() {
        return openStdin;
    }

    /**
     * 
     * @param openStdin
     *     The OpenStdin
     */
    @SerializedName("OpenStdin")
    public void setOpenStdin(Boolean openStdin) {
        this.openStdin = openStdin;
    }

    /**
     * 
     * @return
     *     The stdinOnce
     */
    @SerializedName("StdinOnce")
    public Boolean getStdinOnce() {
        return stdinOnce;
    }

    /**
     * 
     * @param stdinOnce
     *     The StdinOnce
     */
    @SerializedName("StdinOnce")
    public void setStdinOnce(Boolean stdinOnce) {
        this.stdinOnce = stdinOnce;
    }

    /**
     * 
     * @return
     *     The env
     */
    @SerializedName("Env")
    public List<String> getEnv() {
        // Returns the held list itself, so adding to or clearing it changes this object.
        return env;
    }

    /**
     * 
     * @param env
     *     The Env
     */
    @SerializedName("Env")
    public void setEnv(List<String> env) {
        // Keeps the caller's list, so the caller's later changes show through getEnv; passing null
        // makes getEnv return null instead of an empty list.
        this.env = env;
    }

    /**
     * 
     * @return
     *     The cmd
     */
    @SerializedName("Cmd")
    public List<String> getCmd() {
        return cmd;
    }

    /**
     * 
     * @param cmd
     *     The Cmd
     */
    @SerializedName("Cmd")
    public void setCmd(List<String> cmd) {
        // Like setEnv, this keeps the given reference, and null replaces the empty default.
        this.cmd = cmd;
    }

    /**
     * 
     * @return
     *     The image
     */
    @SerializedName("Image")
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The Image
     */
    @SerializedName("Image")
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The volumes
     */
    @SerializedName("Volumes")
    public Volumes getVolumes() {
        // Null when the key was absent, because this field has no default.
        return volumes;
    }

    /**
     * 
     * @param volumes
     *     The Volumes
     */
    @SerializedName("Volumes")
    public void setVolumes(Volumes volumes) {
        this.volumes = volumes;
    }

    /**
     * 
     * @return
     *     The workingDir
     */
    @SerializedName("WorkingDir")
    public String getWorkingDir() {
        return workingDir;
    }

    /**
     * 
     * @param workingDir
     *     The WorkingDir
     */
    @SerializedName("WorkingDir")
    public void setWorkingDir(String workingDir) {
        this.workingDir = workingDir;
    }

    /**
     * 
     * @return
     *     The entrypoint
     */
    @SerializedName("Entrypoint")
    public List<String> getEntrypoint() {
        return entrypoint;
    }

    /**
     * 
     * @param entrypoint
     *     The Entrypoint
     */
    @SerializedName("Entrypoint")
    public void setEntrypoint(List<String> entrypoint) {
        // Keeps the given reference; null replaces the empty default.
        this.entrypoint = entrypoint;
    }

    /**
     * 
     * @return
     *     The onBuild
     */
    @SerializedName("OnBuild")
    public Object getOnBuild() {
        return onBuild;
    }

    /**
     * 
     * @param onBuild
     *     The OnBuild
     */
    @SerializedName("OnBuild")
    public void setOnBuild(Object onBuild) {
        this.onBuild = onBuild;
    }

    /**
     * 
     * @return
     *     The labels
     */
    @SerializedName("Labels")
    public Labels_ getLabels() {
        // Null when the key was absent, because this field has no default.
        return labels;
    }

    /**
     * 
     * @param labels
     *     The Labels
     */
    @SerializedName("Labels")
    public void setLabels(Labels_ labels) {
        this.labels = labels;
    }

    public Map<String, Object> getAdditionalProperties() {
        // Returns the backing map itself, so changes by callers change this object.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // HashMap accepts a null name or value, so neither is rejected here.
        this.additionalProperties.put(name, value);
    }

}
