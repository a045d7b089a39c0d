package com.hp.uca.common.statistics;

import com.hp.uca.common.trace.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is implementing the Alarm Sequence used for computing test
 * scenario details.
 */
public class AlarmSequencer
{
    /**
     * LOG is the object to write the message into log file.
     */
    private static final Logger LOG = LoggerFactory
            .getLogger(AlarmSequencer.class);

    /**
     * Remaining time computation trace: [rem: remaining][cur
     * :current][del:delta]
     */
    private static final String COMPUTE_REMAINING_TIME_TO_WAIT = "computeRemainingTimeToWait(): [rem: %8d][cur: %8d][del: %5d]";

    /**
     * Sequence View format: [%%Clear clearPercentage][Al/h:
     * alarmNumberPerhour][Alarm time: alarmTime][Clear time: clearTime]
     */
    private static final String DISPLAY_SEQUENCE = "Alarm Sequence: [%%Clear: %3d][Al/h: %3d][Alarm time: %8d][Clear time: %8d]";

    /**
     * Minimum number for alarm number per hour.
     */
    private static final int MIN_ALARM_NUMBER = 0;

    /**
     * Maximum number for alarm number per hour.
     */
    private static final int MAX_ALARM_NUMBER = 100000;

    /**
     * Percentage: 100.
     */
    private static final Double PERCENTAGE = 100.0;

    /**
     * Hour in Milliseconds: 3600000 ms.
     */
    private static final long ONE_HOUR_IN_MS = 3600000;

    /**
     * A sequence is composed of two stages: period #1: Alarm period period #2:
     * Clear period.<br>
     * Percentage of the sequence time spent in the Clear period.
     */
    private int clearedPercentage;
    /**
     * Number of alarms per hour.
     */
    private int alarmNumberPerHour;

    /**
     * Time for alarm period.
     */
    private long alarmedTimeMillis;
    /**
     * Time for clear period.
     */
    private long clearedTimeMillis;

    /**
     * Full Sequence period of time in ms.
     */
    private long fullSequenceTimeMillis;

    /**
     * Wall-clock ms set by beginSequence(). It stays 0 if that method was never called.
     */
    private long startSequenceTimestamp;
    /**
     * Wall-clock ms set by endSequence().
     */
    private long endSequenceTimestamp;
    /**
     * End minus start, recomputed only when endSequence() runs.
     */
    private long deltaSequenceTimestamp;
    /**
     * Current stage duration minus the measured delta. It is negative when the last sequence took
     * longer than its stage.
     */
    private long remainingTimeToWait;
    /**
     * Indicates whether the sequence is currently in the Clear period.
     */
    private boolean isClearPeriod = false;

    /**
     * Default Constructor.
     */
    public AlarmSequencer()
    {
        // computeAlarmSequence() is not run here, so every duration stays 0 until a setter is
        // called with an in-range value.
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "AlarmSequencer()");
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "AlarmSequencer()");
        }
    }

    /**
     * Constructor with parameters.
     * 
     * @param clearedPercentage
     *            Percentage of Sequence time for Alarm Clear period
     * @param alarmNumberPerHour
     *            Number of alarm per Hour
     */
    public AlarmSequencer(final int clearedPercentage,
            final int alarmNumberPerHour)
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "AlarmSequencer(int, int)", String.format(
                    "%d / %d", clearedPercentage, alarmNumberPerHour));
        }

        // Initialize Cleared Percentage
        this.clearedPercentage = clearedPercentage;
        // These values are stored without the range checks the setters apply, so 0 alarms per hour
        // reaches the division below: 3600000 / 0.0 is Infinity and the sequence time becomes
        // Long.MAX_VALUE. Example: 120 al/h with 25 % clear gives a 30000 ms sequence, 7500 ms
        // clear and 22500 ms alarm.
        this.alarmNumberPerHour = alarmNumberPerHour;

        // Compute the alarm sequence period
        computeAlarmSequence();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "AlarmSequencer(int, int)");
        }
    }

    /**
     * Compute Alarm Sequence based on number of Alarm per Hour and percentage
     * of time in Cleared State.
     */
    private void computeAlarmSequence()
    {

        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "computeAlarmSequence()");
        }

        // Compute the sequence period: [in milliseconds]
        Double sequenceTimeMs = ONE_HOUR_IN_MS / (double) alarmNumberPerHour;

        // Compute the full period of time in Clear state
        Double clearedTimeMs = sequenceTimeMs * clearedPercentage
                / PERCENTAGE;

        // Record the values
        setFullSequenceTimeMillis(sequenceTimeMs.longValue());
        // The alarm time is taken as the remainder, so alarm plus clear always equals the
        // truncated full sequence. For 7 al/h at 33 % this gives 514285, 169714 and 344571 ms.
        setClearedTimeMillis(clearedTimeMs.longValue());
        setAlarmedTimeMillis(getFullSequenceTimeMillis()
                - getClearedTimeMillis());

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "computeAlarmSequence()");
        }
    }

    /**
     * Compute the remaining sleep time to be executed between 2 sequences.<br>
     * This method is computing the sleep time, depending of the alarm type
     * (Alarm / Clear). <br>
     * If the computed sleep period is negative, the Alarm rate is lowered,
     * keeping the same percentage of Alarm / Clear distribution.
     */
    public void computeRemainingTimeToWait()
    {
        // method trace
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "computeRemainingTimeToWait()");
        }

        // _____ Compute Remaining sleep time, based.
        setRemainingTimeToWait(getCurrentTimeduration()
                - getDeltaSequenceTimestamp());

        // _____ check if user remaining time is negative.
        if (getRemainingTimeToWait() < 0)
        {
            // Compute the factor changing the Alarm rate
            Double factor = getDeltaSequenceTimestamp()
                    / (double) getCurrentTimeduration();
            // Add 1 to the factor
            factor = factor.longValue() + 1d;

            // Change alarm number per hour.
            Double newAlarmNumber = getAlarmNumberPerHour() / factor;
            // The factor is the whole part of delta / stage duration, plus 1. A 22500 ms alarm
            // stage that took 50000 ms gives 2.22, so a factor of 3, and 120 al/h becomes 40 al/h.
            // The setter ignores results below 1, so a low rate such as 2 al/h with factor 3 stays
            // as it was. The explicit call below recomputes the sequence either way.
            setAlarmNumberPerHour(newAlarmNumber.intValue());

            // Compute the new alarm sequence.
            computeAlarmSequence();

            // The logged rate is whatever the setter kept, which may be the old one. The wait
            // below is recomputed once from the new stage duration: in the example, 67500 − 50000
            // = 17500 ms. It can still be negative if the stage is still too short.
            LOG.warn("Alarm Rate too high, switching to "
                    + getAlarmNumberPerHour() + " al/h");
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Changing alarm rate using factor: " + factor);
            }

            // recompute the wait period.
            setRemainingTimeToWait(getCurrentTimeduration()
                    - getDeltaSequenceTimestamp());

        }

        // _____ Display trace.
        if (LOG.isDebugEnabled())
        {
            LOG.debug(String.format(COMPUTE_REMAINING_TIME_TO_WAIT,
                    getRemainingTimeToWait(), getCurrentTimeduration(),
                    getDeltaSequenceTimestamp()));
        }

        // method trace
        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "computeRemainingTimeToWait()");
        }
    }

    /**
     * Compute the current alarm sequence time, using the flag information.<br>
     * Depending of the CLEAR flag, the Alarm or the Clear period is used for
     * this computation.
     */
    private long getCurrentTimeduration()
    {
        // The flag must match the stage just timed. Calling switchingSequence() before
        // computeRemainingTimeToWait() changes which duration is used.
        long currentTimeDuration;

        // Check timer running mode: Alarm or Clear alarm
        if (isClearPeriod())
        {
            currentTimeDuration = getClearedTimeMillis();
        }
        else
        {
            currentTimeDuration = getAlarmedTimeMillis();
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "getCurrentTimeduration()",
                    String.valueOf(currentTimeDuration));
        }

        return currentTimeDuration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return String.format(DISPLAY_SEQUENCE, getClearedPercentage(),
                getAlarmNumberPerHour(), getAlarmedTimeMillis(),
                getClearedTimeMillis());
    }

    /**
     * Begin the sequence and record the corresponding timestamp.
     */
    public void beginSequence()
    {
        // set the start timestamp
        setStartSequenceTimestamp(System.currentTimeMillis());
    }

    /**
     * Switch the Alarm / Clear sequence.
     */
    public void switchingSequence()
    {
        setClearPeriod(!isClearPeriod());
    }

    /**
     * End the alarm sequence.
     */
    public void endSequence()
    {
        // set the end timestamp
        setEndSequenceTimestamp(System.currentTimeMillis());
    }

    // _________________________ Getter /Setter _______________________________
    /**
     * Get the clearedPercentage.
     * 
     * @return the clearedPercentage
     */
    public int getClearedPercentage()
    {
        return clearedPercentage;
    }

    /**
     * Set the clearedPercentage.
     * 
     * @param clearedPercentage
     *            the clearedPercentage to set
     */
    public void setClearedPercentage(final int clearedPercentage)
    {
        // protect cleared percentage to be in range
        if (clearedPercentage > 0 && clearedPercentage <= 100)
        {
            // Accepts 1 to 100. Zero and other values are ignored without notice, although the
            // constructor stores any value.
            this.clearedPercentage = clearedPercentage;
            // Recompute Alarm sequence
            computeAlarmSequence();
        }
    }

    /**
     * Get the alarmNumberPerHour.
     * 
     * @return the alarmNumberPerHour
     */
    public int getAlarmNumberPerHour()
    {
        return alarmNumberPerHour;
    }

    /**
     * Set the alarmNumberPerHour.
     * 
     * @param alarmNumberPerHour
     *            the alarmNumberPerHour to set
     */
    public void setAlarmNumberPerHour(final int alarmNumberPerHour)
    {
        // protect alarm number setting to be in range
        if (alarmNumberPerHour > MIN_ALARM_NUMBER
                && alarmNumberPerHour < MAX_ALARM_NUMBER)
        {
            // Accepts 1 to 99999. Other values are ignored and the current sequence is kept.
            this.alarmNumberPerHour = alarmNumberPerHour;
            // Recompute Alarm sequence
            computeAlarmSequence();
        }
    }

    /**
     * Get the alarmedTimeMillis.
     * 
     * @return the alarmedTimeMillis
     */
    public long getAlarmedTimeMillis()
    {
        return alarmedTimeMillis;
    }

    /**
     * Set the alarmedTimeMillis.
     * 
     * @param alarmedTimeMillis
     *            the alarmedTimeMillis to set
     */
    private void setAlarmedTimeMillis(final long alarmedTimeMillis)
    {
        this.alarmedTimeMillis = alarmedTimeMillis;
    }

    /**
     * Get the clearedTimeMillis.
     * 
     * @return the clearedTimeMillis
     */
    public long getClearedTimeMillis()
    {
        return clearedTimeMillis;
    }

    /**
     * Set the clearedTimeMillis.
     * 
     * @param clearedTimeMillis
     *            the clearedTimeMillis to set
     */
    private void setClearedTimeMillis(final long clearedTimeMillis)
    {
        this.clearedTimeMillis = clearedTimeMillis;
    }

    /**
     * Get the fullSequenceTimeMillis.
     * 
     * @return the fullSequenceTimeMillis
     */
    public long getFullSequenceTimeMillis()
    {
        return fullSequenceTimeMillis;
    }

    /**
     * Set the fullSequenceTimeMillis.
     * 
     * @param fullSequenceTimeMillis
     *            the fullSequenceTimeMillis to set
     */
    private void setFullSequenceTimeMillis(final long fullSequenceTimeMillis)
    {
        this.fullSequenceTimeMillis = fullSequenceTimeMillis;
    }

    private long getStartSequenceTimestamp()
    {
        return startSequenceTimestamp;
    }

    private void setStartSequenceTimestamp(long startSequenceTimestamp)
    {
        this.startSequenceTimestamp = startSequenceTimestamp;
    }

    /**
     * @return the endSequenceTimestamp
     */
    public long getEndSequenceTimestamp()
    {
        return endSequenceTimestamp;
    }

    private void setEndSequenceTimestamp(long endSequenceTimestamp)
    {
        this.endSequenceTimestamp = endSequenceTimestamp;
        // The delta is measured against the stored start, so beginSequence() must run before
        // endSequence(). Without it the start is 0 and the delta is the whole epoch time in ms.
        setDeltaSequenceTimestamp(this.endSequenceTimestamp
                - getStartSequenceTimestamp());
    }

    /**
     * Get the isClearPeriod.
     * 
     * @return the isClearPeriod
     */
    public boolean isClearPeriod()
    {
        return isClearPeriod;
    }

    /**
     * Set the isClearPeriod.
     * 
     * @param isClearPeriod
     *            the isClearPeriod to set
     */
    private void setClearPeriod(final boolean isClearPeriod)
    {
        this.isClearPeriod = isClearPeriod;
    }

    /**
     * Get the remainingTimeToWait.
     * 
     * @return the remainingTimeToWait
     */
    public long getRemainingTimeToWait()
    {
        return remainingTimeToWait;
    }

    /**
     * Set the remainingTimeToWait.
     * 
     * @param remainingTimeToWait
     *            the remainingTimeToWait to set
     */
    private void setRemainingTimeToWait(long remainingTimeToWait)
    {
        this.remainingTimeToWait = remainingTimeToWait;
    }

    /**
     * Get the deltaSequenceTimestamp.
     * 
     * @return the deltaSequenceTimestamp
     */
    public long getDeltaSequenceTimestamp()
    {
        return deltaSequenceTimestamp;
    }

    /**
     * Set the deltaSequenceTimestamp.
     * 
     * @param deltaSequenceTimestamp
     *            the deltaSequenceTimestamp to set
     */
    private void setDeltaSequenceTimestamp(long deltaSequenceTimestamp)
    {
        this.deltaSequenceTimestamp = deltaSequenceTimestamp;
    }
}
