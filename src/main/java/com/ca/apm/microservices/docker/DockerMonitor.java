/*
 * Agent service that starts the Docker monitor and schedules its periodic work. startService
 * initialises Util and starts the directory watcher, connection listener and error processor
 * threads, then tries /version against the configured Docker host once per polling interval until
 * it answers. On the first success it stores the version table, resets the vertex repository and
 * schedules polling, metric posting, vertex creation, per-interval reporting and sustainability
 * metrics on a five-thread scheduler, starting container flow too when enabled. stopService stops
 * the error processor and drains the scheduler, and main runs the service standalone with a
 * shutdown hook that stops it.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.atc.CreateContainerVertex;
import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.DirectoryWatcher;
import com.ca.apm.microservices.config.DockerConnectionClient;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.metadata.VersionImpl;
import com.google.common.base.Throwables;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.service.IDynamicService;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;
import com.wily.util.io.ExtendedFile;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DockerMonitor implements IDynamicService, IConstants {

	private static final Module kModule = new Module("DockerMonitor");
	/**
	 * Shared metric tables keyed by ID, read by CreateSustainablityMetrics and ContainerFlow;
	 * startService adds the version table here.
	 */
	public static volatile ConcurrentHashMap<String, MetricDataTable> gMetricDataTable = new ConcurrentHashMap<String, MetricDataTable>();
	public static volatile ConcurrentHashMap<String, DockerVertexInfo> vertexRepository = new ConcurrentHashMap<String, DockerVertexInfo>();
	/**
	 * Five threads serve all five scheduled tasks.
	 */
	ScheduledExecutorService ses = new ScheduledThreadPoolExecutor(5);
	public static IAgent agent = null;
	private ExtendedFile configDir;
	/**
	 * Assigned from the agent's module feedback in startService.
	 */
	public static IModuleFeedbackChannel logger;

	/**
	 * @return the logger
	 */
	public static IModuleFeedbackChannel getLogger() {
		return DockerMonitor.logger;
	}

	/**
	 * @param logger
	 *            the logger to set
	 */
	public static void setLogger(IModuleFeedbackChannel logger) {
		DockerMonitor.logger = logger;
	}

	public static void main(String args[]) throws Exception {
		final IAgent agent = AgentShim.getAgent();
		final DockerMonitor monitor = new DockerMonitor();
		// The hook calls stopService when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				monitor.IAgentService_stopService(agent);
			} catch (Exception e) {
				logger.error(kModule, Throwables.getStackTraceAsString(e));
			}
		}));
		monitor.IAgentService_startService(agent, new HashMap());
	}

	private void printConfiguration() {
		logger.info(kModule, "Docker Monitor Agent is starting with the following parameters : ");
		Properties props = fLoader.getProps();
		// Logs every loaded property as key = value.
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			logger.info(kModule, key + " = " + props.getProperty(key));
		}
	}

	public void IAgentService_stopService(IAgent agent) throws Exception {
		logger.info(kModule, "DockerMonitor Service is being stopping.");
		ErrorProcessor.stop();
		ses.shutdown();
		try {
			// Uses the same 80% bound as DataPoller, e.g. 12 s for a 15 s interval; tasks still
			// running after it are interrupted by shutdownNow.
			ses.awaitTermination((long) (ConfigProperty.getInstance().getfPollingInterval() * .8), TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		  logger.error(kModule, Throwables.getStackTraceAsString(e));
		} finally {
			if (!ses.isTerminated()) {
			  logger.error(kModule, "Cancel non-finished tasks");
			}
			ses.shutdownNow();
			logger.trace(kModule, "Shutdown finished for Service");
		}
	}

	public int IAgentService_getServiceVersion() {
		return 2;
	}

	public void IAgentService_startService(IAgent iAgent, Map map) throws Exception {
		this.agent = iAgent;
		// Set before any other step so printConfiguration and the threads started below can log
		// through it.
		logger = iAgent.IAgent_getModuleFeedback();
		Util.init(iAgent);
		new Thread(new DirectoryWatcher()).start();
		printConfiguration();
        // Read here only for the first log line; the loop re-reads both on each attempt, so later
        // messages show changed settings.
        String dockerHostName = ConfigProperty.getInstance().getfDockerHost();
        int port = ConfigProperty.getInstance().getfPort();
        new Thread(new AgentConnection(iAgent)).start();
		logger.info(kModule, "DockerMonitor Service is being booting up.");
		new Thread(new ErrorProcessor()).start();
		int fPollingInterval = ConfigProperty.getInstance().getfPollingInterval();
        // Container flow runs only when the containerflow environment variable equals "enabled",
        // ignoring case and surrounding spaces.
        boolean bFlowenabled = System.getenv("containerflow") != null && System.getenv("containerflow").trim().toLowerCase().equals("enabled");
        logger.info(kModule, "Connecting to " + dockerHostName + " at port " + port);
        DockerConnectionClient connection = DockerConnectionClient.getConnection();
        // startService blocks in this loop until Docker answers /version.
        while (true) {
            dockerHostName = ConfigProperty.getInstance().getfDockerHost();
            port = ConfigProperty.getInstance().getfPort();
            // A connection is fetched again on each attempt.
            connection =  DockerConnectionClient.getConnection();
            if (connection.getConnectionInfo("/version")) {
                logger.info(kModule, "Connected to " + dockerHostName + " at port " + port);
                VersionImpl version = new VersionImpl(connection.getResponseBody());
                DockerMonitor.gMetricDataTable.put(version.getMdt().getId(), version.getMdt());
                DockerMonitor.vertexRepository = new ConcurrentHashMap<String, DockerVertexInfo>();
                // The initial delays stagger the tasks: polling, vertex creation and
                // sustainability start at once, posting after 30 s and per-interval reporting
                // after 75 s, each then repeating every fPollingInterval seconds.
                ses.scheduleAtFixedRate(new DataPoller(), 0, fPollingInterval, TimeUnit.SECONDS);
                ses.scheduleAtFixedRate(new PostMetricInformation(), 30, fPollingInterval, TimeUnit.SECONDS);
                ses.scheduleAtFixedRate(new CreateContainerVertex(), 0, fPollingInterval, TimeUnit.SECONDS);
                ses.scheduleAtFixedRate(new ReportPerIntervalMetrics(), 75, fPollingInterval, TimeUnit.SECONDS);
                ses.scheduleAtFixedRate(new CreateSustainablityMetrics(), 0, fPollingInterval, TimeUnit.SECONDS);
                logger.info("Containerflow enabled = " + bFlowenabled);
                if (bFlowenabled) {
                    new Thread(new ContainerFlow()).start();
                }
                // Breaking right after scheduling means the tasks are added only once.
                break;
            } else {
                logger.error(kModule, "Problem on connecting to " + dockerHostName + " at port " + port);
                // Waits one polling interval before retrying, e.g. 15,000 ms for 15.
                Thread.sleep(fPollingInterval * 1000);
            }

        }


	}
}
