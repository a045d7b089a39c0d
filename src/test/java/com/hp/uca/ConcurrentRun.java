package com.hp.uca;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs one task in several threads at once, for the tests of parts that threads share.
 */
public final class ConcurrentRun {

	public interface Task {
		void run(int thread) throws Exception;
	}

	private ConcurrentRun() {
	}

	/**
	 * @return what the threads threw, failed assertions included; empty when all went well
	 */
	public static List<Throwable> inThreads(int count, final Task task) throws InterruptedException {
		final List<Throwable> failures = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread[] threads = new Thread[count];
		for (int t = 0; t < count; t++) {
			final int thread = t;
			threads[t] = new Thread(() -> {
				try {
					task.run(thread);
				} catch (Throwable e) {
					failures.add(e);
				}
			});
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		return failures;
	}
}
