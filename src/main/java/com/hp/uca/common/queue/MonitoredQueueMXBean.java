package com.hp.uca.common.queue;

import java.util.List;

/**
 * A basic monitoring interface dedicated to queues.
 */
public interface MonitoredQueueMXBean
{

    /**
     * Max size of the queue.
     * 
     * @return, size
     */
    int getMaxSize();

    /**
     * Current size of the queue.
     * 
     * @return, current size
     */
    int getCurrentSize();

    /**
     * Total number of processed objects (pushed) since last history reset.
     * 
     * @return, total objects
     */
    long getTotalObjects();

    /**
     * The highest size since last history reset.
     * 
     * @return, the highest size since reset
     */
    int getHighWaterMark();

    /**
     * The list of highest size. Each time there is a modification, the best size is pushed on the monitor. As long as
     * we add new elements, this list can ve very long.
     * 
     * @return, size history
     */
    List<String> getSizeHistory();

    /**
     * Clean the queue history.
     */
    void resetQueueHistory();

    /**
     * The number of times we were empty since last high water mark.
     * 
     * @return, number of zeroed
     */
    long getNumberZeroedSinceLastHighWaterMark();

    /**
     * Number of object processed since last high water mark.
     * 
     * @return, number of object since last high water mark.
     */
    long getTotalObjectsSinceLastHighWaterMark();

    /**
     * The date of best size, as a String.
     * 
     * @return, a readabale date
     */
    String getDateLastHighWaterMark();

    /**
     * The last date when someone logged and received data from the queue.
     * 
     * @return, a readable date
     */
    String getDateLastSubscribe();

    /**
     * The last date when someone logged to send data from the queue.
     * 
     * @return, a readable date
     */
    String getDateLastPublish();

    /**
     * The last date when the queue was zeroed.
     * 
     * @return, a readable date
     */
    String getDateLastZeroed();

    /**
     * Status of the highwater mark. If it is still increasing, then it is true.
     * 
     * @return, if the high water mark is increases
     */
    boolean getHighWaterMarkStillIncreasing();
}
