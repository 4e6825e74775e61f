/*
 * Holds one container's inspect record as parsed from JSON by Gson, with each field bound to a
 * capitalized JSON key through its field-level SerializedName. Nested sections (State, Node,
 * HostConfig, GraphDriver, Mounts, Config, NetworkSettings) are typed objects that Gson fills in
 * the same pass. Callers read the parsed values through the getters. Nothing is validated or
 * derived, so every field is exactly what the JSON held, or null when its key was absent.
 */
package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerDetails {

	/**
	 * The JSON keys are capitalized and the Java names are not, so this field annotation is what
	 * lets Gson match "Id" to id; without it the field would stay null after parsing.
	 */
	@SerializedName("Id")
	private String id;
	@SerializedName("Created")
	private String created;
	@SerializedName("Path")
	private String path;
	/**
	 * An explicit null is the same as the default, so a record with no Args key leaves this null
	 * rather than empty, and callers must check before iterating.
	 */
	@SerializedName("Args")
	private List<String> args = null;
	@SerializedName("State")
	private State state;
	@SerializedName("Image")
	private String image;
	@SerializedName("ResolvConfPath")
	private String resolvConfPath;
	@SerializedName("HostnamePath")
	private String hostnamePath;
	@SerializedName("HostsPath")
	private String hostsPath;
	@SerializedName("LogPath")
	private String logPath;
	@SerializedName("Node")
	private Node node;
	@SerializedName("Name")
	private String name;
	/**
	 * The boxed type means a missing or null RestartCount stays null instead of becoming 0, so
	 * unboxing it without a check can throw.
	 */
	@SerializedName("RestartCount")
	private Integer restartCount;
	@SerializedName("Driver")
	private String driver;
	@SerializedName("MountLabel")
	private String mountLabel;
	@SerializedName("ProcessLabel")
	private String processLabel;
	@SerializedName("AppArmorProfile")
	private String appArmorProfile;
	/**
	 * Declared as Object, so Gson picks the runtime type from the JSON: null stays null and a JSON
	 * array arrives as a List.
	 */
	@SerializedName("ExecIDs")
	private Object execIDs;
	@SerializedName("HostConfig")
	private HostConfig hostConfig;
	@SerializedName("GraphDriver")
	private GraphDriver graphDriver;
	@SerializedName("Mounts")
	private List<Mount> mounts = null;
	@SerializedName("Config")
	private Config_ config;
	@SerializedName("NetworkSettings")
	private NetworkSettings networkSettings;
	/**
	 * This field has no annotation and matches no JSON key, so parsing does not put unknown keys
	 * here; only setAdditionalProperty adds entries. It starts as an empty map, so a fresh
	 * instance returns a map rather than null.
	 */
	private Map<String, Object> additionalProperties = new HashMap<>();

	/**
	 * Gson binds through fields, not accessors, so these method annotations do not change the
	 * mapping; renaming a JSON key means editing the field annotation.
	 */
	@SerializedName("Id")
	public String getId() {
		return id;
	}

	@SerializedName("Id")
	public void setId(String id) {
		this.id = id;
	}

	@SerializedName("Created")
	public String getCreated() {
		return created;
	}

	@SerializedName("Created")
	public void setCreated(String created) {
		this.created = created;
	}

	@SerializedName("Path")
	public String getPath() {
		return path;
	}

	@SerializedName("Path")
	public void setPath(String path) {
		this.path = path;
	}

	@SerializedName("Args")
	public List<String> getArgs() {
		return args;
	}

	@SerializedName("Args")
	public void setArgs(List<String> args) {
		this.args = args;
	}

	@SerializedName("State")
	public State getState() {
		return state;
	}

	@SerializedName("State")
	public void setState(State state) {
		this.state = state;
	}

	@SerializedName("Image")
	public String getImage() {
		return image;
	}

	@SerializedName("Image")
	public void setImage(String image) {
		this.image = image;
	}

	@SerializedName("ResolvConfPath")
	public String getResolvConfPath() {
		return resolvConfPath;
	}

	@SerializedName("ResolvConfPath")
	public void setResolvConfPath(String resolvConfPath) {
		this.resolvConfPath = resolvConfPath;
	}

	@SerializedName("HostnamePath")
	public String getHostnamePath() {
		return hostnamePath;
	}

	@SerializedName("HostnamePath")
	public void setHostnamePath(String hostnamePath) {
		this.hostnamePath = hostnamePath;
	}

	@SerializedName("HostsPath")
	public String getHostsPath() {
		return hostsPath;
	}

	@SerializedName("HostsPath")
	public void setHostsPath(String hostsPath) {
		this.hostsPath = hostsPath;
	}

	@SerializedName("LogPath")
	public String getLogPath() {
		return logPath;
	}

	@SerializedName("LogPath")
	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	@SerializedName("Node")
	public Node getNode() {
		return node;
	}

	@SerializedName("Node")
	public void setNode(Node node) {
		this.node = node;
	}

	@SerializedName("Name")
	public String getName() {
		return name;
	}

	@SerializedName("Name")
	public void setName(String name) {
		this.name = name;
	}

	@SerializedName("RestartCount")
	public Integer getRestartCount() {
		return restartCount;
	}

	@SerializedName("RestartCount")
	public void setRestartCount(Integer restartCount) {
		this.restartCount = restartCount;
	}

	@SerializedName("Driver")
	public String getDriver() {
		return driver;
	}

	@SerializedName("Driver")
	public void setDriver(String driver) {
		this.driver = driver;
	}

	@SerializedName("MountLabel")
	public String getMountLabel() {
		return mountLabel;
	}

	@SerializedName("MountLabel")
	public void setMountLabel(String mountLabel) {
		this.mountLabel = mountLabel;
	}

	@SerializedName("ProcessLabel")
	public String getProcessLabel() {
		return processLabel;
	}

	@SerializedName("ProcessLabel")
	public void setProcessLabel(String processLabel) {
		this.processLabel = processLabel;
	}

	@SerializedName("AppArmorProfile")
	public String getAppArmorProfile() {
		return appArmorProfile;
	}

	@SerializedName("AppArmorProfile")
	public void setAppArmorProfile(String appArmorProfile) {
		this.appArmorProfile = appArmorProfile;
	}

	@SerializedName("ExecIDs")
	public Object getExecIDs() {
		return execIDs;
	}

	@SerializedName("ExecIDs")
	public void setExecIDs(Object execIDs) {
		this.execIDs = execIDs;
	}

	@SerializedName("HostConfig")
	public HostConfig getHostConfig() {
		return hostConfig;
	}

	@SerializedName("HostConfig")
	public void setHostConfig(HostConfig hostConfig) {
		this.hostConfig = hostConfig;
	}

	@SerializedName("GraphDriver")
	public GraphDriver getGraphDriver() {
		return graphDriver;
	}

	@SerializedName("GraphDriver")
	public void setGraphDriver(GraphDriver graphDriver) {
		this.graphDriver = graphDriver;
	}

	@SerializedName("Mounts")
	public List<Mount> getMounts() {
		return mounts;
	}

	@SerializedName("Mounts")
	public void setMounts(List<Mount> mounts) {
		this.mounts = mounts;
	}

	@SerializedName("Config")
	public Config_ getConfig() {
		return config;
	}

	@SerializedName("Config")
	public void setConfig(Config_ config) {
		this.config = config;
	}

	@SerializedName("NetworkSettings")
	public NetworkSettings getNetworkSettings() {
		return networkSettings;
	}

	@SerializedName("NetworkSettings")
	public void setNetworkSettings(NetworkSettings networkSettings) {
		this.networkSettings = networkSettings;
	}

	/**
	 * Returns the stored map itself, so a caller's changes show up here and in any later
	 * serialization.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * A repeated name replaces the earlier value, and HashMap accepts a null name and null values.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
