/*
 * Merges metric values into a caller-supplied map keyed by metric name, summing the values of
 * repeated keys and combining their shut-off flags. MetricStatus holds one value and its flag, and
 * addNow replaces a stored entry's status with a new MetricStatus instead of editing the old one.
 */
package com.ca.apm.microservices.docker;

import java.util.Map;

public class MetricAccumulator {
	
	private MetricStatus status;
	
	public MetricAccumulator(Long value, boolean shutOffStatus)
	{
		this.status = new MetricStatus(value,shutOffStatus);
	}

	public MetricStatus getStatus() {
		return status;
	}

	public void setStatus(MetricStatus status) {
		this.status = status;
	}
	
	/**
	 * Works only on its arguments and never reads this instance's status. For example, stored 5
	 * with flag true plus incoming 3 with flag true gives 8 and true, and if either flag is false
	 * the result flag is false. A null value in either status fails on unboxing.
	 */
	public void addNow(String key, MetricAccumulator accumulator, Map<String,MetricAccumulator> metricGatherer)
	{
		if(metricGatherer.get(key)==null) 
		{
			// A fresh copy is stored, so later merges into this key never change the caller's
			// accumulator.
			metricGatherer.put(key, new MetricAccumulator(accumulator.getStatus().getValue(),accumulator.getStatus().isShutOffStatus()));
		}
		else
		{
			MetricAccumulator storedData = metricGatherer.get(key);
			Long val = storedData.getStatus().getValue()+accumulator.getStatus().getValue();
			boolean shutOffStatus = false;
			if(!accumulator.getStatus().isShutOffStatus()){
				shutOffStatus = false;
			}else if(storedData.getStatus().isShutOffStatus()){
				shutOffStatus = true;
			}
			MetricStatus metricStatus = new MetricStatus(val,shutOffStatus);
			storedData.setStatus(metricStatus);
			metricGatherer.put(key, storedData);
		}
	}
	
	public class MetricStatus {

		private Long value;
		private boolean shutOffStatus;

		public MetricStatus(Long value, boolean shutOffStatus) {
			this.value = value;
			this.shutOffStatus = shutOffStatus;
		}

		public Long getValue() {
			return value;
		}

		public void setValue(Long value) {
			this.value = value;
		}

		public boolean isShutOffStatus() {
			return shutOffStatus;
		}

		public void setShutOffStatus(boolean shutOffStatus) {
			this.shutOffStatus = shutOffStatus;
		}
	}
}
