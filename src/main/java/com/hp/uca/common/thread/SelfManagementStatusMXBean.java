package com.hp.uca.common.thread;

import java.util.List;

/**
 * Interface used for JMX access. The interface needs to be public.
 */
public interface SelfManagementStatusMXBean {

	public ThreadStatus getStatus();

	/**
	 * Newest change first, each a timestamped status name.
	 */
	public List<String> getStatusHistory();

	public String getEntity();

	public void setEntity(String entity);

	public void resetSelfManagement();

}
