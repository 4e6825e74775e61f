/*
 * A background thread that loops until interrupted. On each pass, if the server connection is up
 * and calls have been recorded, it turns each "source->target" address pair into an edge between
 * vertex ids and posts the graph to the store endpoint. It then sleeps one polling interval. A
 * source resolves only through the container address map; a target missing from that map becomes
 * its own vertex when it is listed as external.
 */
package com.ca.apm.networkdiscovery;

import com.ca.apm.microservices.atc.json.store.ApmData;
import com.ca.apm.microservices.atc.json.store.Edge;
import com.ca.apm.microservices.atc.json.store.Graph;
import com.ca.apm.microservices.atc.json.store.Vertex;
import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.google.common.base.Throwables;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Every polling interval, while the server connection is up, posts the calls found so far as edges
 * between the containers' vertices. An outside address called becomes a vertex of its own.
 */
public class PostEdgeInfo extends Thread implements IConstants {
	private static final Module kModule = new Module("PostEdgeInfo");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();

	@Override
	public void run() {
		while (true) {
			try {
				if (Util.bConnectionUp.get() && !TopologyDiscovery.gIpEdgeInfo.isEmpty()) {
					postEdges();
				}
				// The interval is read from ConfigProperty on each pass, so a reloaded setting
				// takes effect at the next sleep.
				Thread.sleep(ConfigProperty.getInstance().getfPollingInterval() * 1000L);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				logger.error(kModule, Throwables.getStackTraceAsString(e));
			}
		}
	}

	private void postEdges() {
		Graph graph = new Graph();
		Set<String> externalVertices = new HashSet<String>();
		for (String connection : TopologyDiscovery.gIpEdgeInfo) {
			String[] addresses = connection.split(TopologyDiscovery.EDGE_SEPARATOR);
			String source = TopologyDiscovery.gIpAddressAndContainerDetails.get(addresses[0]);
			String target = TopologyDiscovery.gIpAddressAndContainerDetails.get(addresses[1]);
			if (target == null && TopologyDiscovery.externalIPAddressList.get(addresses[1]) != null) {
				target = addresses[1];
				// externalVertices keeps each outside address to one vertex per post, even when
				// several containers call it.
				if (externalVertices.add(target)) {
					Vertex vertex = new Vertex();
					vertex.setId(target);
					vertex.setAttributes(Collections.singletonMap("name", target));
					graph.putVertexInfo(vertex);
				}
			}
			if (source != null && target != null) {
				Edge edge = new Edge();
				edge.setSource(source);
				edge.setTarget(target);
				graph.putEdgeInfo(edge);
			}
		}
		// Nothing is posted when no pair resolved to an edge, even if external vertices were
		// built.
		if (!graph.getEdges().isEmpty()) {
			Util.postATCData(store_endpoint, new Gson().toJson(new ApmData(graph)), null);
		}
	}
}
