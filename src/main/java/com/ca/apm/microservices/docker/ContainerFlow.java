/*
 * Runs a background loop that groups containers by their docker-compose project label and hands
 * that grouping to the network discovery processor. The constructor replaces TopologyDiscovery's
 * shared edge, gateway and IP/container collections with empty ones. Each pass reads
 * DockerMonitor's metric table. The loop sleeps ten minutes after a pass with data and one minute
 * when no project is found, and a failed pass still waits before the next try.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.LRUConcurrentHashMap;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.networkdiscovery.NsEnterOutputProcessor;
import com.ca.apm.networkdiscovery.PostEdgeInfo;
import com.ca.apm.networkdiscovery.TopologyDiscovery;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContainerFlow implements Runnable, IConstants {


    IModuleFeedbackChannel logger;

    private static final Module kModule = new Module("ContainerFlow");


    public ContainerFlow() {
        try {
            logger = AgentShim.getAgent().IAgent_getModuleFeedback();
        } catch (AgentNotAvailableException e) {
            e.printStackTrace();
        }
        TopologyDiscovery.gIpEdgeInfo = new CopyOnWriteArraySet<String>();
        // Bounded maps of 2400 entries replace any earlier contents each time a ContainerFlow is
        // built.
        TopologyDiscovery.gIpAddressAndContainerDetails = new LRUConcurrentHashMap(2400);
        TopologyDiscovery.externalIPAddressList = new LRUConcurrentHashMap(2400);
        TopologyDiscovery.gGateWayInfo = new CopyOnWriteArraySet<String>();
    }


    /**
     * Builds project name to a set of short container IDs, counting only entries whose Labels
     * metric holds a Map containing the given label; e.g. two tables keyed abc123def456789… and
     * 999888777666aaa…, both labelled with project shop, give {shop=[abc123def456, 999888777666]}.
     */
    private Map<String, Set> getApplicationLayout(String label) {
        Map<String, Set> applicationLayout = new HashMap<String, Set>();
        for (Map.Entry<String, MetricDataTable> containerID : DockerMonitor.gMetricDataTable.entrySet()) {
            if (containerID.getValue().getMetrics().get("Labels") != null && (containerID.getValue().getMetrics().get("Labels").getValue() instanceof Map)) {
                Map<String, Object> labels = (Map<String, Object>) containerID.getValue().getMetrics().get("Labels").getValue();
                Object applicationName = labels.get(label);
                if (applicationName == null) {
                    continue;
                }
                if (applicationLayout.get(applicationName) == null) {
                    Set<String> containers = new HashSet<String>();
                    // Keeps the first 12 characters of the table key, Docker's short container ID
                    // form.
                    containers.add(containerID.getKey().substring(0, 12));
                    applicationLayout.put((String) applicationName, containers);

                } else {
                    Set<String> containers = applicationLayout.get(applicationName);
                    containers.add(containerID.getKey().substring(0, 12));
                }
            }
        }
        return applicationLayout;
    }


    public void run() {

        logger.info(kModule, "Starting Data Collection Thread");
        int frequency = 10*60*1000;
        // Edge posting runs in its own thread, started once before the loop.
        PostEdgeInfo postInfo = new PostEdgeInfo();
        postInfo.start();

        while (true) {
            try {
                // Resetting to ten minutes on each pass undoes the one-minute retry chosen when
                // the previous pass found nothing.
                frequency = 10*60*1000;
                Map applayout = getApplicationLayout("com.docker.compose.project");
                if (applayout.size() == 0) {
                    logger.info("No data found will try after sometime");
                    frequency = 1*60*1000;
                } else {
                    // The work happens in the constructor; the instance is not kept.
                    new NsEnterOutputProcessor(applayout);
                }
            } catch (Exception e) {

              e.printStackTrace();
            }
            finally {
				try {
				    // Sleeping in finally means an exception still waits out the interval; an
				    // interrupt is printed and the loop carries on.
				    Thread.sleep(frequency);
				} catch (InterruptedException e1) {
				    e1.printStackTrace();
				}
            }
        }


    }
}
