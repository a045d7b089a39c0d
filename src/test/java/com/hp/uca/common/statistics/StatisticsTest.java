/*
 * Tests PerformanceStatistics, which turns bursts (a duration in nanoseconds and an object count)
 * into rates. Bursts are either given directly or timed by a startMeasure and finalizeMeasure
 * pair, and one instance is shared by several threads. Also tests AlarmSequencer, which splits an
 * hourly alarm rate into an alarm stage and a clear stage, works out how long to wait, and lowers
 * the rate when a sequence runs over.
 */
package com.hp.uca.common.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hp.uca.ConcurrentRun;

import java.util.Collections;

import org.junit.Test;

public class StatisticsTest {

	@Test
	public void ratesOfBursts() throws Exception {
		PerformanceStatistics statistics = new PerformanceStatistics();
		statistics.newBurst(2e9, 100); // 50 obj/s over 2 s
		statistics.newBurst(1e9, 200); // 200 obj/s over 1 s
		// The newest burst, at 200 obj/s, is both the last rate and the highest rate, the same
		// object.
		assertEquals(200.0, statistics.getLastRate().getObjectRate(), 1e-9);
		assertSame(statistics.getLastRate(), statistics.getHighestRate());
		// The longest burst is the first one, 2e9 ns.
		assertEquals(2e9, statistics.getLongestBurstRate().getBurstDurationNano(), 1e-3);
		// getRate spreads all objects over all burst time: 300 objects over 3 s gives 100 obj/s,
		// not the mean of 50 and 200. The consolidated rate adds up the counts, 100 + 200 = 300.
		assertEquals(100.0, statistics.getRate(), 1e-9);
		assertEquals(300, statistics.getConsolidatedRate().getNbObjectDuringBurst());
		assertEquals(2, statistics.getNbOfMeasure());
		assertTrue(statistics.getActivityPercentage() > 0);
		assertTrue(statistics.toString().contains("numberOfMeasures =  [ 2 ]"));

		// A measured burst runs from startMeasure to finalizeMeasure by the clock. A 20 ms sleep
		// is checked against 19 ms to allow for timer rounding. Each measured burst adds to the
		// measure count.
		statistics.startMeasure();
		Thread.sleep(20);
		statistics.finalizeMeasure(10);
		assertTrue(statistics.getLastRate().getBurstDurationMillis() >= 19);
		assertEquals(3, statistics.getNbOfMeasure());

		// resetRates clears both the measure count and the consolidated totals.
		statistics.resetRates();
		assertEquals(0, statistics.getNbOfMeasure());
		assertEquals(0, statistics.getConsolidatedRate().getNbObjectDuringBurst());
	}

	@Test
	public void threadsSharingOneInstance() throws Exception {
		final PerformanceStatistics statistics = new PerformanceStatistics();
		// A startMeasure from another thread in between does not restart this thread's measure.
		// The burst still spans the 50 ms sleep, so the start time is kept apart for each thread.
		statistics.startMeasure();
		Thread.sleep(50);
		Thread other = new Thread(statistics::startMeasure);
		other.start();
		other.join();
		statistics.finalizeMeasure(1);
		assertTrue(statistics.getLastRate().getBurstDurationMillis() >= 49);

		// Four threads each add 20000 one-object bursts at the same time. The run is expected to
		// return an empty list.
		assertEquals(Collections.emptyList(), ConcurrentRun.inThreads(4, thread -> {
			for (int j = 0; j < 20000; j++) {
				statistics.newBurst(1000, 1);
			}
		}));
		// 4 × 20000 concurrent bursts plus the one measured above gives 80001, so no concurrent
		// update was lost from either the count or the consolidated total.
		assertEquals(80001, statistics.getNbOfMeasure());
		assertEquals(80001, statistics.getConsolidatedRate().getNbObjectDuringBurst());
	}

	@Test
	public void sequenceDurations() {
		// 120 alarms an hour gives 3600000 / 120 = 30000 ms per sequence. 25 % of that, 7500 ms,
		// is the clear stage, and the other 22500 ms is the alarm stage.
		AlarmSequencer sequencer = new AlarmSequencer(25, 120);
		assertEquals(30000, sequencer.getFullSequenceTimeMillis());
		assertEquals(7500, sequencer.getClearedTimeMillis());
		assertEquals(22500, sequencer.getAlarmedTimeMillis());
		assertEquals("Alarm Sequence: [%Clear:  25][Al/h: 120][Alarm time:    22500][Clear time:     7500]",
				sequencer.toString());

		// With no pause between begin and end, the remaining wait in the alarm stage is that stage
		// less the measured delta. After switchingSequence, the clear stage is used in the same
		// way.
		sequencer.beginSequence();
		sequencer.endSequence();
		sequencer.computeRemainingTimeToWait();
		assertEquals(22500 - sequencer.getDeltaSequenceTimestamp(), sequencer.getRemainingTimeToWait());
		sequencer.switchingSequence();
		assertTrue(sequencer.isClearPeriod());
		sequencer.computeRemainingTimeToWait();
		assertEquals(7500 - sequencer.getDeltaSequenceTimestamp(), sequencer.getRemainingTimeToWait());

		// Out-of-range values are ignored: a 0 % clear share and 100000 alarms an hour leave 25
		// and 120 in place.
		sequencer.setClearedPercentage(0);
		sequencer.setAlarmNumberPerHour(100000);
		assertEquals(25, sequencer.getClearedPercentage());
		assertEquals(120, sequencer.getAlarmNumberPerHour());
	}

	@Test
	public void overrunLowersTheRate() throws Exception {
		AlarmSequencer sequencer = new AlarmSequencer(50, 36000); // 100 ms sequences: 50 ms alarm stage
		sequencer.beginSequence();
		// 120 ms is longer than the 50 ms alarm stage, so the sequence has run over.
		Thread.sleep(120);
		sequencer.endSequence();
		long delta = sequencer.getDeltaSequenceTimestamp();
		sequencer.computeRemainingTimeToWait();
		// The rate is divided by one more than the number of whole stages the run took. For
		// example, a delta of 120 gives 120 / 50 + 1 = 3 and a rate of 36000 / 3 = 12000 an hour.
		long factor = delta / 50 + 1;
		assertEquals(36000 / factor, sequencer.getAlarmNumberPerHour());
		// The wait uses the lowered rate: 12000 an hour gives a 300 ms sequence and a 150 ms alarm
		// stage, so 150 − 120 = 30 ms is left, which is not negative.
		assertEquals(sequencer.getAlarmedTimeMillis() - delta, sequencer.getRemainingTimeToWait());
		assertTrue(sequencer.getRemainingTimeToWait() >= 0);
	}
}
