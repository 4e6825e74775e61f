package com.ca.apm.microservices.metadata.json.container;

/**
 * Gson model of a section of the engine's container inspect answer. Nothing reads its fields yet.
 */
public class Volumes {
}
