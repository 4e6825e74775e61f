package com.ca.apm.microservices.metadata.json.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of "networks"; only the eth0 interface is read.
 */
public class Networks {

    @SerializedName("eth0")
    private Eth0 eth0;

    public Eth0 getEth0() {
        return eth0;
    }
}
