/*
 * A getter and setter pair for a single boolean, the tick-flag-aware setting.
 */
package com.hp.uca.expert.flag;

public interface TickFlagAware {

	public boolean isTickFlagAware();
	public void setTickFlagAware(boolean tickFlagAware );

}
