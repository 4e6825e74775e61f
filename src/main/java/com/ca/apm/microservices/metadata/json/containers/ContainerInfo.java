package com.ca.apm.microservices.metadata.json.containers;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson data holder for one container entry. Keys bind to the annotated fields, not to the
 * accessors. Renaming a JSON key means changing the field's annotation.
 */
public class ContainerInfo {

@SerializedName("Id")
private String id;
/**
 * An absent or null "Names" leaves this null, not an empty list, so check for null before
 * iterating. "Ports" and "Mounts" behave the same way.
 */
@SerializedName("Names")
private List<String> names = null;
@SerializedName("Image")
private String image;
@SerializedName("ImageID")
private String imageID;
@SerializedName("Command")
private String command;
/**
 * Parsed as a 32-bit int. A value above 2147483647, or one with a fraction, makes Gson throw
 * JsonSyntaxException for the whole object.
 */
@SerializedName("Created")
private Integer created;
/**
 * Elements come back as Gson's generic types: maps for objects and Double for numbers.
 */
@SerializedName("Ports")
private List<Object> ports = null;
/**
 * This is a raw Map, so entries carry no declared types and every read needs a cast. Here "Labels"
 * must be a JSON object, while Dockerinfo expects the same key as a list.
 */
@SerializedName("Labels")
private Map labels;
@SerializedName("State")
private String state;
@SerializedName("Status")
private String status;
@SerializedName("HostConfig")
private HostConfig hostConfig;
@SerializedName("NetworkSettings")
private NetworkSettings networkSettings;
@SerializedName("Mounts")
private List<Object> mounts = null;
/**
 * Unknown JSON keys are dropped by Gson, not collected here. The map holds only entries added
 * through setAdditionalProperty, and it is written out as an "additionalProperties" object.
 */
@SuppressWarnings("UnusedDeclaration")
private Map<String, Object> additionalProperties = new HashMap<>();

/**
*
* @return
*     The id
*/
@SerializedName("Id")
public String getId() {
return id;
}

/**
*
* @param id
*     The Id
*/
@SerializedName("Id")
public void setId(String id) {
this.id = id;
}

/**
*
* @return
*     The names
*/
@SerializedName("Names")
public List<String> getNames() {
return names;
}

/**
*
* @param names
*     The Names
*/
@SerializedName("Names")
public void setNames(List<String> names) {
this.names = names;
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
*     The imageID
*/
@SerializedName("ImageID")
public String getImageID() {
return imageID;
}

/**
*
* @param imageID
*     The ImageID
*/
@SerializedName("ImageID")
public void setImageID(String imageID) {
this.imageID = imageID;
}

/**
*
* @return
*     The command
*/
@SerializedName("Command")
public String getCommand() {
return command;
}

/**
*
* @param command
*     The Command
*/
@SerializedName("Command")
public void setCommand(String command) {
this.command = command;
}

/**
*
* @return
*     The created
*/
@SerializedName("Created")
public Integer getCreated() {
return created;
}

/**
*
* @param created
*     The Created
*/
@SerializedName("Created")
public void setCreated(Integer created) {
this.created = created;
}

/**
*
* @return
*     The ports
*/
@SerializedName("Ports")
public List<Object> getPorts() {
return ports;
}

/**
*
* @param ports
*     The Ports
*/
@SerializedName("Ports")
public void setPorts(List<Object> ports) {
this.ports = ports;
}

/**
*
* @return
*     The labels
*/
@SerializedName("Labels")
public Map getLabels() {
return labels;
}

/**
*
* @param labels
*     The Labels
*/
@SerializedName("Labels")
public void setLabels(Map labels) {
this.labels = labels;
}

/**
*
* @return
*     The state
*/
@SerializedName("State")
public String getState() {
return state;
}

/**
*
* @param state
*     The State
*/
@SerializedName("State")
public void setState(String state) {
this.state = state;
}

/**
*
* @return
*     The status
*/
@SerializedName("Status")
public String getStatus() {
return status;
}

/**
*
* @param status
*     The Status
*/
@SerializedName("Status")
public void setStatus(String status) {
this.status = status;
}

/**
*
* @return
*     The hostConfig
*/
@SerializedName("HostConfig")
public HostConfig getHostConfig() {
return hostConfig;
}

/**
*
* @param hostConfig
*     The HostConfig
*/
@SerializedName("HostConfig")
public void setHostConfig(HostConfig hostConfig) {
this.hostConfig = hostConfig;
}

/**
*
* @return
*     The networkSettings
*/
@SerializedName("NetworkSettings")
public NetworkSettings getNetworkSettings() {
return networkSettings;
}

/**
*
* @param networkSettings
*     The NetworkSettings
*/
@SerializedName("NetworkSettings")
public void setNetworkSettings(NetworkSettings networkSettings) {
this.networkSettings = networkSettings;
}

/**
*
* @return
*     The mounts
*/
@SerializedName("Mounts")
public List<Object> getMounts() {
return mounts;
}

/**
*
* @param mounts
*     The Mounts
*/
@SerializedName("Mounts")
public void setMounts(List<Object> mounts) {
this.mounts = mounts;
}

@SuppressWarnings("UnusedDeclaration")
public Map<String, Object> getAdditionalProperties() {
// Returns the live map, so edits made by the caller change this object.
return this.additionalProperties;
}

@SuppressWarnings("UnusedDeclaration")
public void setAdditionalProperty(String name, Object value) {
// A duplicate name overwrites the earlier value.
this.additionalProperties.put(name, value);
}

}
