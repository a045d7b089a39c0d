package com.hp.uca.common.statistics;

import com.hp.uca.common.misc.DateTimeUtil;
import com.hp.uca.common.trace.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is processing and giving the objetc rate processed in 1 second
 */
public class ObjectRate
{
    /**
     * LOG is the object to write the message into log file.
     */
    private static final Logger LOG = LoggerFactory
            .getLogger(ObjectRate.class);

    /**
     * 1 Million of items: Useful for avoiding "Magic Numbers".
     */
    public static double ONE_MILLION = 1E6;

    /**
     * 1 Billion of items: Useful for avoiding "Magic Numbers".
     */
    public static double ONE_BILLION = 1E9;

    /**
     * Format used for displaying statistics: [ obj/s: %10.2f ][ NbObj: %10d ][
     * %10.2f ms ][ %16.0f ns][ at: %s ]
     */
    private static final String OBJECT_RATE_FORMAT = "[ obj/s: %10.2f ][ NbObj: %10d ][ %10.2f ms ][ %16.0f ns][ at: %s ]";

    /**
     * Burst duration in Nanoseconds
     */
    private double burstDurationNano = 0d;
    /**
     * Number of processed object during burst.
     */
    private long nbObjectDuringBurst = 0l;
    /**
     * Number of objects processed in 1 second
     */
    private Double objectRate = 0d;
    /**
     * Timestamp for the processed object.
     */
    private long timeStamp = System.currentTimeMillis();

    /**
     * Default Constructor.
     */
    public ObjectRate()
    {
        // No rate is computed here, so objectRate stays 0 rather than the NaN that 0 objects over
        // 0 ns would give.
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "ObjectRate()");
        }
        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "ObjectRate()");
        }
    }

    /**
     * Constructor with parameters.
     * 
     * @param burstDurationNano
     *            duration of the processing in Nanoseconds
     * @param nbObjectDuringBurst
     *            Number of processed object during burst.
     */
    public ObjectRate(final double burstDurationNano,
            final long nbObjectDuringBurst)
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "ObjectRate(double, long)", String.format(
                    "%s / %s", String.valueOf(burstDurationNano),
                    String.valueOf(nbObjectDuringBurst)));
        }

        // Initialize members
        this.burstDurationNano = burstDurationNano;
        // Both members must be set before computeObjectRate(), which reads them.
        this.nbObjectDuringBurst = nbObjectDuringBurst;

        // Compute the object rate
        computeObjectRate();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "ObjectRate(long, long)");
        }
    }

    /**
     * compute object rate using object number and burst duration.
     */
    private void computeObjectRate()
    {
        // Compute the object rate with NanoSeconds period
        this.objectRate = (nbObjectDuringBurst * ONE_BILLION)
                / burstDurationNano;

        // The rate is objects × 1e9 / ns: 250 objects in 50000000 ns (50 ms) give 5000 obj/s. A
        // zero duration gives Infinity, or NaN with zero objects, because double division does not
        // throw.
        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "computeObjectRate()",
                    String.valueOf(objectRate));
        }
    }

    // ========================= Getter / Setter =========================
    /**
     * Get the burstDurationNano.
     * 
     * @return the burstDurationNano
     */
    public Double getBurstDurationNano()
    {
        return burstDurationNano;
    }

    /**
     * Burst duration in milliseconds.
     * 
     * @return the Burst duration milliseconds
     */
    public Double getBurstDurationMillis()
    {
        // Nanoseconds divided by 1e6, so 50000000 ns gives 50.0 ms.
        return (burstDurationNano / ONE_MILLION);
    }

    /**
     * Get the nbObjectDuringBurst.
     * 
     * @return the nbObjectDuringBurst
     */
    public long getNbObjectDuringBurst()
    {
        return nbObjectDuringBurst;
    }

    /**
     * Get the objectRate.
     * 
     * @return the objectRate
     */
    public Double getObjectRate()
    {
        return objectRate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        // The arguments follow the format order: rate, count, ms, ns, time. The time is the
        // creation time of this instance, set by the field initializer, not the end of the burst.
        return String.format(OBJECT_RATE_FORMAT, getObjectRate(),
                getNbObjectDuringBurst(), getBurstDurationMillis(),
                getBurstDurationNano(), DateTimeUtil.toString(timeStamp));
    }
}
