/*
 * Thread subclass that carries a SelfManagementStatus and a PerformanceStatistics for monitoring.
 * Unnamed constructors label the status entity with the fixed string UcaThread, and named ones use
 * the thread name. Constructors taking a PerformanceStatistics let several threads share one
 * statistics object; otherwise each thread gets its own. Status changes go through setStatus into
 * the status history.
 */
package com.hp.uca.common.thread;

import com.hp.uca.common.statistics.PerformanceStatistics;
import com.hp.uca.common.trace.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A thread instrumented to allow the monitoring of:
 * <ul>
 * <li>Self management Status
 * <li>Performance Statistics
 * </ul>
 */
public class MonitoredThread extends Thread {

	final static Logger LOG = LoggerFactory.getLogger(MonitoredThread.class);
	private static final String UCA_THREAD = "UcaThread";

	private SelfManagementStatus selfManagementStatus = new SelfManagementStatus();

	/**
	 * Replaced by the constructor argument when one is given, even if that argument is null.
	 */
	private PerformanceStatistics statistics = new PerformanceStatistics();

	public MonitoredThread() {
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "MonitoredThread()");
		// The default Thread name is not used, so every unnamed instance reports the same entity.
		selfManagementStatus.setEntity(UCA_THREAD);
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "MonitoredThread()");
	}

	public MonitoredThread(String name) {
		super(name);
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "MonitoredThread(String)");
		selfManagementStatus.setEntity(name);
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "MonitoredThread(String)");
	}

	public MonitoredThread(PerformanceStatistics statistics) {
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "MonitoredThread(PerformanceStatistics)");
		selfManagementStatus.setEntity(UCA_THREAD);
		this.statistics = statistics;
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "MonitoredThread(PerformanceStatistics)");
	}

	public MonitoredThread(String name, PerformanceStatistics statistics) {
		super(name);
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "MonitoredThread(String, PerformanceStatistics)");
		selfManagementStatus.setEntity(name);
		this.statistics = statistics;
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "MonitoredThread(String, PerformanceStatistics)");
	}

	public SelfManagementStatus getSelfManagementStatus() {
		return selfManagementStatus;
	}

	public ThreadStatus getStatus() {
		return selfManagementStatus.getStatus();
	}

	public void setStatus(ThreadStatus threadStatus) {
		if (LOG.isTraceEnabled())
			LogHelper.method(LOG, "setStatus()", threadStatus.toString());
		// setStatusAndLog adds a history entry only when the status actually changes.
		selfManagementStatus.setStatusAndLog(threadStatus);
	}

	public PerformanceStatistics getStatistics() {
		return statistics;
	}
}
