package com.ca.apm.microservices.metadata.json.containers;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson model of a container list entry's "NetworkSettings": each network's name with its settings
 * (IPAddress, Gateway, NetworkID ...).
 */
public class NetworkSettings {

    @SerializedName("Networks")
    private Map<String, Object> networks;

    public Map<String, Object> getNetworks() {
        return networks;
    }
}
