package com.ca.apm.microservices.metadata.json.stats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of "cpu_usage": the container's cumulative CPU time in ns, in all and per CPU.
 */
public class CpuUsage_ {

    @SerializedName("total_usage")
    private Long totalUsage;
    @SerializedName("percpu_usage")
    private List<Long> percpuUsage;

    public Long getTotalUsage() {
        return totalUsage;
    }

    public List<Long> getPercpuUsage() {
        return percpuUsage;
    }
}
