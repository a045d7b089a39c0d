/*
 * Tests the bounded Queue and the MonitoredQueue built on it: publishing, taking batches with or
 * without blocking, timed waits, cleaning, and the size history and statistics a monitored queue
 * records. A helper thread publishes after a delay so that a blocking subscribe on an empty queue
 * has something real to wake it.
 */
package com.hp.uca.common.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.uca.common.statistics.PerformanceStatistics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class QueueTest {

	/**
	 * Starts a thread that sleeps 200 ms and then publishes one message. If that sleep is
	 * interrupted, nothing is published, so a waiting subscriber would keep waiting.
	 */
	private static void publishLater(final Queue<String> queue, final String message) {
		new Thread(() -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
			queue.publish(message);
		}).start();
	}

	@Test
	public void publishSubscribeAndClean() throws Exception {
		Queue<String> queue = new Queue<String>(10);
		queue.publish("a");
		queue.publish("b");
		queue.publish("c");
		// DumpStats shows the current size over the capacity: three messages in a queue of 10 give
		// "( 3 / 10 )".
		assertEquals("( 3 / 10 )", queue.DumpStats());
		// The count is an upper bound, taken in publish order: asking for 2 of 3 gives a and b,
		// and asking for 5 then gives only the remaining c.
		assertEquals(Arrays.asList("a", "b"), queue.subscribe(2, false));
		assertEquals(Collections.singletonList("c"), queue.subscribe(5, true));
		// With blocking off, an empty queue gives an empty list straight away instead of waiting.
		assertEquals(Collections.emptyList(), queue.subscribe(5, false));

		publishLater(queue, "late");
		// With blocking on, the call waits about 200 ms until the delayed publish arrives, then
		// returns that single message.
		assertEquals(Collections.singletonList("late"), queue.subscribe(5, true));

		queue.publish("x");
		queue.clean();
		assertEquals(0, queue.getCurrentSize());
		// The no-argument constructor reports a maximum size of 0.
		assertEquals(0, new Queue<String>().getMaxSize());
	}

	@Test
	public void monitoredQueueStatistics() throws Exception {
		PerformanceStatistics statistics = new PerformanceStatistics();
		MonitoredQueue<Integer> queue = new MonitoredQueue<Integer>(100, statistics);
		for (int size : new int[] { 1, 2, 3 }) {
			queue.publish(size);
		}
		queue.subscribe(1, false);
		queue.publish(4); // size goes back to 3: the peak of 3 is recorded
		assertEquals(3, queue.getHighWaterMark());
		// Only the peak that ended is in the history, and its line carries both the high-water
		// mark 3 and the running total 4.
		assertEquals(1, queue.getSizeHistory().size());
		assertTrue(queue.getSizeHistory().get(0).contains("[High: 3][Total: 4]"));

		// Draining the last three records one burst in the shared statistics, counted as 4
		// objects, the total published. Emptying the queue also counts as one zeroing since the
		// high-water mark.
		assertEquals(3, queue.subscribe(10, false).size());
		assertEquals(1, statistics.getNbOfMeasure());
		assertEquals(4, statistics.getLastRate().getNbObjectDuringBurst());
		assertEquals(1, queue.getNumberZeroedSinceLastHighWaterMark());
		String report = queue.toString();
		assertTrue(report.contains("totalObjects                       =  [ 4 ]"));
		assertTrue(report.contains("[High: 3]"));

		// resetQueueHistory clears the high-water mark, the total and the size history together.
		queue.resetQueueHistory();
		assertEquals(0, queue.getHighWaterMark());
		assertEquals(0, queue.getTotalObjects());
		assertEquals(0, queue.getSizeHistory().size());
	}

	@Test
	public void interruptedPublishOnAFullQueueKeepsTheInterrupt() {
		MonitoredQueue<String> queue = new MonitoredQueue<String>(1, new PerformanceStatistics());
		queue.publish("a");
		// With capacity 1 already full, publish would block. Setting the interrupt flag first
		// makes it return without adding "b" (the total stays 1) and keep the flag set.
		// Thread.interrupted both checks the flag and clears it, so later tests on this thread do
		// not inherit it.
		Thread.currentThread().interrupt();
		queue.publish("b");
		assertTrue(Thread.interrupted());
		assertEquals(1, queue.getTotalObjects());
	}

	@Test
	public void timedSubscribeOnEmptyMonitoredQueue() throws Exception {
		MonitoredQueue<String> queue = new MonitoredQueue<String>(new PerformanceStatistics());
		long start = System.currentTimeMillis();
		// A timed subscribe on an empty queue returns an empty list only after its 150 ms. The 140
		// ms bound leaves room for clock granularity.
		List<String> none = queue.subscribe(1, true, 150L);
		assertTrue(none.isEmpty());
		assertTrue(System.currentTimeMillis() - start >= 140);

		publishLater(queue, "late");
		// A long timeout still returns as soon as the delayed message is published, not after the
		// full 5000 ms.
		assertEquals(Collections.singletonList("late"), queue.subscribe(5, true, 5000L));
		publishLater(queue, "later");
		assertEquals(Collections.singletonList("later"), queue.subscribe(5, true));
	}
}
