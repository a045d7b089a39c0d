/*
 * Tracks a thread's current ThreadStatus together with a newest-first, time-stamped history of
 * status changes, exposed over JMX through SelfManagementStatusMXBean. setStatusAndLog and
 * resetSelfManagement change the state under the instance lock, and toString reads the history
 * under the same lock.
 */
package com.hp.uca.common.thread;

import com.hp.uca.common.misc.Constants;
import com.hp.uca.common.misc.TimeStampedString;
import com.hp.uca.common.trace.LogHelper;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelfManagementStatus implements SelfManagementStatusMXBean {
	private static final Logger LOG = LoggerFactory.getLogger(SelfManagementStatus.class);
	private static final int BEGIN = 0;

	private ThreadStatus status = null;
	private List<String> statusHistory = new ArrayList<String>();

	/** Thread name */
	private String entity = null;

	/**
	 * The empty ConstructorProperties marks the no-argument constructor for MXBean reconstruction.
	 */
	@ConstructorProperties({})
	public SelfManagementStatus() {
		LogHelper.enter(LOG, "SelfManagementStatus()");
		// initial status
		status = ThreadStatus.Starting;
		LogHelper.exit(LOG, "SelfManagementStatus()");
	}

	public synchronized void setStatusAndLog(ThreadStatus status) {
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "setStatusAndLog()", status.toString());
		if (status != getStatus()) {
			// Index 0 keeps the newest change first; %-15s pads the status name on the right to 15
			// characters so entries have a fixed width.
			getStatusHistory().add(BEGIN, TimeStampedString.toString(String.format("%-15s", status.toString())));
			this.status = status;
		}
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "setStatusAndLog()");
	}

	@Override
	public synchronized void resetSelfManagement() {
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "resetSelfManagement()");
		status = ThreadStatus.Starting;
		// Starting is never written into the history, here or in the constructor, so the history
		// holds only later changes.
		getStatusHistory().clear();
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "resetSelfManagement()");
	}

	public String toString() {
		if (LOG.isTraceEnabled())
			LogHelper.enter(LOG, "toString()");
		StringBuilder buf = new StringBuilder();
		synchronized (this) {
			buf.append(Constants.GROUP_ALT2_SEPARATOR.val());
			buf.append(Constants.GROUP_ALT2_NAME_PREPEND.val() + " SelfManagement Information");
			buf.append(Constants.GROUP_ALT2_SEPARATOR.val());

			for (String history : getStatusHistory()) {
				buf.append(String.format("%n[ %s ]", history));
			}
			buf.append("\n");
		}
		if (LOG.isTraceEnabled())
			LogHelper.exit(LOG, "toString()");
		return buf.toString();
	}

	@Override
	public ThreadStatus getStatus() {
		return status;
	}

	/**
	 * @return the statusHistory
	 */
	public List<String> getStatusHistory() {
		// Returns the internal list itself rather than a copy.
		return statusHistory;
	}

	/**
	 * @return the entity
	 */
	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}
}
