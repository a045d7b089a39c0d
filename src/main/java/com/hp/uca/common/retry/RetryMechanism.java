package com.hp.uca.common.retry;

import com.hp.uca.common.misc.DateTimeUtil;
import com.hp.uca.common.retry.exception.CanceledByUserException;
import com.hp.uca.common.retry.exception.MaxIterationReachedException;
import com.hp.uca.common.trace.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is implementing the retry mechanism based on timer. when an
 * application loses the connection with an external system (RDBMS for example),
 * the retry mechanism will wait for a specific period of time and then try to
 * reconnect again. The reconnect period can be either constant or increasing
 * with the number of retries. When the system reconnects to the external system
 * the counter is reset.
 */
public class RetryMechanism implements RetryMechanismMXBean
{
    /**
     * default value for Maximum iteration
     */
    public static final long DEFAULT_MAX_ITERATION_NUMBER = 100;

    /**
     * default value for Last Period duration
     */
    public static final long DEFAULT_LAST_PERIOD = 300000; // 5mn

    /**
     * default value for First Period duration
     */
    public static final long DEFAULT_FIRST_PERIOD = 5000; // 5s

    /**
     * default value for Iteration number
     */
    public static final long DEFAULT_ITERATION_NUMBER = 0;

    /**
     * default value for Factor
     */
    public static final double DEFAULT_FACTOR = 1.0;

    /**
     * Composant sleep period for Seconds
     */
    private static final long SLEEP_PERIOD_FOR_SECONDS = 500; // 500 ms

    /**
     * Composant sleep period for Seconds
     */
    private static final Double SLEEP_PERIOD_FOR_SECONDS_DOUBLE = Double.valueOf(
            SLEEP_PERIOD_FOR_SECONDS);

    /**
     * Composant sleep period for Milliseconds
     */
    private static final long SLEEP_PERIOD_FOR_MILLISECONDS = 50; // 50 ms

    /**
     * Composant sleep period for Milliseconds
     */
    private static final Double SLEEP_PERIOD_FOR_MILLISECONDS_DOUBLE = Double.valueOf(
            SLEEP_PERIOD_FOR_MILLISECONDS);

    /**
     * LOG is the object to write the message into log file.
     */
    static final Logger LOG = LoggerFactory.getLogger(RetryMechanism.class);

    /**
     * firstPeriod is the initial reconnect period.
     */
    private long firstPeriod = DEFAULT_FIRST_PERIOD;
    /**
     * lastPeriod is the maximum reconnect period.
     */
    private long lastPeriod = DEFAULT_LAST_PERIOD;
    /**
     * maxIterationNumber is the maximum reconnect attempts.
     */
    private long maxIterationNumber = DEFAULT_MAX_ITERATION_NUMBER;
    /**
     * periodIncrement is increment flag: default = constant
     */
    private boolean periodIncrement = false;
    /**
     * iterationNumber is the current reconnect attempt number.
     */
    private long iterationNumber = DEFAULT_ITERATION_NUMBER;
    /**
     * factor is the current factor used to increment the reconnect period.
     */
    private double factor = DEFAULT_FACTOR;
    /**
     * noMoreSleep is the boolean used to stop the retry mechanism.
     */
    private volatile boolean noMoreSleep = false;
    /**
     * Iterative sleep.
     */
    private volatile boolean subSleep = true;
    /**
     * User cancel the timer.
     */
    private volatile boolean userCancel = false;
    /**
     * Sleep period used at each iteration.
     */
    private long computedSleepPeriod;
    /**
     * Sleep period used at each iteration.
     */
    private Double computedSleepPeriodDouble;

    /**
     * Default Constructor to manage simple reconnection.
     */
    public RetryMechanism()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "RetryMechanism()");
        }

        // The default settings give an increasing period: 5000, 10000, 20000, 40000, 80000 and
        // 160000 ms, then 300000 ms from the seventh wait on, because 5000 × 64 = 320000 is more
        // than lastPeriod.
        periodIncrement = true;
        // Every constructor must end by calling computeSleepPeriod(). The Double slice field
        // starts null and subSleep() divides by it, so without this call the first sleep() would
        // fail.
        computeSleepPeriod();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "RetryMechanism()");
        }
    }

    /**
     * Constructor to manage simple reconnection.
     * 
     * @param period
     *            Simple reconnect period
     */
    public RetryMechanism(final long period)
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "RetryMechanism(long)",
                    String.valueOf(period));
        }

        // Constant mode: every wait lasts period ms. lastPeriod keeps its default and the factor
        // is not used by getCurrentPeriod().
        this.firstPeriod = period;
        this.periodIncrement = false;

        computeSleepPeriod();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "RetryMechanism(long)");
        }
    }

    /**
     * Constructor to manage Smart reconnection.
     * 
     * @param firstPeriod
     *            1st reconnect period
     * @param lastPeriod
     *            last reconnect period
     */
    public RetryMechanism(long firstPeriod, long lastPeriod)
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(
                    LOG,
                    "RetryMechanism(long, long)",
                    String.format("1st: %s / last: %s",
                            String.valueOf(firstPeriod),
                            String.valueOf(lastPeriod)));
        }

        // Initialize variables
        this.firstPeriod = firstPeriod;
        // No order between the two periods is enforced. If lastPeriod is below firstPeriod, the
        // very first wait is already capped to lastPeriod.
        this.lastPeriod = lastPeriod;
        this.periodIncrement = true;

        computeSleepPeriod();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "RetryMechanism(long, long)");
        }
    }

    /**
     * Compute the appropriate sleep period to be used for each iteration. <br>
     * When Sleep is greater than 1s, a sleep period of 500 ms is used. When
     * Sleep is lower than 1s, a sleep period of 50 ms is used.
     */
    private void computeSleepPeriod()
    {
        // The slice size depends only on firstPeriod, not on the current growing period. A
        // firstPeriod of 800 gives 50 ms slices for every wait, even after the period has grown
        // past 1 s. A firstPeriod of 1000 gives 500 ms slices.
        if (getFirstPeriod() < DateTimeUtil.SECOND)
        {
            computedSleepPeriod = SLEEP_PERIOD_FOR_MILLISECONDS;
            computedSleepPeriodDouble = SLEEP_PERIOD_FOR_MILLISECONDS_DOUBLE;
        }
        else
        {
            computedSleepPeriod = SLEEP_PERIOD_FOR_SECONDS;
            computedSleepPeriodDouble = SLEEP_PERIOD_FOR_SECONDS_DOUBLE;
        }
    }

    /**
     * Sleep method to wait the retry period. If the max number of retry is
     * reached this method throws an exception to notify the failure.
     * 
     * @return <code>true</code> if the retry process still continue,
     *         <code>false</code> if the system just reconnected to external
     *         system.
     * @throws InterruptedException
     *             Exception if the timer is interrupted.
     * @throws MaxIterationReachedException
     *             Exception when Max iteration is reached.
     * @throws CanceledByUserException
     *             Exception when the user cancels the timer.
     */
    public boolean sleep() throws InterruptedException,
            MaxIterationReachedException, CanceledByUserException
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "sleep()");
        }

        boolean ret = true;

        // This flag is set by displayRetrySuccess(). In that case return false at once, without
        // waiting or touching the counters, until reset() clears the flag.
        if (isNoMoreSleep())
        {
            ret = false;
        }
        else
        {
            LOG.debug("sleep(): Retry iteration: " + getIterationNumber()
                    + ", Waiting: " + getCurrentPeriod() + " ms");

            // This check runs before waiting and uses a strict comparison, so iterations 0 up to
            // maxIterationNumber all wait. With the default of 100 there are 101 waits and the
            // 102nd call throws. Nothing resets the counter here, so later calls keep throwing.
            if (isMaxIterationReached())
            {
                throw new MaxIterationReachedException(
                        "Max Number of retry reached");
            }

            // The counters advance only after a complete wait. If the wait is cancelled or
            // interrupted, iterationNumber and factor stay as they were. The factor doubles even
            // in constant mode, where it is not used.
            subSleep();

            // Under the same lock as reset(), so a reset cannot fall between these two updates.
            synchronized (this)
            {
                // increase the iteration number.
                iterationNumber++;
                // compute the factor (use in case of increment).
                setFactor(getFactor() * 2);
            }

            LOG.debug("sleep(): will continue retry: " + ret);
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "sleep()");
        }

        return ret;
    }

    /**
     * This method wait for the current iteration delay.<br>
     * To allow cancelation from the GUI, Main sleep is splitting in iterative
     * sleeps.
     * 
     * @throws InterruptedException
     *             if the sleeping thread is interrupted
     * @throws CanceledByUserException
     *             if the timer is canceled by the user
     */
    private void subSleep() throws InterruptedException,
            CanceledByUserException
    {
        // The slice count is truncated, and the loop below sleeps once more than this count. A
        // 5000 ms period with 500 ms slices gives 10, so 11 sleeps (5500 ms). A 4990 ms period
        // gives 9, so 10 sleeps (5000 ms). A zero period still sleeps one slice.
        Double subIterationDouble = getCurrentPeriod()
                / getComputedSleepPeriodDouble().doubleValue();
        long subIteration = subIterationDouble.longValue();
        long i = 0;

        // This is set again for each wait, so a resetTimer() before this call does not skip the
        // wait. A resetTimer() during the loop ends it after the current slice.
        setSubSleep(true);
        while (isSubSleep())
        {
            // __________ true if the user cancel the timer
            if (isUserCancel())
            {
                throw new CanceledByUserException("Canceled by User request");
            }

            // The cancel flag is checked before every slice, so once set it is seen within 50 or
            // 500 ms. An InterruptedException from this sleep propagates and leaves the counters
            // unchanged.
            Thread.sleep(getComputedSleepPeriod());
            if (i < subIteration)
            {
                i++;
            }
            else
            {
                setSubSleep(false);
            }
        }
    }

    /**
     * Check if the Max iteration number is reached, which means the remote
     * system is still down after retry number.
     * 
     * @return <code>true</code> if the max noumber of retry is reached,
     *         otherwise <code>false</code>
     */
    public boolean isMaxIterationReached()
    {
        // The comparison is strictly greater, so a counter equal to the maximum still allows one
        // more wait.
        return (getIterationNumber() > getMaxIterationNumber());
    }

    /**
     * This method is called when a retry is processed with success, so the next
     * retry can be processed from ZERO.
     */
    public void displayRetrySuccess()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "displayRetrySuccess()");
        }

        // Display success in the log file
        LOG.debug("Succesful retry... continuing the normal processing");

        // Reset the retry counter
        reset();
        // This must come after reset(), which clears noMoreSleep. In the other order, sleep()
        // would keep waiting instead of returning false.
        setNoMoreSleep(true);

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "displayRetrySuccess()");
        }
    }

    /**
     * Reinitialize the various retry indicator: reset the retry counter, so the
     * next retry iteration and compute the next retry period.
     */
    public synchronized void reset()
    {
        if (LOG.isTraceEnabled())
        {
            // This is a full restart: besides the counters, it allows waiting again and clears any
            // pending user cancel.
            LogHelper.enter(LOG, "reset()");
        }
        // Reinitialize iteration number
        iterationNumber = DEFAULT_ITERATION_NUMBER;
        // Reset the factor
        setFactor(DEFAULT_FACTOR);
        // Allow the timer to run.
        setSubSleep(true);
        // Continue retry
        setNoMoreSleep(false);
        // Reset User request
        setUserCancel(false);

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "reset()");
        }
    }

    /**
     * Reinitialize the various retry indicator: reset the retry counter, so the
     * next retry iteration and compute the next retry period.
     */
    @Override
    public synchronized void resetTimer()
    {
        if (LOG.isTraceEnabled())
        {
            // Unlike reset(), this stops a wait in progress after its current slice and leaves
            // noMoreSleep and the cancel flag as they are. If a sleep() is waiting, it still
            // advances afterwards, so the counters resume at iteration 1 with factor 2 and the
            // next wait is twice firstPeriod.
            LogHelper.enter(LOG, "resetTimer()");
        }
        // Reinitialize iteration number
        iterationNumber = DEFAULT_ITERATION_NUMBER;
        // Reset the factor
        setFactor(DEFAULT_FACTOR);
        // Stop the timer.
        setSubSleep(false);

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "resetTimer()");
        }
    }

    /**
     * Cancel the timer, so it will be stopped and reset.
     */
    @Override
    public synchronized void cancelTimer()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "cancelTimer()");
        }

        // reset the counters, then stop the timer: reset() clears the cancel flag, so it must
        // come first, as in displayRetrySuccess().
        reset();
        setUserCancel(true);

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "cancelTimer()");
        }
    }

    /**
     * get the current period before a new retry will be processing.
     * 
     * @return current period in ms
     */
    @Override
    public synchronized long getCurrentPeriod()
    {
        // init the variable
        Double period = 0.0;

        // check if period increment is enable or not.
        if (getPeriodIncrement())
        {
            // Compute the current period
            try
            {
                // With firstPeriod 5000, after three waits (factor 8) this gives 40000 ms. After
                // six waits (factor 64) the 320000 is capped to lastPeriod 300000. The cap is
                // applied on each call, so the factor itself keeps doubling.
                period = getFirstPeriod() * getFactor();
                // check if current period is upper than max period
                if (period > getLastPeriod())
                {
                    // In this case the new retry period is fixed to the max
                    // period. So there will be no new increment
                    period = Double.valueOf(getLastPeriod());
                }
            }
            catch (Exception e)
            {
                // default fallback value is return in all error cases
                period = Double.valueOf(getFirstPeriod());
            }
        }
        else
        {
            // Constant mode ignores both the factor and lastPeriod.
            period = Double.valueOf(getFirstPeriod());
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "getCurrentPeriod()",
                    String.valueOf(period.longValue()));
        }

        // return the computed current period
        return period.longValue();
    }

    /**
     * Get the initial reconnect period.
     * 
     * @return the initial reconnect period in ms
     */
    @Override
    public long getFirstPeriod()
    {
        return firstPeriod;
    }

    /**
     * Set the initial reconnect period.<br>
     * Also compute the right sleep period to be used.
     * 
     * @param firstPeriod
     *            IR period
     */
    @Override
    public void setFirstPeriod(long firstPeriod)
    {
        this.firstPeriod = firstPeriod;
        // This keeps the slice size in step with the new value. setLastPeriod needs no such step
        // because the slice depends only on firstPeriod.
        computeSleepPeriod();
    }

    /**
     * Get the maximum reconnect period.
     * 
     * @return the maximum reconnect period in ms.
     */
    @Override
    public long getLastPeriod()
    {
        return lastPeriod;
    }

    /**
     * Set the maximum reconnect period.
     * 
     * @param lastPeriod
     *            Max period for the reconnect.
     */
    @Override
    public void setLastPeriod(long lastPeriod)
    {
        this.lastPeriod = lastPeriod;
    }

    /**
     * Get the increment flag for the reconnect period.
     * 
     * @return the increment boolean indicator
     */
    @Override
    public boolean getPeriodIncrement()
    {
        return periodIncrement;
    }

    /**
     * Set the increment flag for the reconnect period.
     * 
     * @param periodIncrement
     *            Increment indicator.
     */
    @Override
    public void setPeriodIncrement(boolean periodIncrement)
    {
        this.periodIncrement = periodIncrement;
    }

    /**
     * Get the iteration attempt.
     * 
     * @return the number of iteration already done.
     */
    @Override
    public long getIterationNumber()
    {
        return iterationNumber;
    }

    /**
     * Set the No more sleep flag to allow reconnection.
     * 
     * @param noMoreSleep
     *            an indicator show if the system must stop the retry mechanism.
     */
    public void setNoMoreSleep(boolean noMoreSleep)
    {
        this.noMoreSleep = noMoreSleep;

        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "setNoMoreSleep()",
                    String.valueOf(noMoreSleep));
        }
    }

    /**
     * @return the No more sleep indicator.
     */
    public boolean isNoMoreSleep()
    {
        return noMoreSleep;
    }

    /**
     * get the Maximum number of reconnect attempts.
     * 
     * @return the maximum alloed reconnect attempts.
     */
    @Override
    public long getMaxIterationNumber()
    {
        return maxIterationNumber;
    }

    /**
     * Setup the Max iteration number for the reconnect process.
     * 
     * @param maxIterationNumber
     *            Number of the iteration before the throws error
     */
    @Override
    public void setMaxIterationNumber(long maxIterationNumber)
    {
        this.maxIterationNumber = maxIterationNumber;

        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "setMaxIterationNumber()",
                    String.valueOf(maxIterationNumber));
        }
    }

    /**
     * get the computed factor for the reconnect loop.
     * 
     * @return the factor used for the retry process
     */
    public double getFactor()
    {
        return factor;
    }

    /**
     * Set the factor to be used for the reconnect loop.
     * 
     * @param factor
     *            the factor to set
     */
    public void setFactor(double factor)
    {
        this.factor = factor;
    }

    /**
     * Indicate if the timer is in running state.
     * 
     * @return the boolean indicate the retry timer state.
     */
    private boolean isSubSleep()
    {
        return subSleep;
    }

    /**
     * Set the timer state.
     * 
     * @param subSleep
     *            TImer state.
     */
    private void setSubSleep(boolean subSleep)
    {
        this.subSleep = subSleep;

        if (LOG.isTraceEnabled())
        {
            LogHelper
                    .method(LOG, "setSubSleep()", String.valueOf(subSleep));
        }
    }

    /**
     * Check if the user has canceled the timer.
     * 
     * @return True if the user canceled the timer.
     */
    private boolean isUserCancel()
    {
        return userCancel;
    }

    /**
     * set the flag to indicate that the user canceled the timer.
     * 
     * @param userCancel
     *            the data to set
     */
    private void setUserCancel(boolean userCancel)
    {
        this.userCancel = userCancel;

        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "setUserCancel()",
                    String.valueOf(userCancel));
        }
    }

    /**
     * Computed sleep period to be used at each iteration.
     * 
     * @return the sleep period
     */
    private long getComputedSleepPeriod()
    {
        return computedSleepPeriod;
    }

    /**
     * Computed sleep period to be used at each iteration.
     * 
     * @return the sleep period
     */
    private Double getComputedSleepPeriodDouble()
    {
        return computedSleepPeriodDouble;
    }

}
