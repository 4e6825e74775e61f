/*
 * Listens to the agent's Agent/EM connection and keeps shared static state in step with it.
 * Running it once creates the accumulator cache and the vertex flag, then attaches an observer and
 * returns. On connection-up the observer resets the poll counter, raises Util's connection flag,
 * builds the agent name from the host/process/agent triplet and posts the configure JSON file to
 * the configure endpoint. On connection-down it zeroes the counter, records an error snapshot and
 * clears the flag, which DataPoller and CreateSustainablityMetrics check before doing any work.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.CustomException;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.LRUConcurrentHashMap;
import com.ca.apm.microservices.config.Util;
import com.google.common.base.Throwables;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.connection.IServerConnectionNotification;
import com.wily.introscope.agent.connection.IsengardServerConnectionManager;
import com.wily.org.apache.log4j.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AgentConnection implements Runnable, IConstants {


    /**
     * Shared accumulator cache keyed by string; it stays null until run creates it.
     */
    public static LRUConcurrentHashMap<String, MetricDataAccumulator> fMetricAccumulators = null;
    static Logger logger = null;
    private IAgent agent;
    public static String fAgentName;
    /**
     * Counts DataPoller container listings since the last connection-up; DataPoller logs node and
     * container totals only while it is below 5.
     */
    public static volatile AtomicInteger fAgentEMConnectionTimes;
    /**
     * Starts true and is raised back to true on every connection-up.
     */
    public static AtomicBoolean bSendVertexInfo;

    public AgentConnection(IAgent agent) {
        this.agent = agent;
    }


    public void run() {
        try {
            logger = Logger.getLogger(AgentConnection.class);
            bSendVertexInfo = new AtomicBoolean(true);
            // The size argument is the polling interval times 10,000, e.g. a 15 s interval gives
            // 150,000.
            fMetricAccumulators = new LRUConcurrentHashMap<String, MetricDataAccumulator>(ConfigProperty.getInstance().getfPollingInterval() * 1000 * 10);


            // The callbacks below fire later on connection events, so run itself finishes as soon
            // as the observer is registered.
            IsengardServerConnectionManager isengardServerConnectionManager = agent.IAgent_getIsengardServerConnection();
            isengardServerConnectionManager.addConnectionObserver(new IServerConnectionNotification() {
                @Override
                public void connectionUp() {
                    logger.info("Agent/EM Connection is up. Posting new Configuration");
                    bSendVertexInfo.compareAndSet(false, true);
                    // A fresh counter on each connection-up reopens DataPoller's five-pass logging
                    // window.
                    fAgentEMConnectionTimes = new AtomicInteger(0);
                    Util.bConnectionUp.compareAndSet(false, true);
                    String[] agentTriplet = new String[0];
                    try {
                        agentTriplet = AgentShim.getAgent().IAgent_getHostProcessAgentTriplet();
                    } catch (AgentNotAvailableException e) {
                        e.printStackTrace();
                    }
                    // Joins the three triplet parts with PIPE to form the agent name.
                    fAgentName = agentTriplet[0] + PIPE + agentTriplet[1] + PIPE + agentTriplet[2];
                    String data = null;
                    try {
                        // A read failure is logged and leaves data null; the post below still
                        // runs.
                        data = Util.readFile(CONFIGURE_JSON_FILE);
                    } catch (IOException e) {
                      logger.error(Throwables.getStackTraceAsString(e));
                    }
                    Map<String, String> header = new HashMap<String, String>();
                    Util.postATCData(configure_endpoint, data, header);
                }

                @Override
                public void connectionDown() {
                    logger.error("Agent/EM Connection is down.");
                    // getAndSet(0) zeroes the existing counter in place instead of replacing the
                    // object.
                    fAgentEMConnectionTimes.getAndSet(0);
                    Util.updateErrorSnapshot("Agent/EM connection is down",  new CustomException("Agent/EM connection is down"));
                    Util.bConnectionUp.compareAndSet(true, false);
                }
            });

        } catch (Exception e) {
          logger.error(Throwables.getStackTraceAsString(e));
        }
    }

}
