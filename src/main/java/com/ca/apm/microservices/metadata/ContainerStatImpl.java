/*
 * Takes one resource-usage sample for a container and writes CPU, memory and network metrics into
 * that container's metric map. The constructor looks up the container's MetricDataTable in
 * DockerMonitor.gMetricDataTable and keeps its metrics map, so the entry must exist before the
 * task is built. call requests the stats route and parses the body with Gson. updateMetricTable
 * then runs the CPU, memory and network steps in that order, each skipping itself when its section
 * is missing. CPU % comes from the change in counters cached in Util.oldMetricsMap between this
 * sample and the previous one for the same id.
 */
package com.ca.apm.microservices.metadata;

import com.ca.apm.microservices.config.DockerConnectionClient;
import com.ca.apm.microservices.config.IConstants;
import com.ca.apm.microservices.config.IResponseMetricFormatter;
import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.ca.apm.microservices.docker.MetricDataTable;
import com.ca.apm.microservices.docker.MetricDetails;
import com.ca.apm.microservices.metadata.json.containers.ContainerInfo;
import com.ca.apm.microservices.metadata.json.stats.ContainerStatInfo;
import com.ca.apm.microservices.metadata.json.stats.CpuStats;
import com.ca.apm.microservices.metadata.json.stats.CpuUsage_;
import com.ca.apm.microservices.metadata.json.stats.MemoryStats;
import com.ca.apm.microservices.metadata.json.stats.Networks;
import com.google.gson.Gson;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class ContainerStatImpl implements Callable,IResponseMetricFormatter,IConstants{
	private static final Module kModule = new Module("ContainerStatImpl");
	static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
	final DockerConnectionClient connection;
	final ContainerInfo container;
	final MetricDataTable mdt;
	final ConcurrentHashMap<String,MetricDetails> metricMap;
	volatile String responseBody;
	volatile ContainerStatInfo stats;
	
	public ContainerStatImpl(DockerConnectionClient connection,ContainerInfo containerInfo) {
		
		this.connection = connection;
		container = containerInfo;
		mdt = DockerMonitor.gMetricDataTable.get(container.getId());
		metricMap = mdt.getMetrics();

	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Object call() throws Exception {
		
		// stream=0 asks the Docker engine for a single stats sample instead of a continuous
		// stream.
		String route ="/containers/"+container.getId()+"/stats?stream=0";
		
		if(connection.getConnectionInfo(route)){
		responseBody = connection.getResponseBody();
		parseResponse();
		updateMetricTable();
		}
		return null;
	}
	

	@Override
	public void parseResponse() {
		stats = new Gson().fromJson(responseBody, ContainerStatInfo.class);
	}

	private void populateCPUInfo(CpuStats cpuStats,
			ContainerInfo containerInfo) {
		
		long lcurrTimeStamp = System.currentTimeMillis();
		CpuUsage_ cpuUsage = cpuStats == null ? null : cpuStats.getCpuUsage();
		
		// A sample without the per-CPU list gives no CPU metrics; memory and network still follow.
		if(cpuStats!=null&&cpuUsage!=null&&cpuUsage.getPercpuUsage()!=null){
			// The number of entries in the per-CPU usage list is taken as the CPU count.
			int cpu_count = cpuUsage.getPercpuUsage().size();
			metricMap.put("CPU Count", new MetricDetails(cpu_count,"numeric",lcurrTimeStamp));
			
			Long totalUsage = cpuUsage.getTotalUsage();
			Long systemUsage = cpuStats.getSystemCpuUsage();
			// Cache keys are the container id joined with the counter name by "|", so each
			// container keeps its own previous counters.
			StringBuilder totalUsageKey = new StringBuilder(container.getId());
			totalUsageKey.append("|");
			totalUsageKey.append("total_usage");
			StringBuilder systemUsageKey = new StringBuilder(container.getId());
			systemUsageKey.append("|");
			systemUsageKey.append("system_cpu_usage");
			Double oldTotalUsage = Util.oldMetricsMap.getIfPresent(totalUsageKey.toString());
			Double oldSystemUsage = Util.oldMetricsMap.getIfPresent(systemUsageKey.toString());
			// CPU % needs both cached counters and both current ones. The first sample that has
			// both only seeds the cache and reports no CPU %; every sample then replaces the cached
			// counters, so CPU % covers one polling interval.
			if(!(oldSystemUsage==null)&&!(oldTotalUsage==null)&&!(totalUsage==null)&&!(systemUsage==null))
			{
				Double dtotalUsage = new Double(totalUsage)-oldTotalUsage;
				Double dsystemUsage = new Double(systemUsage)-oldSystemUsage;
				// Example: a container counter going from 1,000,000 to 1,500,000 and a system
				// counter going from 10,000,000 to 14,000,000 give deltas of 500,000 and
				// 4,000,000, so percentage returns 12.5 and 4 CPUs give 50.0. An unchanged system
				// counter gives a delta of 0 and so 0.0.
				Double cpuPercent =cpu_count * percentage(dtotalUsage.longValue(), dsystemUsage.longValue());
				
				metricMap.put("CPU %" ,new MetricDetails(cpuPercent,"perinterval",lcurrTimeStamp));
				
			}
			if(!(totalUsage==null)&&!(systemUsage==null)){
				//Put both the values in Cache
				Util.oldMetricsMap.put(totalUsageKey.toString(), new Double(totalUsage));
				Util.oldMetricsMap.put(systemUsageKey.toString(), new Double(systemUsage));
				
					}
		}
	}
	
	/**
	 * Returns usage as a percent of limit, rounded to three decimals. For example, 256 of 1024
	 * gives 25.0. A limit of 0 gives 0.0.
	 */
	private synchronized  Double percentage(Long usage, Long limit) {
        if (limit == 0)
            return 0.0;
        DecimalFormat df=new DecimalFormat();
        // The text is parsed back below, so it is written with a point whatever the locale.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Multiplying in double before dividing keeps fractions, so 1 of 3 gives 33.333 rather
        // than 0.
        Double perc = new Double(usage)*100/limit;
        // The pattern has no required integer digit, so 0.5 is written as ".500", which
        // parseDouble still reads back as 0.5; rounding is half-even.
        df.applyPattern(".000");
        return Double.parseDouble(df.format(perc));
        
    }
	
	@Override
	public void updateMetricTable() {
		// Each step gets its own section of the parsed sample, so a sample missing one section
		// still yields the others.
		CpuStats cpuStats = stats.getCpuStats();
		populateCPUInfo(cpuStats, container);
		MemoryStats memoryStats = stats.getMemoryStats();
		populateMemoryInfo(memoryStats);
		Networks networks = stats.getNetworks();
		populateNetworkStats(networks,container);
	
		
	}
	private void populateNetworkStats(Networks networks,
			ContainerInfo containerInfo) {
		
		// Only the eth0 interface is read; counters of any other interface are not stored.
		if(networks!=null&&networks.getEth0()!=null){
			long lcurrTimeStamp = System.currentTimeMillis();
			metricMap.put("Dropped Packets during Receive", new MetricDetails(networks.getEth0().getRxDropped(),"perinterval",lcurrTimeStamp));
			metricMap.put("Dropped Packets during Send", new MetricDetails(networks.getEth0().getTxDropped(),"perinterval",lcurrTimeStamp));
			metricMap.put("Errors Received", new MetricDetails(networks.getEth0().getRxErrors(),"perinterval",lcurrTimeStamp));
			metricMap.put("Errors Sent", new MetricDetails(networks.getEth0().getTxErrors(),"perinterval",lcurrTimeStamp));
			metricMap.put("Packets Received", new MetricDetails(networks.getEth0().getRxPackets(),"perinterval",lcurrTimeStamp));
			metricMap.put("Packets Sent", new MetricDetails(networks.getEth0().getTxPackets(),"perinterval",lcurrTimeStamp));
			mdt.setMetrics(metricMap);
			
		}
		
	}

	private void populateMemoryInfo(MemoryStats memoryStats) {
		if(memoryStats!=null)
		{
			long lcurrTimeStamp = System.currentTimeMillis();

			Long usage = memoryStats.getUsage();
			Long limit = memoryStats.getLimit();
			
			// Memory metrics are written only when both usage and limit are present; a limit of 0
			// still stores usage and limit, with Memory % at 0.0.
			if( !(usage==null)&& !(limit==null))
			{
				Double percentUsage = percentage(usage,limit);
				metricMap.put("Memory Usage", new MetricDetails(usage,"numeric",lcurrTimeStamp));
				metricMap.put("Memory Limit", new MetricDetails(limit,"numeric",lcurrTimeStamp));
				metricMap.put("Memory %", new MetricDetails(percentUsage,"perinterval",lcurrTimeStamp));
				
			}
		}
	}

}
