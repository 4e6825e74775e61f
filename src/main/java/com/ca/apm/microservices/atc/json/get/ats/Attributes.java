/*
 * Gson model of an attribute block in which every known key maps to a JSON array of strings, so
 * each field is a List<String> even for a single value such as a hostname. Gson binds the private
 * fields through their @SerializedName keys and skips keys not declared here. A key missing from
 * the input leaves its field null rather than an empty list, so readers must check for null before
 * indexing.
 */
package com.ca.apm.microservices.atc.json.get.ats;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Attributes {

    /**
     * Null by default, like every list field here; an input such as "docker_state": ["running"]
     * yields a one-element list.
     */
    @SerializedName("docker_state")
    private List<String> dockerState = null;
    @SerializedName("agent")
    private List<String> agent = null;
    @SerializedName("docker_name")
    private List<String> dockerName = null;
    @SerializedName("docker_host_license")
    private List<String> dockerHostLicense = null;
    @SerializedName("docker_host")
    private List<String> dockerHost = null;
    @SerializedName("docker_ipaddress")
    private List<String> dockerIpaddress = null;
    @SerializedName("type")
    private List<String> type = null;
    @SerializedName("docker_node")
    private List<String> dockerNode = null;
    @SerializedName("hostname")
    private List<String> hostname = null;
    /**
     * This JSON key holds a space and a capital letter, unlike the snake_case keys around it; the
     * annotation text must match the input exactly or the field stays null.
     */
    @SerializedName("Source cluster")
    private List<String> sourceCluster = null;
    @SerializedName("docker_node_operatingsystem")
    private List<String> dockerNodeOperatingsystem = null;
    @SerializedName("docker_networkmode")
    private List<String> dockerNetworkmode = null;
    @SerializedName("name")
    private List<String> name = null;
    @SerializedName("docker_node_kernel")
    private List<String> dockerNodeKernel = null;
    @SerializedName("docker_id")
    private List<String> dockerId = null;
    @SerializedName("docker_gateway")
    private List<String> dockerGateway = null;
    @SerializedName("docker_image")
    private List<String> dockerImage = null;
    /**
     * Not bound from JSON unless a key is literally named additionalProperties; otherwise it holds
     * only what callers put into it.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The dockerState
     */
    @SerializedName("docker_state")
    public List<String> getDockerState() {
        return dockerState;
    }

    /**
     * @param dockerState The docker_state
     */
    @SerializedName("docker_state")
    public void setDockerState(List<String> dockerState) {
        this.dockerState = dockerState;
    }


    /**
     * @return The agent
     */
    @SerializedName("agent")
    public List<String> getAgent() {
        return agent;
    }

    /**
     * @param agent The agent
     */
    @SerializedName("agent")
    public void setAgent(List<String> agent) {
        this.agent = agent;
    }


    /**
     * @return The dockerName
     */
    @SerializedName("docker_name")
    public List<String> getDockerName() {
        return dockerName;
    }

    /**
     * @param dockerName The docker_name
     */
    @SerializedName("docker_name")
    public void setDockerName(List<String> dockerName) {
        this.dockerName = dockerName;
    }


    /**
     * @return The dockerHostLicense
     */
    @SerializedName("docker_host_license")
    public List<String> getDockerHostLicense() {
        return dockerHostLicense;
    }

    /**
     * @param dockerHostLicense The docker_host_license
     */
    @SerializedName("docker_host_license")
    public void setDockerHostLicense(List<String> dockerHostLicense) {
        this.dockerHostLicense = dockerHostLicense;
    }


    /**
     * @return The dockerHost
     */
    @SerializedName("docker_host")
    public List<String> getDockerHost() {
        return dockerHost;
    }

    /**
     * @param dockerHost The docker_host
     */
    @SerializedName("docker_host")
    public void setDockerHost(List<String> dockerHost) {
        this.dockerHost = dockerHost;
    }


    /**
     * @return The dockerIpaddress
     */
    @SerializedName("docker_ipaddress")
    public List<String> getDockerIpaddress() {
        return dockerIpaddress;
    }

    /**
     * @param dockerIpaddress The docker_ipaddress
     */
    @SerializedName("docker_ipaddress")
    public void setDockerIpaddress(List<String> dockerIpaddress) {
        this.dockerIpaddress = dockerIpaddress;
    }


    /**
     * @return The type
     */
    @SerializedName("type")
    public List<String> getType() {
        return type;
    }

    /**
     * @param type The type
     */
    @SerializedName("type")
    public void setType(List<String> type) {
        this.type = type;
    }


    /**
     * @return The dockerNode
     */
    @SerializedName("docker_node")
    public List<String> getDockerNode() {
        return dockerNode;
    }

    /**
     * @param dockerNode The docker_node
     */
    @SerializedName("docker_node")
    public void setDockerNode(List<String> dockerNode) {
        this.dockerNode = dockerNode;
    }


    /**
     * @return The hostname
     */
    @SerializedName("hostname")
    public List<String> getHostname() {
        return hostname;
    }

    /**
     * @param hostname The hostname
     */
    @SerializedName("hostname")
    public void setHostname(List<String> hostname) {
        this.hostname = hostname;
    }


    /**
     * @return The sourceCluster
     */
    @SerializedName("Source cluster")
    public List<String> getSourceCluster() {
        return sourceCluster;
    }

    /**
     * @param sourceCluster The Source cluster
     */
    @SerializedName("Source cluster")
    public void setSourceCluster(List<String> sourceCluster) {
        this.sourceCluster = sourceCluster;
    }


    /**
     * @return The dockerNodeOperatingsystem
     */
    @SerializedName("docker_node_operatingsystem")
    public List<String> getDockerNodeOperatingsystem() {
        return dockerNodeOperatingsystem;
    }

    /**
     * @param dockerNodeOperatingsystem The docker_node_operatingsystem
     */
    @SerializedName("docker_node_operatingsystem")
    public void setDockerNodeOperatingsystem(List<String> dockerNodeOperatingsystem) {
        this.dockerNodeOperatingsystem = dockerNodeOperatingsystem;
    }


    /**
     * @return The dockerNetworkmode
     */
    @SerializedName("docker_networkmode")
    public List<String> getDockerNetworkmode() {
        return dockerNetworkmode;
    }

    /**
     * @param dockerNetworkmode The docker_networkmode
     */
    @SerializedName("docker_networkmode")
    public void setDockerNetworkmode(List<String> dockerNetworkmode) {
        this.dockerNetworkmode = dockerNetworkmode;
    }


    /**
     * @return The name
     */
    @SerializedName("name")
    public List<String> getName() {
        return name;
    }

    /**
     * @param name The name
     */
    @SerializedName("name")
    public void setName(List<String> name) {
        this.name = name;
    }


    /**
     * @return The dockerNodeKernel
     */
    @SerializedName("docker_node_kernel")
    public List<String> getDockerNodeKernel() {
        return dockerNodeKernel;
    }

    /**
     * @param dockerNodeKernel The docker_node_kernel
     */
    @SerializedName("docker_node_kernel")
    public void setDockerNodeKernel(List<String> dockerNodeKernel) {
        this.dockerNodeKernel = dockerNodeKernel;
    }


    /**
     * @return The dockerId
     */
    @SerializedName("docker_id")
    public List<String> getDockerId() {
        return dockerId;
    }

    /**
     * @param dockerId The docker_id
     */
    @SerializedName("docker_id")
    public void setDockerId(List<String> dockerId) {
        this.dockerId = dockerId;
    }


    /**
     * @return The dockerGateway
     */
    @SerializedName("docker_gateway")
    public List<String> getDockerGateway() {
        return dockerGateway;
    }

    /**
     * @param dockerGateway The docker_gateway
     */
    @SerializedName("docker_gateway")
    public void setDockerGateway(List<String> dockerGateway) {
        this.dockerGateway = dockerGateway;
    }

    /**
     * @return The dockerImage
     */
    @SerializedName("docker_image")
    public List<String> getDockerImage() {
        return dockerImage;
    }

    /**
     * @param dockerImage The docker_image
     */
    @SerializedName("docker_image")
    public void setDockerImage(List<String> dockerImage) {
        this.dockerImage = dockerImage;
    }


    /**
     * Returns the live map, so entries put by one caller are seen by every other holder of this
     * object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Replaces any earlier value under the same name, as HashMap.put does; null names and null
     * values are accepted.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
