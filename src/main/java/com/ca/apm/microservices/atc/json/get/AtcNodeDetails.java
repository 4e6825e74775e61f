package com.ca.apm.microservices.atc.json.get;

/**
 * Details of a node read back from the map; the element type of Util.nodes.
 */
public class AtcNodeDetails {
}
