/*
 * Boots the Docker monitoring service from a main method. It gets the agent and hands its feedback
 * channel to this class and DockerMonitor as the logger, then starts the config watcher, agent
 * connection and error processor threads. Next it retries a /version request against the Docker
 * host until one succeeds. On success it seeds DockerMonitor's metric table with the host-level
 * entry and schedules five recurring collection and reporting tasks on one pool. It may also start
 * the container flow thread, and then main returns while the pool's threads keep running the
 * tasks.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.atc.CreateContainerVertex;
import com.ca.apm.microservices.config.ConfigProperty;
import com.ca.apm.microservices.config.DirectoryWatcher;
import com.ca.apm.microservices.config.DockerConnectionClient;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.metadata.VersionImpl;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DockerMonitorTest implements IConstants{

	private static IModuleFeedbackChannel logger;
	private static final Module kModule = new Module("DockerMonitor");
	public static volatile ConcurrentHashMap<String, MetricDataTable> gMetricDataTable = new ConcurrentHashMap<String, MetricDataTable>();
	public static volatile ConcurrentHashMap<String, DockerVertexInfo> vertexRepository = new ConcurrentHashMap<String, DockerVertexInfo>();
	public static IAgent agent = null;
	
	public static IModuleFeedbackChannel getLogger() {
		return logger;
	}

	public static void setLogger(IModuleFeedbackChannel logger) {
		DockerMonitorTest.logger = logger;
	}

	public static void main(String [] args) throws Exception{
		
		// The core size of five matches the five tasks scheduled once the Docker host answers.
		ScheduledExecutorService ses = new ScheduledThreadPoolExecutor(5);

		DockerMonitor.agent = AgentShim.getAgent();
		// The agent is read back from DockerMonitor after a ten second pause, and any logging must
		// wait until the logger is assigned from it just below.
		Thread.sleep(10000);
		agent = DockerMonitor.agent;
		logger= agent.IAgent_getModuleFeedback();
		DockerMonitor.logger=logger;
		
		// Some Utility configuration
		Util.init(agent);
		
		// Configuration change monitor
		Thread watcher = new Thread(new DirectoryWatcher());
		watcher.start();
		
		String fDockerHost = ConfigProperty.getInstance().getfDockerHost();
		int fPort = ConfigProperty.getInstance().getfPort();
		
		// Agent connection
		Thread agentConnectionThread = new Thread(new AgentConnection(agent));
		agentConnectionThread.start();
		
		logger.info(kModule,"DockerMonitor Service is being booting up.");
		
		Thread errorProcessorThread = new Thread(new ErrorProcessor());
		errorProcessorThread.start();
		
		// This is read once, so the retry sleep and every task period use the startup value, in
		// seconds.
		int fPollingInterval = ConfigProperty.getInstance().getfPollingInterval();

		// container flow utility
		boolean bFlowenabled = System.getenv("containerflow") != null
				&& System.getenv("containerflow").trim().toLowerCase().equals("enabled");
		
		/* connection to docker host */
		logger.info(kModule,"Connecting to " + fDockerHost + " at port " + fPort);
		DockerConnectionClient connection = DockerConnectionClient.getConnection();
		
		String url = "/version";
		
		// If you are not successfully get a header information from docker host 
		//then DockerMonitor wont be moving to next step.
		while(true){
			
			// Host, port and connection are fetched again on every attempt, so the next try uses a
			// configuration change made while retrying.
			fDockerHost = ConfigProperty.getInstance().getfDockerHost();
			fPort = ConfigProperty.getInstance().getfPort();
			connection = DockerConnectionClient.getConnection();
			
			if(connection.getConnectionInfo(url)){
				logger.info(kModule,"Connected to " + fDockerHost +" at port "+fPort);
		
				// Add MetricDataTable initially for a Docker Host : Node Name - No container and No metric info - Needs to be collected
				VersionImpl version = new VersionImpl(connection.getResponseBody());
				// The host-level table built from the /version response goes into
				// DockerMonitor.gMetricDataTable under its id before any task is scheduled, so the
				// first poll already has the host entry.
				DockerMonitor.gMetricDataTable.put(version.getMdt().getId(), version.getMdt());
				
				/* execute tasks on ScheduledThreadPoolExecutor */
				// Start polling data
				ses.scheduleAtFixedRate(new DataPoller(),0,fPollingInterval,TimeUnit.SECONDS);
				
				// Post info on API METRIC
				ses.scheduleAtFixedRate(new PostMetricInformation(),30,fPollingInterval,TimeUnit.SECONDS);

				// All tasks share the polling interval as their period, and PostMetricInformation
				// and ReportPerIntervalMetrics start 30 and 75 seconds in, after the zero-delay
				// tasks have first run.
				ses.scheduleAtFixedRate(new CreateContainerVertex(),0,fPollingInterval,TimeUnit.SECONDS);
				
				// Post info on Min/Max/Sum/AverageCount of APIMETRIC
				ses.scheduleAtFixedRate(new ReportPerIntervalMetrics(),75,fPollingInterval,TimeUnit.SECONDS);
				
				// Post info on Sustainability
				ses.scheduleAtFixedRate(new CreateSustainablityMetrics(),0,fPollingInterval,TimeUnit.SECONDS);
				
				logger.info("Containerflow enabled = " + bFlowenabled);
				
				// The flag comes from the containerflow environment variable, compared after
				// trimming and lowercasing, so " Enabled " turns the flow thread on and an unset
				// variable leaves it off.
				if (bFlowenabled) {
					Thread containerFlow = new Thread(new ContainerFlow());
					containerFlow.start();
				}
				
				// Leaving the loop ends main, but the scheduled tasks keep running on the pool's
				// threads.
				break;
			}else{
				logger.error(kModule, "Problem on connecting to " + fDockerHost +" at port "+fPort);
				// On failure the thread sleeps one polling interval, converted from seconds to
				// milliseconds, and then retries, with no limit on attempts.
				Thread.sleep(fPollingInterval*1000);
			}
		}
		
	}
	
}
