/*
 * Accumulates throughput figures for timed bursts of work and exposes them over JMX through
 * PerformanceStatisticsMXBean. A caller brackets each burst with startMeasure and finalizeMeasure.
 * The start time is held per thread, and finalizeMeasure hands the elapsed nanoseconds and the
 * object count to newBurst. newBurst updates the last, highest, longest and running-total rates
 * under the instance lock. resetRates clears the rates and the count but keeps the startup time,
 * which getActivityPercentage uses as the base for the share of wall time spent inside bursts.
 */
package com.hp.uca.common.statistics;

import com.hp.uca.common.misc.Constants;
import com.hp.uca.common.misc.DateTimeUtil;
import com.hp.uca.common.trace.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps rates for timed bursts. Call startMeasure before each burst and finalizeMeasure after it;
 * the duration runs from the most recent startMeasure of the same thread, so several threads can
 * share one instance.
 */
public class PerformanceStatistics implements PerformanceStatisticsMXBean {

	final static Logger log = LoggerFactory.getLogger(PerformanceStatistics.class);

	/** time when PerformanceStatistics started */
	private long timeSinceStartup = System.currentTimeMillis();

	/**
	 * Rate of the latest burst; highestRate and longestBurstRate may refer to this same object.
	 */
	private ObjectRate lastRate = new ObjectRate();

	/**
	 * Replaced only on a strictly greater rate, so among tied bursts the earliest is kept.
	 */
	private ObjectRate highestRate = new ObjectRate();

	private ObjectRate longestBurstRate = new ObjectRate();

	/**
	 * Running totals of duration and object count over all bursts since construction or the last
	 * reset.
	 */
	private ObjectRate consolidatedRate = new ObjectRate();

	/**
	 * Per-thread start of the current burst in System.nanoTime units, 0 for a thread that has
	 * never called startMeasure.
	 */
	private final ThreadLocal<Long> startTimeNano = ThreadLocal.withInitial(() -> 0L);

	/** number of measurement occurred */
	private long nbOfMeasure = 0;

	public PerformanceStatistics() {

		if (log.isTraceEnabled())
			LogHelper.enter(log, "PerformanceStatistics()");

		if (log.isTraceEnabled())
			LogHelper.exit(log, "PerformanceStatistics()");
	}

	/**
	 * start measure
	 */
	public void startMeasure() {
		if (log.isTraceEnabled())
			LogHelper.method(log, "startMeasure()", DateTimeUtil.toString(System.currentTimeMillis()));
		startTimeNano.set(System.nanoTime());
	}

	/**
	 * finish measure
	 */
	public void finalizeMeasure(long nbObjectDuringBurst) {
		long endTimeNano = System.nanoTime();

		// The start is not cleared afterwards, so a second call without a new startMeasure
		// measures from the same start, and a thread that never started gets the raw nanoTime
		// value.
		double nbNano = endTimeNano - startTimeNano.get();

		newBurst(nbNano, nbObjectDuringBurst);

		if (log.isDebugEnabled())
			log.debug("Last:" + getLastRate().toString() + "  Conso:" + getConsolidatedRate().toString());
		if (log.isTraceEnabled())
			LogHelper.method(log, "finalizeMeasure()", String.valueOf(nbNano));
	}

	/**
	 * Process a new Burst
	 * 
	 * @param nbNano
	 *            the burst duration in nanoseconds
	 * @param nbObjectDuringBurst
	 *            the amount of processed items during the burst
	 */
	public synchronized void newBurst(double nbNano, long nbObjectDuringBurst) {
		if (log.isTraceEnabled())
			LogHelper.enter(log, "newBurst()",
					String.format("%s / %s", String.valueOf(nbNano), String.valueOf(nbObjectDuringBurst)));

		nbOfMeasure++;

		lastRate = new ObjectRate(nbNano, nbObjectDuringBurst);
		if (lastRate.getObjectRate() > highestRate.getObjectRate())
			highestRate = lastRate;

		if (lastRate.getBurstDurationNano() > longestBurstRate.getBurstDurationNano())
			longestBurstRate = lastRate;

		// Adds this burst to the totals: for example, 2,000,000 ns and 10 objects so far plus a
		// burst of 3,000,000 ns and 5 objects gives 5,000,000 ns and 15 objects.
		consolidatedRate = new ObjectRate((consolidatedRate.getBurstDurationNano() + nbNano),
				(consolidatedRate.getNbObjectDuringBurst() + nbObjectDuringBurst));

		if (log.isTraceEnabled())
			LogHelper.exit(log, "newBurst()");
	}

	@Override
	public synchronized void resetRates() {
		if (log.isTraceEnabled())
			LogHelper.enter(log, "resetRates()");
		// timeSinceStartup is left unchanged, so after a reset the new burst totals are divided by
		// the whole lifetime.
		lastRate = new ObjectRate();
		highestRate = new ObjectRate();
		longestBurstRate = new ObjectRate();
		consolidatedRate = new ObjectRate();
		nbOfMeasure = 0;
		if (log.isTraceEnabled())
			LogHelper.exit(log, "resetRates()");
	}

	public String toString() {
		if (log.isTraceEnabled())
			LogHelper.enter(log, "toString()");
		StringBuilder buf = new StringBuilder();

		// Takes the same lock as newBurst and resetRates, so all printed values come from one
		// state.
		synchronized (this) {
			buf.append(Constants.GROUP_ALT2_SEPARATOR.val());
			buf.append(Constants.GROUP_ALT2_NAME_PREPEND.val() + " Performance Statistics");
			buf.append(Constants.GROUP_ALT2_SEPARATOR.val());
			buf.append("\nconsolidatedRate =  [ " + this.getConsolidatedRate().toString() + " ]");
			buf.append(Constants.GROUP_ALT1_NAME_PREPEND.val());
			buf.append("\nlastRate         =  [ " + this.getLastRate().toString() + " ]");
			buf.append("\nhighestRate      =  [ " + this.getHighestRate().toString() + " ]");
			buf.append("\nlongestBurstRate =  [ " + this.getLongestBurstRate().toString() + " ]");
			buf.append("\nnumberOfMeasures =  [ " + this.getNbOfMeasure() + " ]");
			buf.append("\naliveSince       =  [ " + this.getTimeSinceStartup() + " ]");
			buf.append("\ntimeActivityPerc =  [ " + this.getActivityPercentage() + " ]");
			buf.append("\n");
		}
		if (log.isTraceEnabled())
			LogHelper.exit(log, "toString()");
		return buf.toString();
	}

	/**
	 * @return the lastRate
	 */
	@Override
	public ObjectRate getLastRate() {
		return lastRate;
	}

	/**
	 * @return the highestRate
	 */
	@Override
	public ObjectRate getHighestRate() {
		return highestRate;
	}

	/**
	 * @return the longestBurstRate
	 */
	@Override
	public ObjectRate getLongestBurstRate() {
		return longestBurstRate;
	}

	/**
	 * @return the consolidatedRate
	 */
	@Override
	public ObjectRate getConsolidatedRate() {
		return consolidatedRate;
	}

	public Double getRate() {
		return getConsolidatedRate().getObjectRate();
	}

	/**
	 * @return the nbOfMeasure
	 */
	@Override
	public final long getNbOfMeasure() {
		return nbOfMeasure;
	}

	/**
	 * @return the timeSinceStartup
	 */
	private final long getTimeSinceStartupMilli() {
		return timeSinceStartup;
	}

	/**
	 * @return the timeSinceStartup
	 */
	@Override
	public String getTimeSinceStartup() {
		// Returns the construction time as formatted text, not an elapsed duration.
		return DateTimeUtil.toString(timeSinceStartup);
	}

	@Override
	public Double getActivityPercentage() {
		double deltaTime = System.currentTimeMillis() - getTimeSinceStartupMilli();
		// ONE_MILLION turns milliseconds into nanoseconds. For example, 10,000 ms alive and
		// 2,500,000,000 ns of bursts give 2.5e9 / 1e10 × 100 = 25. If deltaTime is 0, the double
		// division yields Infinity or NaN instead of throwing.
		return getConsolidatedRate().getBurstDurationNano() / (deltaTime * ObjectRate.ONE_MILLION) * 100;
	}

}
