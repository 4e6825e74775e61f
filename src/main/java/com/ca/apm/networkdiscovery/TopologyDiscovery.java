package com.ca.apm.networkdiscovery;

import com.ca.apm.microservices.config.LRUConcurrentHashMap;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * What container flow has found, shared by NsEnterOutputProcessor, which fills it, and
 * PostEdgeInfo, which posts it. ContainerFlow creates the collections.
 */
public class TopologyDiscovery {

	/**
	 * Separates the source and target address of a connection in gIpEdgeInfo.
	 */
	public static final String EDGE_SEPARATOR = "->";
	/**
	 * A container's IP address to the id of that container's vertex.
	 */
	public static LRUConcurrentHashMap<String, String> gIpAddressAndContainerDetails;
	/**
	 * The calls seen, each "source address->target address".
	 */
	public static CopyOnWriteArraySet<String> gIpEdgeInfo;
	/**
	 * Called addresses that belong to no container, each stored under itself.
	 */
	public static LRUConcurrentHashMap<String, String> externalIPAddressList;
	/**
	 * The containers' gateway addresses; calls to them are no edges.
	 */
	public static CopyOnWriteArraySet<String> gGateWayInfo;
}
