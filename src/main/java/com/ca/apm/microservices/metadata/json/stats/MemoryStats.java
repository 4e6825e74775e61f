/*
 * Usage and limit are boxed Longs that stay null when absent; MetricsTest expects a limit of 0 to
 * give Memory % of 0.
 */
package com.ca.apm.microservices.metadata.json.stats;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of "memory_stats", in bytes.
 */
public class MemoryStats {

    @SerializedName("usage")
    private Long usage;
    @SerializedName("limit")
    private Long limit;

    public Long getUsage() {
        return usage;
    }

    public Long getLimit() {
        return limit;
    }
}
