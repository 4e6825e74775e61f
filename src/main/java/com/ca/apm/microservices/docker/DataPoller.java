/*
 * Runs one polling pass over the Docker API each time it is scheduled: it reads /info, lists
 * containers, and fans out per-container stats and detail tasks to a thread pool. A pass is
 * skipped while the connection is down, while the running flag is set, or while a configuration
 * change is pending. The pass duration is handed to CreateSustainablityMetrics for reporting.
 * AgentConnection's counter is bumped after each container listing, limiting info logging to the
 * first five passes after a connect.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.DirectoryWatcher;
import com.ca.apm.microservices.config.DockerConnectionClient;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.metadata.ContainerDetailsImpl;
import com.ca.apm.microservices.metadata.ContainerStatImpl;
import com.ca.apm.microservices.metadata.ContainersImpl;
import com.ca.apm.microservices.metadata.InfoImpl;
import com.ca.apm.microservices.metadata.json.containers.ContainerInfo;
import com.google.common.base.Throwables;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataPoller implements Runnable, IConstants {
    private static final Module kModule = new Module( "DataPoller" );
    /**
     * Shared by every DataPoller instance to mark a pass in progress.
     */
    public static AtomicBoolean bDataPollerRunning;
    static IModuleFeedbackChannel logger = DockerMonitor.getLogger();

    public DataPoller() {
    }

    public void run() {
        try {
            if (!Util.bConnectionUp.get()){
                return;
            }
            if (bDataPollerRunning.get()) {
                return;
            }
            if (DirectoryWatcher.bConfigChangeDetected.get()){
                return;
            }
            logger.debug(kModule, "Inside Datapoller - ENTRY");
            bDataPollerRunning.set(true);
            long startTime = System.currentTimeMillis();
            DockerConnectionClient connection = DockerConnectionClient.getConnection();
            if (connection.getConnectionInfo("/info")) {
                InfoImpl dockerInfo = new InfoImpl(connection.getResponseBody());
                // The counter is reset on each connection-up, so this logs only during the first
                // passes after a connect.
                if (AgentConnection.fAgentEMConnectionTimes.get() <5) {
                    logger.info("Populate information for " + dockerInfo.getNumberofNodes() + " nodes");
                }
            }
            // bSkipStoppedContainer picks the running-only container list over the full one.
            String containerURL = bSkipStoppedContainer?RUNNING_DOCKER_CONTAINER_INFO:DOCKER_CONTAINER_INFO;
            if (connection.getConnectionInfo(containerURL, null)) {
                ContainersImpl containers = new ContainersImpl(connection.getResponseBody());
                ContainerInfo[] info = containers.getContainers();
                int totalContainersFound = info.length;
                if (AgentConnection.fAgentEMConnectionTimes.get() <5) {
                    logger.info(kModule, "Total number of Containers Found " + totalContainersFound);
                }
                logger.debug(kModule , "Time Taken on reading container info " + (System.currentTimeMillis() - startTime) + "ms");
                // Incremented on each successful container listing, even when no containers are
                // found.
                AgentConnection.fAgentEMConnectionTimes.incrementAndGet();
                if (totalContainersFound > 0) {
                    // A new pool of 100 threads is created for each pass and torn down before the
                    // pass ends.
                    ExecutorService executor = Executors.newFixedThreadPool(100);
                    for (int i = 0; i < totalContainersFound; i++) {
                        // Only containers whose status starts with "Up" get tasks; those whose
                        // first name contains k8s_POD get details but no stats.
                        if (info[i].getStatus().startsWith("Up")) {
                            if(!info[i].getNames().get(0).contains("k8s_POD") ) {
                                executor.submit(new ContainerStatImpl(connection, info[i]));
                            }
                            executor.submit(new ContainerDetailsImpl(connection, info[i]));
                        }
                    }
                    executor.shutdown();
                    try {
                        // Waits at most 80% of the polling interval, e.g. 12 s of a 15 s interval.
                        executor.awaitTermination((long) (ConfigProperty.getInstance().getfPollingInterval()* .8), TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                      logger.error(kModule, Throwables.getStackTraceAsString(e));
                    } finally {
                        if (!executor.isTerminated()) {
                          logger.error(kModule, "Cancel non-finished tasks");
                        }
                        // shutdownNow interrupts tasks still running after the wait, so their work
                        // is abandoned for this pass.
                        executor.shutdownNow();
                        logger.trace(kModule, "Shutdown finished for DataPoller Executor");
                    }
                }
                logger.trace(kModule, "Time Taken on Reading All Container Stats and Info " + ((System.currentTimeMillis() - startTime)));
                // Set only when the container list was read; a failed listing leaves the previous
                // value.
                CreateSustainablityMetrics.harvestTimeDataPoller = System.currentTimeMillis() - startTime;
            }
        } catch (Exception e) {
            logger.error(kModule, Throwables.getStackTraceAsString(e));
        } finally {
            // This finally also runs after the early returns above, so every call, skipped or not,
            // ends with the flag false.
            bDataPollerRunning.set(false);
            logger.debug(kModule, "Inside Datapoller - EXIT");
        }
    }

}
