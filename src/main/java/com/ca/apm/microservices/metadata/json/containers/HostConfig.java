package com.ca.apm.microservices.metadata.json.containers;

/**
 * Gson model of a container list entry's "HostConfig". Nothing reads its fields yet.
 */
public class HostConfig {
}
