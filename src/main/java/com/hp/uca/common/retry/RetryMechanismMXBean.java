package com.hp.uca.common.retry;

/**
 * Interface MBean exposing the timer characteristics.
 *
 */
public interface RetryMechanismMXBean
{
    /**
     * Get the initial reconnect period.
     * 
     * @return the initial reconnect period in ms
     */
    public long getFirstPeriod();

    /**
     * Set the initial reconnect period.<br>
     * Also compute the right sleep period to be used.
     * 
     * @param firstPeriod
     *            IR period
     */
    public void setFirstPeriod(long firstPeriod);

    /**
     * Get the maximum reconnect period.
     * 
     * @return the maximum reconnect period in ms.
     */
    public long getLastPeriod();

    /**
     * Set the maximum reconnect period.
     * 
     * @param lastPeriod
     *            Max period for the reconnect.
     */
    public void setLastPeriod(long lastPeriod);

    /**
     * get the current period before a new retry will be processing.
     * 
     * @return current period in ms
     */
    public long getCurrentPeriod();

    /**
     * Get the increment flag for the reconnect period.
     * 
     * @return the increment boolean indicator
     */
    public boolean getPeriodIncrement();

    /**
     * Set the increment flag for the reconnect period.
     * 
     * @param periodIncrement
     *            Increment indicator.
     */
    public void setPeriodIncrement(boolean periodIncrement);

    /**
     * Get the iteration attempt.
     * 
     * @return the number of iteration already done.
     */
    public long getIterationNumber();

    /**
     * get the Maximum number of reconnect attempts.
     * 
     * @return the maximum alloed reconnect attempts.
     */
    public long getMaxIterationNumber();

    /**
     * Setup the Max iteration number for the reconnect process.
     * 
     * @param maxIterationNumber
     *            Number of the iteration before the throws error
     */
    public void setMaxIterationNumber(long maxIterationNumber);

    /**
     * Reset the timer to initial state.
     */
    public void resetTimer();

    /**
     * Cancel the timer.
     */
    public void cancelTimer();
}
