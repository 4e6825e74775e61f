/*
 * Holds the agent, the shared expiring maps and the agent name used across the monitor, and sends
 * JSON to the connected server over its remote HTTP client. init must run first. It creates every
 * map with an expiry scaled from the configured polling interval and resets the DirectoryWatcher
 * and DataPoller flags. patchATCData and postATCData return the HTTP code, or 0 when the call
 * fails before a code arrives, and record failures per endpoint through updateErrorSnapshot. The
 * four synchronized methods lock the class, so they run one at a time.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.atc.json.get.AtcNodeDetails;
import com.ca.apm.microservices.docker.DMHealthInfo;
import com.ca.apm.microservices.docker.DataPoller;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataAccumulator;
import com.google.common.base.Throwables;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.connection.IsengardServerConnectionManager;
import com.wily.introscope.spec.server.appmap.remotehttp.RemoteHttpCallClient;
import com.wily.introscope.spec.server.appmap.remotehttp.RemoteHttpResponse;
import com.wily.isengard.messageprimitives.ConnectionException;
import com.wily.isengard.messageprimitives.service.ServiceException;
import com.wily.isengard.postoffice.PostOffice;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Util implements IConstants {
    public static IAgent fAgent = null;
    public static String rootPath = "Docker";
    public static LRUConcurrentHashMap<String, MetricDataAccumulator> fMetricAccumulators;
    public static LRUConcurrentHashMap<String, ConcurrentHashMap<String, AtcNodeDetails>> nodes;
    public static LRUConcurrentHashMap<String, Map> docker_info;
    public static LRUConcurrentHashMap<String, String> hostContainerIdMap;
    public static Cache<String, Double> oldMetricsMap;
    public static boolean isCluster = true;
    public static String fAgentName;
    public static AtomicBoolean bConnectionUp = new AtomicBoolean(false);

    static IModuleFeedbackChannel logger = DockerMonitor.getLogger();

    public static void init(IAgent iAgent) {
        fAgent = iAgent;
        // Values written here drop out ten minutes after their last write, whether or not they are
        // read.
        oldMetricsMap = CacheBuilder.newBuilder().expireAfterWrite(10, TimeUnit.MINUTES).build();
        DirectoryWatcher.bConfigChangeDetected = new AtomicBoolean(false);
        DataPoller.bDataPollerRunning = new AtomicBoolean(false);
        ConfigProperty configProperty = ConfigProperty.getInstance();
        int fPollingInterval = configProperty.getfPollingInterval();
        // Expiry is in seconds. With a 15-second interval, accumulators are evicted after more
        // than 450 s unread, and the other three maps after 150 s.
        fMetricAccumulators = new LRUConcurrentHashMap(30 * fPollingInterval);
        docker_info = new LRUConcurrentHashMap<>(10 * fPollingInterval);
        nodes = new LRUConcurrentHashMap<>(10 * fPollingInterval);
        hostContainerIdMap = new LRUConcurrentHashMap<>(10 * fPollingInterval);
        String[] agentTriplet = iAgent.IAgent_getHostProcessAgentTriplet();
        // Joins the host, process and agent parts of the triplet with |, for example h|p|a.
        fAgentName = agentTriplet[0] + PIPE + agentTriplet[1] + PIPE + agentTriplet[2];
    }


    /**
     * Sends a PATCH through the connected server's post office. A code other than 200 is still
     * returned after its body is logged. Any exception leaves the result at 0 and is counted under
     * endPoint.
     */
    public static synchronized int patchATCData(String endPoint, String jsonData, Map<String, String> map) {

        int responseCode = 0;
        RemoteHttpResponse response;
        try {
            IsengardServerConnectionManager connectionManager = DockerMonitor.agent.IAgent_getIsengardServerConnection();
            PostOffice po = connectionManager.getConnectedServer().getPostOffice();
            RemoteHttpCallClient client = new RemoteHttpCallClient(po, 15);
            response = client.doPatch(endPoint, jsonData, map);
            responseCode = response.getHttpCode();
            if (responseCode != 200) {
                logger.error("Failed to PATCH " + jsonData + " to " + endPoint + ". Return code " + responseCode);
                logger.error(new String(response.getResponseBody(), StandardCharsets.UTF_8));
            }
        } catch (ConnectionException | ServiceException | UnsupportedEncodingException e) {
            updateErrorSnapshot(endPoint, e);
            logger.error(Throwables.getStackTraceAsString(e));

        } catch (Exception e) {
            updateErrorSnapshot(endPoint, e);
            logger.error(Throwables.getStackTraceAsString(e));
        }

        return responseCode;
    }

    /**
     * Posts like patchATCData, but takes the connection from AgentShim and treats 409 as an
     * unchanged configuration rather than an error. Only the listed checked exceptions are caught;
     * runtime exceptions reach the caller.
     */
    public static synchronized int postATCData(String endPoint, String jsonData, Map<String, String> map) {
        int responseCode = 0;
        RemoteHttpResponse response;
        // Refreshes the static logger from DockerMonitor on every call.
        logger = DockerMonitor.getLogger();
        try {
            IsengardServerConnectionManager connectionManager = AgentShim.getAgent().IAgent_getIsengardServerConnection();
            PostOffice po = connectionManager.getConnectedServer().getPostOffice();
            RemoteHttpCallClient client = new RemoteHttpCallClient(po, 15);
            response = client.doPost(endPoint, jsonData, map);
            responseCode = response.getHttpCode();
            // A 409 returns at once, so it is neither logged as an error nor counted.
            if (responseCode == 409) {
                logger.warn("Configuration is already stored in the database. No new configuration changes detected");
                return responseCode;
            }
            if (responseCode != 200) {
                logger.error("Failed to POST " + jsonData + " to " + configure_endpoint + ". Return code " + responseCode);
                logger.error(new String(response.getResponseBody(), StandardCharsets.UTF_8));
            }
        } catch (ConnectionException | ServiceException | UnsupportedEncodingException | AgentNotAvailableException e) {
            updateErrorSnapshot(endPoint, e);
            logger.error(Throwables.getStackTraceAsString(e));

        }

        return responseCode;
    }

    public static synchronized void updateErrorSnapshot(String key, Exception e) {
        DMHealthInfo dmHealthInfo = DMHealthInfo.getInstance();
        // Example: a count of 4 becomes 5 and is stored back as a new AtomicInteger(5).
        dmHealthInfo.setErrors(new AtomicInteger(dmHealthInfo.getErrors().incrementAndGet()));
        ConcurrentHashMap map = dmHealthInfo.getErrorMsgs();
        // With no message map, only the counter changes. Otherwise each exception appends its
        // message to the list kept under its key.
        if (map != null) {
            CopyOnWriteArrayList errors = (CopyOnWriteArrayList) map.get(key);
            if (errors == null)
                errors = new CopyOnWriteArrayList<>();
            // getMessage may return null, in which case a null entry is added to the list.
            errors.add(e.getMessage());
            map.put(key, errors);
        }
        dmHealthInfo.setErrorMsgs(map);
    }

    /**
     * Returns the whole file with the system line separator after every line, the last included.
     * Lines a and b give a, separator, b, separator, and an empty file gives an empty string.
     * FileReader decodes with the platform default charset.
     */
    public static synchronized String readFile(String file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();
        String ls = System.getProperty("line.separator");

        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }

            return stringBuilder.toString();
        } finally {
            // Closes the reader on both a normal return and a read failure.
            reader.close();
        }
    }
}
