/*
 * Tests the DefaultEvent behaviour that user events inherit: orchestra data per scenario, clone
 * and copy semantics, equality, field lookup by name, and building a Signature from the filters an
 * event passed. PingEvent is the minimal subclass used as the event under test, and ping gives
 * every instance the same value pack and event time, so only the identifier tells two apart. The
 * signature tests fill passingFiltersTags and passingFiltersParams keyed by filter name, then
 * check how the Signature constructor merges the entries across filters and when it refuses them.
 */
package com.hp.uca.expert.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.expert.alarm.Alarm;
import com.hp.uca.expert.event.signature.OrchestrationType;
import com.hp.uca.expert.event.signature.Signature;
import com.hp.uca.expert.orchestra.OrchestraException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

public class EventTest {

	/** A user event, as scenarios define them. */
	public static class PingEvent extends DefaultEvent {
		private static final long serialVersionUID = 1L;
	}

	private static PingEvent ping(String id) {
		PingEvent event = new PingEvent();
		event.setIdentifier(id);
		event.setTargetValuePack("vp##flow");
		event.setEventTime(1234L);
		return event;
	}

	/**
	 * Takes alternating key and value arguments; an odd count throws
	 * ArrayIndexOutOfBoundsException when it reaches the last key.
	 */
	private static Map<String, String> params(String... keyValues) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@Test
	public void orchestraDataCloneAndEquality() throws Exception {
		PingEvent event = ping("e1");
		try {
			// getOrchestraData throws OrchestraException for a scenario with no data, both before
			// any data exists and after another scenario adds some.
			event.getOrchestraData("scenario");
			fail("no orchestra data yet");
		} catch (OrchestraException expected) {
		}
		ArrayList<String> data = new ArrayList<String>(Collections.singletonList("x"));
		event.addOrchestraData(Collections.<String, Serializable>singletonMap("scenario", data));
		// Changing the list after adding it must not change what the event returns, so the event
		// keeps its own copy of the value.
		data.add("changed after add");
		assertEquals(Collections.singletonList("x"), event.getOrchestraData("scenario"));
		try {
			event.getOrchestraData("other");
			fail("the other scenario added nothing");
		} catch (OrchestraException expected) {
		}

		event.getPassingFilters().add("f1");
		// The clone must be equal, with the same hash code and UUID, yet hold a separate
		// passing-filters collection.
		PingEvent clone = (PingEvent) event.clone();
		assertEquals(event, clone);
		assertEquals(event.hashCode(), clone.hashCode());
		assertEquals(event.getEventUuid(), clone.getEventUuid());
		assertEquals(1234L, clone.getTimeInMilliseconds());
		assertEquals(Collections.singletonList("x"), clone.getOrchestraData("scenario"));
		assertNotSame(event.getPassingFilters(), clone.getPassingFilters());
		assertNotEquals(event, ping("e2"));
		assertNotEquals(event, new Alarm());

		UUID before = clone.getEventUuid();
		clone.setConvergenceComplete(false);
		// resetUuidAndClearOrchestraData gives the clone a new UUID, empties its orchestra data
		// and sets convergenceComplete back to true, while the original keeps its scenario data.
		clone.resetUuidAndClearOrchestraData();
		assertNotEquals(before, clone.getEventUuid());
		assertTrue(clone.isConvergenceComplete());
		assertTrue(clone.getOrchestraData().isEmpty());
		assertEquals(Collections.singletonList("x"), event.getOrchestraData("scenario"));

		assertEquals("e1", event.getStringField("identifier"));
		// Field lookup by name works both on the instance and through the static BasicEvent helper
		// that takes the event.
		assertEquals("vp##flow", BasicEvent.getStringField(event, "targetValuePack"));
		assertTrue(event.toFormattedString().contains("f1"));
	}

	@Test
	public void copiesKeepIdentityAndOwnTheirOrchestraData() throws Exception {
		PingEvent event = ping("e1");
		event.setSourceIdentifier("src");
		// The copy constructor carries over identifier, value pack, source identifier and event
		// time.
		DefaultEvent copy = new DefaultEvent(event);
		assertEquals("e1", copy.getIdentifier());
		assertEquals("vp##flow", copy.getTargetValuePack());
		assertEquals("src", copy.getSourceIdentifier());
		assertEquals(1234L, copy.getEventTime());

		event.toFormattedString(); // creates the empty orchestra data map
		// Even with the map already created on the original, the clone gets its own map, so data
		// added to the clone leaves the original empty.
		PingEvent clone = (PingEvent) event.clone();
		clone.addOrchestraData(Collections.<String, Serializable>singletonMap("scenario", "x"));
		assertTrue(event.getOrchestraData().isEmpty());
	}

	@Test
	public void signatureMergesFilterTagsAndParameters() {
		PingEvent event = ping("e1");
		event.getPassingFiltersTags().put("f1", new HashSet<String>(Collections.singleton("t1")));
		event.getPassingFiltersTags().put("f2", new HashSet<String>(Collections.singleton("t2")));
		event.getPassingFiltersParams().put("f1", params(Signature.FILTER_PARAMETER_PATTERN_ID, "P1", "color", "red"));
		event.getPassingFiltersParams().put("f2", params(Signature.FILTER_PARAMETER_PATTERN_ID, "P1",
				Signature.FILTER_PARAMETER_ORCHESTRATION_TYPE, "AutomationEvent"));

		// Both filters give pattern id P1, so the signature takes P1, and f2 supplies the
		// orchestration type. Tags t1 and t2 are merged into one set. Only parameters other than
		// pattern id and orchestration type are inherited, which here leaves color=red.
		Signature signature = new Signature(event);
		assertEquals("P1", signature.getPatternId());
		assertEquals(OrchestrationType.AutomationEvent, signature.getOrchestrationType());
		assertEquals(new HashSet<String>(java.util.Arrays.asList("t1", "t2")), signature.getInheritedTags());
		assertEquals(params("color", "red"), signature.getInheritedParameters());

		event.setSignature(signature);
		assertEquals("P1", event.getPatternId());

		// With no orchestration type parameter, a plain event gets RawEvent and an Alarm gets
		// NetworkAlarm.
		assertEquals(OrchestrationType.RawEvent, new Signature(ping("e2")).getOrchestrationType());
		assertEquals(OrchestrationType.NetworkAlarm, new Signature(new Alarm()).getOrchestrationType());
	}

	@Test
	public void conflictingPatternIdIsRejected() {
		PingEvent event = ping("e1");
		event.getPassingFiltersParams().put("f1", params(Signature.FILTER_PARAMETER_PATTERN_ID, "P1", "color", "red"));
		event.getPassingFiltersParams().put("f2", params(Signature.FILTER_PARAMETER_PATTERN_ID, "P2", "color", "blue"));
		// Different pattern ids, P1 and P2, make the constructor throw IllegalArgumentException
		// whose message names PatternId.
		try {
			new Signature(event);
			fail("two pattern ids");
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("PatternId"));
		}
		event.getPassingFiltersParams().get("f2").put(Signature.FILTER_PARAMETER_PATTERN_ID, "P1");
		// Once both filters agree on P1 the constructor succeeds, even though color is still red
		// in one filter and blue in the other.
		assertFalse(new Signature(event).getInheritedParameters().isEmpty());
	}
}
