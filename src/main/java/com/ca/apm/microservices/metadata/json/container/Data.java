/*
 * Holds device fields for a storage driver, parsed by Gson from capitalized JSON keys through
 * field annotations, plus an extras map filled only by callers.
 */
package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Data {

	@SerializedName("DeviceId")
	private String deviceId;
	@SerializedName("DeviceName")
	private String deviceName;
	/**
	 * Kept as text, so a size sent either as a JSON string or as a number arrives unparsed.
	 */
	@SerializedName("DeviceSize")
	private String deviceSize;
	/**
	 * Starts empty, and parsing never adds unknown keys to it.
	 */
	private Map<String, Object> additionalProperties = new HashMap<>();

	@SerializedName("DeviceId")
	public String getDeviceId() {
		return deviceId;
	}

	@SerializedName("DeviceId")
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@SerializedName("DeviceName")
	public String getDeviceName() {
		return deviceName;
	}

	@SerializedName("DeviceName")
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	@SerializedName("DeviceSize")
	public String getDeviceSize() {
		return deviceSize;
	}

	@SerializedName("DeviceSize")
	public void setDeviceSize(String deviceSize) {
		this.deviceSize = deviceSize;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * A repeated name overwrites the earlier value.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
