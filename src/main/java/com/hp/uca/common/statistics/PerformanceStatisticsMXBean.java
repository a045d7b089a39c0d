package com.hp.uca.common.statistics;

/**
 * Interface used for JMX access. The interface needs to be public.
 */
public interface PerformanceStatisticsMXBean {

	/**
	 * @return the lastRate
	 */
	public ObjectRate getLastRate();

	/**
	 * @return the highestRate
	 */
	public ObjectRate getHighestRate();

	/**
	 * @return the longestBurstRate
	 */
	public ObjectRate getLongestBurstRate();

	/**
	 * @return the consolidatedRate
	 */
	public ObjectRate getConsolidatedRate();

	/**
	 * @return the nbOfMeasure
	 */
	public long getNbOfMeasure();

	/**
	 * Clears every rate and the measure count. The startup time is kept.
	 */
	public void resetRates();

	/**
	 * Busy time as a percentage of the time since startup.
	 */
	public Double getActivityPercentage();

	public String getTimeSinceStartup();
}
