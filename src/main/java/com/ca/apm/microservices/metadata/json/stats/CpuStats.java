package com.ca.apm.microservices.metadata.json.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of "cpu_stats": the container's usage and the host's cumulative CPU time, in ns.
 */
public class CpuStats {

    @SerializedName("cpu_usage")
    private CpuUsage_ cpuUsage;
    @SerializedName("system_cpu_usage")
    private Long systemCpuUsage;

    public CpuUsage_ getCpuUsage() {
        return cpuUsage;
    }

    public Long getSystemCpuUsage() {
        return systemCpuUsage;
    }
}
