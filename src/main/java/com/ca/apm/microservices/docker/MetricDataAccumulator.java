/*
 * Pairs an agent data accumulator with a shut-off flag so both travel together, and holds that
 * state only, recording nothing itself.
 */
package com.ca.apm.microservices.docker;

import com.wily.introscope.agent.stat.IDataAccumulator;

public class MetricDataAccumulator {

	private IDataAccumulator recorder;
	private boolean shutOff;

	public MetricDataAccumulator(IDataAccumulator recorder, boolean shutOff) {
		super();
		this.recorder = recorder;
		this.shutOff = shutOff;
	}

	public IDataAccumulator getRecorder() {
		return recorder;
	}

	public void setRecorder(IDataAccumulator recorder) {
		this.recorder = recorder;
	}

	public boolean isShutOff() {
		return shutOff;
	}

	public void setShutOff(boolean shutOff) {
		this.shutOff = shutOff;
	}

}
