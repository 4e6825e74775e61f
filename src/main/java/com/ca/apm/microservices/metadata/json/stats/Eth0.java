/*
 * Holds the six rx/tx packet, error and drop counters of one interface, mapped by Gson from
 * snake_case keys. The fields are boxed Longs that stay null when a key is absent, so a reader can
 * tell a missing counter from a zero one.
 */
package com.ca.apm.microservices.metadata.json.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one interface's cumulative packet counters.
 */
public class Eth0 {

    @SerializedName("rx_packets")
    private Long rxPackets;
    @SerializedName("rx_errors")
    private Long rxErrors;
    @SerializedName("rx_dropped")
    private Long rxDropped;
    @SerializedName("tx_packets")
    private Long txPackets;
    @SerializedName("tx_errors")
    private Long txErrors;
    @SerializedName("tx_dropped")
    private Long txDropped;

    public Long getRxPackets() {
        return rxPackets;
    }

    public Long getRxErrors() {
        return rxErrors;
    }

    public Long getRxDropped() {
        return rxDropped;
    }

    public Long getTxPackets() {
        return txPackets;
    }

    public Long getTxErrors() {
        return txErrors;
    }

    public Long getTxDropped() {
        return txDropped;
    }
}
