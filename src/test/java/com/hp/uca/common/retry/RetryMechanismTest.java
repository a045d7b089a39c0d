/*
 * Tests RetryMechanism, whose sleep waits the current period and then makes the next period
 * longer, up to a last period. It also covers the iteration limit, a success that ends the
 * waiting, and a cancel from another thread that breaks into a sleep in progress.
 */
package com.hp.uca.common.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.common.retry.exception.CanceledByUserException;
import com.hp.uca.common.retry.exception.MaxIterationReachedException;

import org.junit.Test;

public class RetryMechanismTest {

	@Test
	public void periodsGrowUntilTheLastPeriod() throws Exception {
		// The first period is also the step: 100 → 200 → 300 after two sleeps, and the period
		// stops there at the last period 300. Each sleep adds one iteration.
		RetryMechanism retry = new RetryMechanism(100, 300);
		assertEquals(100, retry.getCurrentPeriod());
		assertTrue(retry.sleep());
		assertEquals(200, retry.getCurrentPeriod());
		assertTrue(retry.sleep());
		assertEquals(300, retry.getCurrentPeriod());
		assertEquals(2, retry.getIterationNumber());

		// resetTimer puts both the iteration count and the period back to their starting values.
		retry.resetTimer();
		assertEquals(0, retry.getIterationNumber());
		assertEquals(100, retry.getCurrentPeriod());
		// The one-argument constructor starts the period at the value it is given.
		assertEquals(5000, new RetryMechanism(5000).getCurrentPeriod());
	}

	@Test
	public void maxIterations() throws Exception {
		RetryMechanism retry = new RetryMechanism(10);
		// With a limit of 1, two sleeps still succeed, after which the limit reports reached and a
		// third sleep throws MaxIterationReachedException instead of waiting.
		retry.setMaxIterationNumber(1);
		assertTrue(retry.sleep());
		assertTrue(retry.sleep());
		assertTrue(retry.isMaxIterationReached());
		try {
			retry.sleep();
			fail();
		} catch (MaxIterationReachedException expected) {
		}
	}

	@Test
	public void successStopsTheWaiting() throws Exception {
		RetryMechanism retry = new RetryMechanism(10);
		retry.sleep();
		// After a success is reported, sleep returns false at once (well under the 10 ms period
		// plus slack) and the iteration count is back to 0. reset re-arms it, so the next sleep
		// waits and returns true again.
		retry.displayRetrySuccess();
		long start = System.currentTimeMillis();
		assertFalse(retry.sleep());
		assertTrue(System.currentTimeMillis() - start < 50);
		assertEquals(0, retry.getIterationNumber());
		retry.reset();
		assertTrue(retry.sleep());
	}

	@Test
	public void cancelEndsAWaitingSleep() throws Exception {
		// The 2000 ms period is far longer than the 300 ms before cancelTimer runs, so a sleep
		// that ends within 1500 ms by throwing CanceledByUserException shows that the cancel woke
		// it.
		final RetryMechanism retry = new RetryMechanism(2000);
		Thread canceller = new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
			retry.cancelTimer();
		});
		canceller.start();
		long start = System.currentTimeMillis();
		try {
			retry.sleep();
			fail("sleep() returned after " + (System.currentTimeMillis() - start) + " ms");
		} catch (CanceledByUserException expected) {
			assertTrue(System.currentTimeMillis() - start < 1500);
		}
		// join waits for the canceller thread so it cannot outlive the test.
		canceller.join();
	}
}
