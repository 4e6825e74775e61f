package com.ca.apm.networkdiscovery;

import com.ca.apm.microservices.config.DockerConnectionClient;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.DockerVertexInfo;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.ca.apm.microservices.docker.UnixProcessExecutor;
import com.ca.apm.microservices.metadata.json.container.ContainerDetails;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the calls the given containers make to each other and to outside addresses, from netstat
 * run in each container's network namespace, and records them in TopologyDiscovery. The work is
 * done when the object is constructed.
 */
public class NsEnterOutputProcessor {
	private static final Module kModule = new Module("NsEnterOutputProcessor");
	private static final UnixProcessExecutor processExecutor = new UnixProcessExecutor();
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();

	/**
	 * @param projects each compose project's short container ids (the first 12 characters)
	 */
	public NsEnterOutputProcessor(Map<String, Set> projects) {
		List<MetricDataTable> containers = new ArrayList<MetricDataTable>();
		Set<String> containerAddresses = new HashSet<String>();
		for (Set shortIds : projects.values()) {
			for (Object shortId : shortIds) {
				MetricDataTable table = findTable((String) shortId);
				if (table == null) {
					continue;
				}
				containers.add(table);
				String vertexId = findVertexId((String) table.getMetrics().get("Name").getValue());
				for (String address : getList(table, "IPAddress")) {
					containerAddresses.add(address);
					if (vertexId != null) {
						TopologyDiscovery.gIpAddressAndContainerDetails.putVal(address, vertexId);
					}
				}
				TopologyDiscovery.gGateWayInfo.addAll(getList(table, "Gateway"));
			}
		}
		for (MetricDataTable table : containers) {
			List<String> addresses = getList(table, "IPAddress");
			Integer pid = addresses.isEmpty() ? null : getPid(table.getId());
			if (pid != null) {
				String netstat = processExecutor.execute(new String[] {"nsenter", "-t", pid.toString(), "-n", "netstat", "-tan"}, false).getResponseBody();
				processConnections(netstat, addresses, containerAddresses);
			}
		}
	}

	private MetricDataTable findTable(String shortId) {
		for (Map.Entry<String, MetricDataTable> entry : DockerMonitor.gMetricDataTable.entrySet()) {
			if (entry.getKey().startsWith(shortId)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * The id under which CreateContainerVertex stored the vertex of the container with this name.
	 */
	private String findVertexId(String name) {
		for (Map.Entry<String, DockerVertexInfo> entry : DockerMonitor.vertexRepository.entrySet()) {
			if (name.equals(entry.getValue().getVertex().getAttributes().get("name"))) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * The non-empty entries of a list metric, such as IPAddress or Gateway.
	 */
	private List<String> getList(MetricDataTable table, String metricName) {
		MetricDetails details = table.getMetrics().get(metricName);
		List<String> list = new ArrayList<String>();
		for (Object value : details == null ? Collections.emptyList() : (List) details.getValue()) {
			if (value != null && !value.toString().isEmpty()) {
				list.add(value.toString());
			}
		}
		return list;
	}

	private Integer getPid(String containerId) {
		DockerConnectionClient connection = DockerConnectionClient.getConnection();
		if (!connection.getConnectionInfo("/containers/" + containerId + "/json")) {
			logger.error(kModule, "Could not read the process of container " + containerId);
			return null;
		}
		ContainerDetails details = new Gson().fromJson(connection.getResponseBody(), ContainerDetails.class);
		return details.getState() == null ? null : details.getState().getPid();
	}

	/**
	 * Reads "netstat -tan" output. An ESTABLISHED connection from one of the container's addresses,
	 * from a port it does not listen on, is a call it made. Calls to a gateway are left out.
	 */
	private void processConnections(String netstat, List<String> ownAddresses, Set<String> containerAddresses) {
		Set<String> listenPorts = new HashSet<String>();
		List<String[]> established = new ArrayList<String[]>();
		for (String line : netstat.split("\n")) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length < 6 || !fields[0].startsWith("tcp")) {
				continue;
			}
			if (fields[5].equals("LISTEN")) {
				listenPorts.add(getPort(fields[3]));
			} else if (fields[5].equals("ESTABLISHED")) {
				established.add(fields);
			}
		}
		for (String[] fields : established) {
			String local = getAddress(fields[3]);
			String remote = getAddress(fields[4]);
			if (!ownAddresses.contains(local) || listenPorts.contains(getPort(fields[3])) || TopologyDiscovery.gGateWayInfo.contains(remote)) {
				continue;
			}
			TopologyDiscovery.gIpEdgeInfo.add(local + TopologyDiscovery.EDGE_SEPARATOR + remote);
			if (!containerAddresses.contains(remote)) {
				TopologyDiscovery.externalIPAddressList.putVal(remote, remote);
			}
		}
	}

	/**
	 * "10.0.0.2:80" gives "10.0.0.2"; an IPv4 address seen through an IPv6 socket loses its
	 * "::ffff:" prefix.
	 */
	private static String getAddress(String addressAndPort) {
		return addressAndPort.substring(0, addressAndPort.lastIndexOf(':')).replaceFirst("^::ffff:", "");
	}

	private static String getPort(String addressAndPort) {
		return addressAndPort.substring(addressAndPort.lastIndexOf(':') + 1);
	}
}
