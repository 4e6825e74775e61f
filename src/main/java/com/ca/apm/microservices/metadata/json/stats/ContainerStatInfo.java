/*
 * Top of the stats model. Gson fills the three sections by their snake_case JSON keys, and a
 * section missing from the answer stays null, so each getter may return null.
 */
package com.ca.apm.microservices.metadata.json.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one sample of the engine's /containers/{id}/stats answer.
 */
public class ContainerStatInfo {

    @SerializedName("cpu_stats")
    private CpuStats cpuStats;
    @SerializedName("memory_stats")
    private MemoryStats memoryStats;
    @SerializedName("networks")
    private Networks networks;

    public CpuStats getCpuStats() {
        return cpuStats;
    }

    public MemoryStats getMemoryStats() {
        return memoryStats;
    }

    public Networks getNetworks() {
        return networks;
    }
}
