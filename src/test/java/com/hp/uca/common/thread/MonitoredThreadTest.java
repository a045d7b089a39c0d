/*
 * Tests how MonitoredThread records its status changes in a SelfManagementStatus history that
 * lists the newest entry first, and how a reset returns both the thread and its history to their
 * starting state.
 */
package com.hp.uca.common.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.uca.common.statistics.PerformanceStatistics;

import org.junit.Test;

public class MonitoredThreadTest {

	@Test
	public void statusHistoryNewestFirst() {
		MonitoredThread thread = new MonitoredThread("worker", new PerformanceStatistics());
		assertEquals(ThreadStatus.Starting, thread.getStatus());

		// Setting the same status twice records it once, so the three calls leave two entries.
		thread.setStatus(ThreadStatus.Running);
		thread.setStatus(ThreadStatus.Running);
		thread.setStatus(ThreadStatus.Stopping);
		SelfManagementStatus status = thread.getSelfManagementStatus();
		assertEquals(2, status.getStatusHistory().size());
		// Entry 0 is the newest. The status name is padded to a fixed width, hence the trailing
		// spaces after Stopping.
		assertTrue(status.getStatusHistory().get(0).endsWith("| Stopping       "));
		assertTrue(status.getStatusHistory().get(1).contains("| Running"));
		String text = status.toString();
		assertTrue(text.contains("SelfManagement Information"));
		assertTrue(text.indexOf("Stopping") < text.indexOf("Running"));

		// resetSelfManagement puts the owning thread back to Starting as well as emptying the
		// history.
		status.resetSelfManagement();
		assertEquals(ThreadStatus.Starting, thread.getStatus());
		assertEquals(0, status.getStatusHistory().size());
	}
}
