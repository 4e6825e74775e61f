/*
 * Holds the docker connection settings read from the DOCKER_PROPERTY file and hands them out as a
 * lazily built singleton that can be rebuilt. getInstance builds it on first use. It rebuilds it
 * when DirectoryWatcher has flagged a file change and DataPoller is not running, and it drops the
 * cached DockerConnectionClient so that client is rebuilt against the new host and port.
 * createInstance then probes the daemon's /version resource and, on success, stores the version
 * metric data in DockerMonitor.gMetricDataTable.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.docker.DataPoller;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.metadata.VersionImpl;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.io.File;

public class ConfigProperty implements IConstants {

	private static final Module kModule = new Module("ConfigProperty");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	private static ConfigProperty instance = null;
	String  fDockerHost; // IP address or real server name
	int     fPort;     // TCP/IP port number of REST interface
	// Polling interval in seconds, 60 when not configured, 300 when left empty
	int fPollingInterval;
	String ca_key;
	String client_key;
	String client_certificate;
	String curlPrefix;
	String client_key_instance;

	private ConfigProperty(FileConfigLoader properties) {
		this.fDockerHost = properties.getProps().getProperty("docker.hostname") == null ? "" : properties.getProps().getProperty("docker.hostname");
		// A missing port becomes 0, which makes DockerConnectionClient use the unix socket; a
		// non-numeric value throws NumberFormatException out of the constructor.
		this.fPort = Integer.parseInt(properties.getProps().getProperty("docker.port") == null ? "0" : properties.getProps().getProperty("docker.port").trim());
		if(properties.getProps().getProperty("docker.interval.seconds") == null){
			this.fPollingInterval = 60;
		} else{
			// A value of only spaces counts as empty after trim; any other text must parse as an
			// int, or NumberFormatException escapes.
			this.fPollingInterval = Integer.parseInt(properties.getProps().getProperty("docker.interval.seconds").trim().isEmpty()? "300":properties.getProps().getProperty("docker.interval.seconds").trim());
		}
		this.ca_key=kRootDir+File.separator+"certificates"+File.separator+"ca.pem";
		this.client_key=kRootDir+File.separator+"certificates"+File.separator+"key.pem";
		this.client_certificate=kRootDir+File.separator+"certificates"+File.separator+"cert.pem";
		// When the key is absent this falls back to "EC", so trim never sees null.
		this.client_key_instance = properties.getProps().getProperty("docker.client.key.instance",getClientKeyInstance()).trim();
		// Null when unset; otherwise it is placed in front of the resource path in the curl
		// command.
		this.curlPrefix = properties.getProps().getProperty("unix.socket.curl.prefix");
	}

	public static ConfigProperty getInstance(){
		if (instance == null){
			return createInstance();
		}else if(DirectoryWatcher.bConfigChangeDetected.get() && !DataPoller.bDataPollerRunning.get()){
			DirectoryWatcher.bConfigChangeDetected.compareAndSet(true, false);
			// Clearing the cached client forces getConnection to build a new one, whose URL is
			// computed from the reloaded host and port.
			DockerConnectionClient.setConnection(null);
			return createInstance();
		}
		return instance;
	}
	
	private static ConfigProperty createInstance(){
		FileConfigLoader fileConfigLoader=new FileConfigLoader(DOCKER_PROPERTY);
		instance = new ConfigProperty(fileConfigLoader);

		// The daemon is probed only when both host and port are set; otherwise the instance is
		// returned without a check.
		if(!instance.getfDockerHost().isEmpty() && instance.getfPort() != 0)
		{
			// Check connection to docker
			DockerConnectionClient.setConnection(DockerConnectionClient.getConnection());
			DockerConnectionClient conn = DockerConnectionClient.getConnection();
			if(conn.getConnectionInfo("/version"))
			{
				logger.info(kModule,"Connected to "+ConfigProperty.getInstance().getfDockerHost()+" at port "+ConfigProperty.getInstance().getfPort());
				// The /version body is read from the per-thread slot that getConnectionInfo just
				// filled on this same thread.
				VersionImpl version = new VersionImpl(conn.getResponseBody());
				DockerMonitor.gMetricDataTable.put(version.getMdt().getId(), version.getMdt());
			}
		}
		return instance;
	}

	public String getClient_key_instance() {
		return client_key_instance;
	}

	private String  getClientKeyInstance() {
		return "EC";
	}

	public String getClient_certificate() {
		return client_certificate;
	}

	public void setClient_certificate(String client_certificate) {
		this.client_certificate = client_certificate;
	}

	public String getClient_key() {
		return client_key;
	}

	public void setClient_key(String client_key) {
		this.client_key = client_key;
	}

	public String getCa_key() {
		return ca_key;
	}

	public void setCa_key(String ca_key) {
		this.ca_key = ca_key;
	}

	public int getfPollingInterval() {
		return fPollingInterval;
	}

	public void setfPollingInterval(int fPollingInterval) {
		this.fPollingInterval = fPollingInterval;
	}

	public int getfPort() {
		return fPort;
	}

	public void setfPort(int fPort) {
		this.fPort = fPort;
	}

	public String getCurlPrefix() {
		return curlPrefix;
	}

	public String getfDockerHost() {
		return fDockerHost;

	}

	public void setfDockerHost(String fDockerHost) {
		this.fDockerHost = fDockerHost;
	}

}
