package com.hp.uca.common.queue;

import com.hp.uca.common.trace.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for a Queue.
 */
public class Queue<theObject>
{

    /**
     * Constant for size statistics format.
     */
    private static final String DUMP_STAT_FORMAT = "( %s / %s )";

    /**
     * Package-private. MonitoredQueue declares its own LOG, which hides this one there.
     */
    static final Logger LOG = LoggerFactory.getLogger(Queue.class);

    /**
     * Queue size given as limitation.
     */
    private int maxSize;

    /**
     * Blocking queue since it represents the data structure we've build.
     */
    protected BlockingQueue<theObject> queueOfMessages;

    /**
     * Constructor with initial size for the queue
     * 
     * @param queueSize
     */
    public Queue(int queueSize)
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "Queue()", String.valueOf(queueSize));
        }

        maxSize = queueSize;
        // Fair mode hands the queue to blocked producers and consumers in FIFO order. queueSize
        // must be at least 1.
        queueOfMessages = new ArrayBlockingQueue<theObject>(maxSize, true);

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "Queue()");
        }
    }

    /**
     * Constructor
     */
    public Queue()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "Queue()");
        }

        // Unbounded, so put never blocks. maxSize stays 0.
        queueOfMessages = new LinkedBlockingQueue<theObject>();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "Queue()");
        }
    }

    /**
     * Cleaning the queue.
     */
    public void clean()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "clean()");
        }

        // Removes messages only; MonitoredQueue statistics are untouched.
        queueOfMessages.clear();

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "clean()");
        }
    }

    /**
     * Called when someone needs message from the queue.
     * 
     * @param numberOfMessages
     * @param blocking
     * @return
     * @throws InterruptedException
     */

    public List<theObject> subscribe(final int numberOfMessages, final Boolean blocking) throws InterruptedException
    {

        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "subscribe()");
        }

        ArrayList<theObject> returnedMessages = new ArrayList<theObject>();

        // Blocking mode waits for exactly one message. Otherwise up to numberOfMessages are
        // returned, possibly none.
        if (queueOfMessages.isEmpty() && blocking)
        {
            returnedMessages.add(queueOfMessages.take());
        }
        else
        {
            queueOfMessages.drainTo(returnedMessages, numberOfMessages);
        }
        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "subscribe()");
        }
        return returnedMessages;

    }

    /**
     * Add one object on the receiving list.
     * 
     * @param message
     */
    public void publish(theObject message)
    {

        if (LOG.isTraceEnabled())
        {
            LogHelper.enter(LOG, "publish()");
        }

        // put runs while holding the queueOfMessages monitor. When a bounded queue is full, other
        // publishers and every block that locks this monitor wait until space frees.
        synchronized (queueOfMessages)
        {
            try
            {
                queueOfMessages.put(message);
            }
            catch (InterruptedException e)
            {
                // On interruption the message is not enqueued; the interrupt flag is set again so
                // that the caller can see it.
                LOG.error("publish(): ", e);
                Thread.currentThread().interrupt();
            }
        }

        if (LOG.isTraceEnabled())
        {
            LogHelper.exit(LOG, "publish()");
        }
    }

    /**
     * Basic statistics (size, max size).
     * 
     * @return current count
     */
    public int getCurrentSize()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "getCurrentSize()", String.valueOf(queueOfMessages.size()));
        }

        return queueOfMessages.size();
    }

    /**
     * Get the awaited size of the queue.
     * 
     * @return expected size
     */
    public int getMaxSize()
    {
        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "getMaxSize()", String.valueOf(maxSize));
        }

        return maxSize;
    }

    /**
     * A display of the statistics, for trace only.
     * 
     * @return the string containing the statistics.
     */
    public String DumpStats()
    {

        // Example: 3 queued in a queue of 10 gives "( 3 / 10 )"; an unbounded queue shows 0 as its
        // size.
        String stats = String.format(DUMP_STAT_FORMAT, getCurrentSize(), getMaxSize());

        if (LOG.isTraceEnabled())
        {
            LogHelper.method(LOG, "DumpStats()", stats);
        }

        return stats;
    }
}
