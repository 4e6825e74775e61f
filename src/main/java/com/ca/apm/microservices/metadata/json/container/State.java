package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "State" section of the engine's container inspect answer.
 */
public class State {

    @SerializedName("Pid")
    private Integer pid;

    public Integer getPid() {
        return pid;
    }
}
