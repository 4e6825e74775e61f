package com.ca.apm.microservices.metadata.json.info;

/**
 * Gson model of a section of the engine's /info answer. Nothing reads its fields yet.
 */
public class Swarm {
}
