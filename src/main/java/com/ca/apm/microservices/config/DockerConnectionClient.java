/*
 * A lazily created shared client that fetches docker daemon resources over HTTP, or through curl
 * on the local unix socket when no port is configured. The base URL is fixed at construction from
 * ConfigProperty, so ConfigProperty clears the cached instance on reload to get a fresh one.
 * getConnectionInfo reports whether the request got a 200 status. It leaves the body in a
 * per-thread slot, which the same thread then reads with getResponseBody.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.UnixProcessExecutor;
import com.google.common.base.Throwables;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

public class DockerConnectionClient implements IConstants 
{
	private static final Module kModule = new Module("DockerConnectionClient");
	private static final UnixProcessExecutor processExecutor = new UnixProcessExecutor();
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	/**
	 * Cached singleton, set back to null by ConfigProperty on reload so the next getConnection
	 * recomputes the URL.
	 */
	private static DockerConnectionClient connection = null;

	/**
	 * When non-null, each HTTP request goes through a pooling connection manager built from these
	 * socket factories; otherwise default sockets are used.
	 */
	Registry<ConnectionSocketFactory> registry = null;
	String url;
	// Kept per thread: the poller's tasks share this client, and each reads the answer to its own request.
	private final ThreadLocal<String> responseBody = new ThreadLocal<String>();

	private DockerConnectionClient()
	{
		this.setUrl("http");
	}

	public static DockerConnectionClient getConnection()
	{
		if(connection == null)
			try 
		{
				connection = new DockerConnectionClient();
		} catch (Exception e) {
			logger.error(kModule, Throwables.getStackTraceAsString(e));
		}
		return connection;
	}

	public static void setConnection(DockerConnectionClient connection) {
		DockerConnectionClient.connection = connection;
	}

	public synchronized String getResponseBody() {
		return responseBody.get();
	}

	public synchronized void setResponseBody(String responseBody) {
		this.responseBody.set(responseBody);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String connectionMethod) {
		// Port 0 means not configured: the URL stays empty and every request goes through curl.
		if(ConfigProperty.getInstance().getfPort() == 0){
			url = "";
		} else {
			url = connectionMethod + "://" + ConfigProperty.getInstance().getfDockerHost() + ":" + ConfigProperty.getInstance().getfPort();
		}
	}


	public boolean getConnectionInfo(String resource){
		if(url.length() == 0){
			return checkUnixConnection(resource);
		}else{
			return getConnectionInfo(resource,null);
		}
	}

	private String getLocalHost(){
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			// Falls back to the literal name localhost when this machine's name cannot be
			// resolved.
			return "localhost";
		}
	}

	// Queries the local docker daemon through its unix socket using curl
	private boolean checkUnixConnection(String resource) {
		// Timeouts derive from the polling interval in seconds; with 60, curl gets
		// --connect-timeout 12 and --max-time 30.
		long timeout = ConfigProperty.getInstance().getfPollingInterval();
		if(ConfigProperty.getInstance().getfDockerHost().trim().equals(""))
		{
			// A blank host setting is filled in on the shared config object with this machine's
			// name.
			ConfigProperty.getInstance().setfDockerHost(getLocalHost());
		}
		String curlPrefix = ConfigProperty.getInstance().getCurlPrefix();
		String curlCommand = "curl -s -S -i --unix-socket /var/run/docker.sock --connect-timeout "+timeout/5+" --max-time "+timeout/2+" "+curlPrefix+resource;
		// Because the command is split on single spaces, a prefix or resource that contains spaces
		// becomes separate arguments.
		String[] commands = curlCommand.split(" ");
		UnixProcessExecutor.ResponseParser.ResponseInfo info = processExecutor.execute(commands, true);
		this.setResponseBody(info.getResponseBody());
		// Success is judged by the text "200 OK" in the raw status line, which -i puts at the
		// start of curl's output.
		return info.getStatusLine().contains("200 OK");
	}

	public boolean getConnectionInfo(String surl, Map params) 
	{
		if(url.length() == 0){
			return checkUnixConnection(surl);
		}else{
			StringBuffer sb = new StringBuffer(getUrl());
			sb.append(surl);
			return checkConnection(sb, params);
		}
	}

	private boolean checkConnection(StringBuffer sb, Map<String, String> params) 
	{
		// Seconds become milliseconds: an interval of 60 gives 12000 ms to lease and to connect,
		// and 30000 ms of socket inactivity.
		int timeout = ConfigProperty.getInstance().getfPollingInterval();
		RequestConfig requestConfig = RequestConfig.custom()
				.setConnectionRequestTimeout(timeout*1000/5)
				.setConnectTimeout(timeout*1000/5)
				.setSocketTimeout(timeout*1000/2)
				.setExpectContinueEnabled(true)
				.setStaleConnectionCheckEnabled(true)
				.build();

		CloseableHttpClient httpclient = null;

		// A new client, and with a registry a new pool, is built on every call and closed in the
		// finally block, so no connection outlives the call.
		if(registry != null)
		{
			PoolingHttpClientConnectionManager cManager = new PoolingHttpClientConnectionManager(registry);
			httpclient = HttpClients.custom().setDefaultRequestConfig(requestConfig).setConnectionManager(cManager).build();
		}
		else 
		{
			httpclient = HttpClients.custom().setDefaultRequestConfig(requestConfig).build();
		}
		final HttpGet httpGet = new HttpGet(sb.toString());

		// Extra parameters are attached as request-level HttpParams, not as query string text.
		if(params != null && params.size() > 0)
		{
			BasicHttpParams pm = new BasicHttpParams();
			for(Map.Entry<String,String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				pm.setParameter(key, value);
			}
			httpGet.setParams(pm);
		}        

		try
		{
			HttpResponse response = httpclient.execute(httpGet);
			final HttpEntity entity = response.getEntity();
			// The body is read and stored before the status is checked, so it is kept even for
			// non-200 answers.
			String responseString = EntityUtils.toString(entity, "UTF-8");
			if (logger.isDebugEnabled()){
				logger.trace(kModule,"REST Query for : "+sb.toString() + " results :" + responseString);
			}
			setResponseBody(responseString);

			return response.getStatusLine().getStatusCode() == 200;
		}
		catch (ClientProtocolException ex)
		{
			// Protocol and I/O failures are recorded with the requested URL and logged, and the
			// method returns false without updating this thread's body slot.
			Util.updateErrorSnapshot(sb.toString(), ex);
			logger.error(kModule,Throwables.getStackTraceAsString(ex));
		}
		catch (IOException ioEx)
		{
			Util.updateErrorSnapshot(sb.toString(), ioEx);
			logger.error(kModule,Throwables.getStackTraceAsString(ioEx));
		}
		finally{
			try {
				httpclient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}                
}
