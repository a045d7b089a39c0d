/*
 * Lifecycle states a monitored thread can report; Starting is the initial one.
 */
package com.hp.uca.common.thread;

public enum ThreadStatus {
	Starting,
	Running,
	CancelRequested,
	ResyncOnGoing,
	Failover,
	Degraded,
	Error,
	Stopping,
	Stopped;

}
