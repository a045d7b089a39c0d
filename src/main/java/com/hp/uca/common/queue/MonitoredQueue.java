package com.hp.uca.common.queue;

import com.hp.uca.common.misc.Constants;
import com.hp.uca.common.misc.DateTimeUtil;
import com.hp.uca.common.misc.TimeStampedString;
import com.hp.uca.common.statistics.PerformanceStatistics;
import com.hp.uca.common.trace.LogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Queue that also keeps size statistics and burst timings. Counter updates in publish, subscribe,
 * toString and resetQueueHistory all lock queueOfMessages, so they are serialized with one
 * another.
 */
public class MonitoredQueue<theObject> extends Queue<theObject> implements MonitoredQueueMXBean
{

    /** Variables pour le LOG */
    private static final Logger LOG = LoggerFactory.getLogger(MonitoredQueue.class);

    /**
     * Pattern used by all four readable date getters.
     */
    public static final String DISPLAY_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS Z";

    private long totalObjects = 0;
    private long totalObjectsSinceLastHighWaterMark = 0;
    private long numberZeroedSinceLastHighWaterMark = 0;
    private int highWaterMark = 0;
    private Calendar lastHighWaterMarkCalendar = GregorianCalendar.getInstance();

    /**
     * Timestamps start at construction time, so dates read before any activity show when the queue
     * was created.
     */
    private long lastZeroedMillis = System.currentTimeMillis();
    private long lastSubscribeMillis = System.currentTimeMillis();
    private long lastPublishMillis = System.currentTimeMillis();

    /**
     * System.nanoTime values stored as double; only differences between them are meaningful.
     */
    private double lastZeroedNano = System.nanoTime();
    private double firstSubscribeSinceLastZeroedNano = System.nanoTime();
    /**
     * subscribe dereferences this whenever a drain empties the queue, so it must be non-null for
     * any queue that is subscribed to.
     */
    private PerformanceStatistics performanceStatistics = null;
    private long totalObjectsOfCurrentBurst = 0;
    private long internalTestingSleepCongestion = 0;

    /**
     * Starts true so the first drop below the first peak writes a history entry.
     */
    private boolean highWaterMarkStillIncreasing = true;
    private List<String> sizeHistory = new ArrayList<String>();

    /**
     * Constructor
     * 
     * @param queueSize
     */
    public MonitoredQueue(int queueSize, PerformanceStatistics performanceStatistics)
    {
        // Bounded, fair ArrayBlockingQueue. The other constructor leaves an unbounded queue with
        // getMaxSize() returning 0.
        super(queueSize);

        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "MonitoredQueue(int)");
        }

        this.performanceStatistics = performanceStatistics;

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "MonitoredQueue(int)");
        }
    }

    /**
     * Constructor
     */
    public MonitoredQueue(PerformanceStatistics performanceStatistics)
    {

        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "MonitoredQueue()");
        }

        this.performanceStatistics = performanceStatistics;

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "MonitoredQueue()");
        }
    }

    /**
     * 
     * Called when someone needs message from the queue
     * 
     * @param numberOfMessages
     *            number of messages to retrieve before returning
     * @param blocking
     *            if blocking mode
     * @param timeout
     *            (optional) timeout for blocking mode
     * @return
     * @throws InterruptedException
     */
    public List<theObject> subscribe(final int numberOfMessages, final Boolean blocking, final Long timeout)
            throws InterruptedException
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "subscribe()");
        }

        ArrayList<theObject> returnedMessages = new ArrayList<theObject>(numberOfMessages);
        int nbDrainedMessages = 0;

        // Delays every subscribe call, before anything is retrieved, whenever set above zero.
        if (getInternalTestingSleepCongestion() > 0)
        {
            // For testing purpose only : simulate congestion
            Thread.sleep(getInternalTestingSleepCongestion());
        }

        // blocking is unboxed only when the queue is empty, so a null blocking throws only in that
        // case. In all other cases drainTo returns up to numberOfMessages without waiting,
        // possibly an empty list.
        if (queueOfMessages.isEmpty() && blocking)
        {
            // If the queue is empty & blocking is asked, we wait for the next available
            if (timeout == null)
            {
                // without timeout, we wait indefinitely for the next coming message
                returnedMessages.add(queueOfMessages.take());
                // Blocking mode returns at most one message, even when numberOfMessages is larger.
                nbDrainedMessages = 1;
            }
            else
            {
                // with a timeout, we wait a limited amount of time
                theObject returnedMessage = queueOfMessages.poll(timeout, TimeUnit.MILLISECONDS);
                // A null from poll means the timeout elapsed; the returned list is then empty.
                if (returnedMessage != null)
                {
                    returnedMessages.add(returnedMessage);
                    nbDrainedMessages = 1;
                }
            }
        }
        else
        {
            // we poll the "numberOfMessages" first messages in the queue.
            nbDrainedMessages = queueOfMessages.drainTo(returnedMessages, numberOfMessages);
        }

        // An empty result changes no statistics and does not update the last subscribe date.
        if (nbDrainedMessages > 0)
        {
            // we have post-processing to perform only if it has been a succesful burst
            // ie if we have actually retrieved something.

            synchronized (queueOfMessages)
            {
                totalObjectsOfCurrentBurst += nbDrainedMessages;

                if (queueOfMessages.isEmpty())
                {
                    // We just zeroed the queue, consolidate the burst speed (estimated)
                    resetLastZeroedToNow();
                    numberZeroedSinceLastHighWaterMark++;

                    // Burst duration runs from the publish that found the queue empty to this
                    // zeroing. Example: start at 1,000,000 ns, zeroed at 5,000,000 ns, 200 objects
                    // drained, so newBurst(4,000,000, 200) is called.
                    double nbNano = getLastZeroedNano() - getFirstSubscribeSinceLastZeroedNano();
                    getPerformanceStatistics().newBurst(nbNano, getTotalObjectsOfCurrentBurst());
                    // Restart the count so the next burst is measured from zero.
                    setTotalObjectsOfCurrentBurst(0);

                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("Last:" + getPerformanceStatistics().getLastRate().toString() + "  Conso:"
                                + getPerformanceStatistics().getConsolidatedRate().toString());
                    }
                }

                resetLastSubscribeToNow();
            }
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "subscribe()");
        }
        return returnedMessages;
    }

    /**
     * Wrapper method when subscribe is used without timeout.
     * 
     * @param numberOfMessages
     * @param blocking
     * @return
     * @throws InterruptedException
     */
    @Override
    public List<theObject> subscribe(final int numberOfMessages, final Boolean blocking) throws InterruptedException
    {
        // A null timeout makes blocking mode wait indefinitely.
        return subscribe(numberOfMessages, blocking, null);
    }

    /**
     * put messages into queue
     */
    @Override
    public void publish(theObject message)
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "publish()");
        }

        try
        {
            // Checked before put, because after put the queue is never empty. The burst start is
            // stamped only when a message lands in an empty queue.
            if (queueOfMessages.isEmpty())
            {
                // The queue was empty, a new burst starts now
                resetFirstSubscribeSinceLastZeroedToNow();
            }

            // Blocks while a bounded queue is full. If interrupted, the message is not enqueued
            // and no counters change, because the synchronized block is skipped; the interrupt
            // flag is set again so that the caller can see it.
            queueOfMessages.put(message);

            synchronized (queueOfMessages)
            {
                ++totalObjects;
                ++totalObjectsSinceLastHighWaterMark;

                resetLastPublishToNow();
                // Read after put, so the size may include messages from other publishers or miss
                // ones already drained.
                int currentSize = queueOfMessages.size();

                // Only a strictly greater size is a new mark. Reaching the existing mark again
                // falls to the else branch and counts as the mark moving down.
                if (currentSize > highWaterMark)
                {
                    // Since we have a new high water mark, update it
                    setHighWaterMarkStillIncreasing(true);
                    resetLastHighWaterMarkToNow();
                    highWaterMark = currentSize;
                }
                else
                {
                    // Only the first publish after a peak writes a history entry; later lower
                    // sizes add nothing until a new peak. Example: sizes 1,2,3,2,1,4,3 give one
                    // entry for high 3 and one for high 4.
                    if (isHighWaterMarkStillIncreasing())
                    {
                        // the high water mark has just moved down
                        setHighWaterMarkStillIncreasing(false);

                        // tag high water mark decrease into history log
                        String desc = " [High: " + highWaterMark + "][Total: " + totalObjects + "][Total_LHWM: "
                                + totalObjectsSinceLastHighWaterMark + "][Nb0_LHWM: "
                                + numberZeroedSinceLastHighWaterMark + "]";
                        TimeStampedString timeStampedString = new TimeStampedString(desc);
                        // The entry is stamped with the time the peak was reached, not the time of
                        // the drop.
                        timeStampedString.setCalendar(lastHighWaterMarkCalendar);
                        // History grows by one entry per peak and is cleared only by
                        // resetQueueHistory.
                        sizeHistory.add(timeStampedString.toString());
                        // Per-peak counters restart when the peak is recorded, not when the mark
                        // rises.
                        numberZeroedSinceLastHighWaterMark = 0;
                        totalObjectsSinceLastHighWaterMark = 0;
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            LOG.error("publish(): ", e);
            Thread.currentThread().interrupt();
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "publish()");
        }
    }

    /**
     * Affichage des informations du monitoring
     * 
     * @return String
     */
    @Override
    public String toString()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "toString()");
        }

        StringBuilder buf = new StringBuilder();
        // Held so all printed counters come from one consistent moment relative to publish and
        // subscribe.
        synchronized (queueOfMessages)
        {

            buf.append(Constants.GROUP_ALT2_SEPARATOR.val());

            buf.append(Constants.GROUP_ALT2_NAME_PREPEND.val() + " Queue Information");

            buf.append(Constants.GROUP_ALT2_SEPARATOR.val());
            buf.append(Constants.GROUP_ALT1_SEPARATOR.val());

            buf.append(Constants.GROUP_ALT1_NAME_PREPEND.val() + " Size Information");
            buf.append("\ncurrentSize                        =  [ " + getCurrentSize() + " ]");
            buf.append("\nqueueSize                          =  [ " + getMaxSize() + " ]");
            buf.append("\ntotalObjects                       =  [ " + this.getTotalObjects() + " ]");

            buf.append(Constants.GROUP_ALT1_SEPARATOR.val());

            buf.append(Constants.GROUP_ALT1_NAME_PREPEND.val() + " High Water Mark");
            buf.append("\nhighWaterMark                      =  [ " + this.getHighWaterMark() + " ]");
            buf.append("\ndateLastHighWaterMark              =  [ " + this.getDateLastHighWaterMark() + " ]");
            buf.append("\nhighWaterMarkStillIncreasing       =  [ " + isHighWaterMarkStillIncreasing() + " ]");
            buf.append("\ntotalObjectsSinceLastHighWaterMark =  [ "
                    + this.getTotalObjectsSinceLastHighWaterMark() + " ]");

            buf.append(Constants.GROUP_ALT1_SEPARATOR.val());

            buf.append(Constants.GROUP_ALT1_NAME_PREPEND.val() + " Empty Queue");
            buf.append("\ndateLastZeroed                     =  [ " + this.getDateLastZeroed() + " ]");
            buf.append("\nnumberZeroedSinceLastHighWaterMark =  [ "
                    + this.getNumberZeroedSinceLastHighWaterMark() + " ]");

            buf.append(Constants.GROUP_ALT1_SEPARATOR.val());

            buf.append(Constants.GROUP_ALT1_NAME_PREPEND.val() + " Last dates");
            buf.append("\ndateLastSubscribe                  =  [ " + this.getDateLastSubscribe() + " ]");
            buf.append("\ndateLastPublish                    =  [ " + this.getDateLastPublish() + " ]");

            buf.append(Constants.GROUP_ALT1_SEPARATOR.val());

            buf.append(Constants.GROUP_ALT1_NAME_PREPEND.val() + " History");
            for (String history : this.getSizeHistory())
            {
                buf.append("\n[ " + history + " ]");
            }

            buf.append(Constants.GROUP_ALT1_SEPARATOR.val());
            buf.append("\n");
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "toString()");
        }

        return buf.toString();

    }

    /**
     * Reset the history of this queue.
     */
    @Override
    public void resetQueueHistory()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "resetQueueHistory()");
        }
        // Resets statistics only; messages already in the queue are kept.
        synchronized (queueOfMessages)
        {
            // With the mark at 0, the next publish always sets a new mark.
            highWaterMark = 0;
            totalObjects = 0;
            sizeHistory.clear();

            totalObjectsSinceLastHighWaterMark = 0;
            numberZeroedSinceLastHighWaterMark = 0;
            resetLastZeroedToNow();
            resetLastHighWaterMarkToNow();
            resetLastSubscribeToNow();
            resetLastPublishToNow();
            // Burst timing restarts at reset, even if messages are still queued.
            resetFirstSubscribeSinceLastZeroedToNow();
            setTotalObjectsOfCurrentBurst(0);
            setHighWaterMarkStillIncreasing(true);
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "resetQueueHistory()");
        }

    }

    @Override
    public long getTotalObjectsSinceLastHighWaterMark()
    {
        return totalObjectsSinceLastHighWaterMark;
    }

    @Override
    public int getHighWaterMark()
    {
        return highWaterMark;
    }

    /**
     * Setters write without taking the queueOfMessages lock.
     */
    public void setHighWaterMark(int highWaterMark)
    {
        this.highWaterMark = highWaterMark;
    }

    /**
     * Locks this, not queueOfMessages, and returns the internal list itself, so callers see later
     * entries and can change it.
     */
    @Override
    public synchronized List<String> getSizeHistory()
    {
        return sizeHistory;
    }

    @Override
    public long getTotalObjects()
    {
        return totalObjects;
    }

    public void setTotalObjects(long totalObjects)
    {
        this.totalObjects = totalObjects;
    }

    @Override
    public long getNumberZeroedSinceLastHighWaterMark()
    {
        return numberZeroedSinceLastHighWaterMark;
    }

    public void setNumberZeroedSinceLastHighWaterMark(long numberZeroedSinceLastHighWaterMark)
    {
        this.numberZeroedSinceLastHighWaterMark = numberZeroedSinceLastHighWaterMark;
    }

    public void setTotalObjectsSinceLastHighWaterMark(long totalObjectsSinceLastHighWaterMark)
    {
        this.totalObjectsSinceLastHighWaterMark = totalObjectsSinceLastHighWaterMark;
    }

    /**
     * Private alias of getHighWaterMarkStillIncreasing, which is the method exposed through the
     * MXBean.
     */
    private boolean isHighWaterMarkStillIncreasing()
    {
        return highWaterMarkStillIncreasing;
    }

    @Override
    public boolean getHighWaterMarkStillIncreasing()
    {
        return highWaterMarkStillIncreasing;
    }

    private void setHighWaterMarkStillIncreasing(boolean highWaterMarkStillIncreasing)
    {
        this.highWaterMarkStillIncreasing = highWaterMarkStillIncreasing;
    }

    /**
     * @return the totalObjectsOfCurrentBurst
     */
    public long getTotalObjectsOfCurrentBurst()
    {
        return totalObjectsOfCurrentBurst;
    }

    /**
     * @param totalObjectsOfCurrentBurst
     *            the totalObjectsOfCurrentBurst to set
     */
    public void setTotalObjectsOfCurrentBurst(long totalObjectsOfCurrentBurst)
    {
        this.totalObjectsOfCurrentBurst = totalObjectsOfCurrentBurst;
    }

    /**
     * @return the performanceStatistics
     */
    private PerformanceStatistics getPerformanceStatistics()
    {
        return performanceStatistics;
    }

    /**
     * @return the internalTestingSleepCongestion
     */
    public long getInternalTestingSleepCongestion()
    {
        return internalTestingSleepCongestion;
    }

    /**
     * @param internalTestingSleepCongestion
     *            the internalTestingSleepCongestion to set
     */
    public void setInternalTestingSleepCongestion(long internalTestingSleepCongestion)
    {
        this.internalTestingSleepCongestion = internalTestingSleepCongestion;
    }

    /**
     * @return the lastZeroedNano
     */
    private final double getLastZeroedNano()
    {
        return lastZeroedNano;
    }

    /**
     * @return the lastHighWaterMarkCalendar
     */
    private final Calendar getLastHighWaterMarkCalendar()
    {
        return lastHighWaterMarkCalendar;
    }

    /**
     * @return the lastZeroedMillis
     */
    private final long getLastZeroedMillis()
    {
        return lastZeroedMillis;
    }

    /**
     * @return the lastSubscribeMillis
     */
    private final long getLastSubscribeMillis()
    {
        return lastSubscribeMillis;
    }

    /**
     * @return the lastPublishMillis
     */
    private final long getLastPublishMillis()
    {
        return lastPublishMillis;
    }

    /**
     * @return the firstSubscribeSinceLastZeroedNano
     */
    private final double getFirstSubscribeSinceLastZeroedNano()
    {
        return firstSubscribeSinceLastZeroedNano;
    }

    /**
     * Timestamp helper for last subscribe.
     */
    private final void resetLastSubscribeToNow()
    {
        lastSubscribeMillis = System.currentTimeMillis();
    }

    /**
     * Timestamp helper for the first subscribe since we have now a non zero size.
     */
    private final void resetFirstSubscribeSinceLastZeroedToNow()
    {
        firstSubscribeSinceLastZeroedNano = System.nanoTime();
    }

    /**
     * Timestamp helper for last publish.
     */
    private final void resetLastPublishToNow()
    {
        lastPublishMillis = System.currentTimeMillis();
    }

    /**
     * Timestamp helper for last zeroed queue.
     */
    private final void resetLastZeroedToNow()
    {
        lastZeroedMillis = System.currentTimeMillis();
        // Both clocks are captured together: milliseconds for the readable date, nanoseconds for
        // the burst duration.
        lastZeroedNano = System.nanoTime();
    }

    /**
     * Timestamp helper for last high water mark change.
     */
    private final void resetLastHighWaterMarkToNow()
    {
        lastHighWaterMarkCalendar = GregorianCalendar.getInstance();
    }

    /**
     * This method returns a readable date of the last high water mark.
     */
    @Override
    public String getDateLastHighWaterMark()
    {
        return DateTimeUtil.toString(getDateLastHighWaterMarkAsTimeStamp(), DISPLAY_DATE_FORMAT);
    }

    /**
     * This method returns a readable date of the last subscribe.
     */
    @Override
    public String getDateLastSubscribe()
    {
        return DateTimeUtil.toString(getDateLastSubscribeAsTimeStamp(), DISPLAY_DATE_FORMAT);
    }

    /**
     * This method returns a readable date of the last publish.
     */
    @Override
    public String getDateLastPublish()
    {
        return DateTimeUtil.toString(getDateLastPublishAsTimeStamp(), DISPLAY_DATE_FORMAT);
    }

    /**
     * This method returns a readable date of the last zeroed queue.
     */
    @Override
    public String getDateLastZeroed()
    {
        return DateTimeUtil.toString(getDateLastZeroedAsTimeStamp(), DISPLAY_DATE_FORMAT);
    }

    /**
     * This method returns a timestamp of the last publish.
     */
    public long getDateLastPublishAsTimeStamp()
    {
        return getLastPublishMillis();
    }

    /**
     * This method returns a timestamp of the last zeroed queue.
     */
    public long getDateLastZeroedAsTimeStamp()
    {
        return getLastZeroedMillis();
    }

    /**
     * This method returns a timestamp of the last high water mark.
     */
    public long getDateLastHighWaterMarkAsTimeStamp()
    {
        return getLastHighWaterMarkCalendar().getTimeInMillis();
    }

    /**
     * This method returns a timestamp of the last subscribe.
     */
    public long getDateLastSubscribeAsTimeStamp()
    {
        return getLastSubscribeMillis();
    }

}
