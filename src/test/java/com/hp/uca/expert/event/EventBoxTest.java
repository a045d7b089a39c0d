/*
 * Exercises EventBox and EventUtils, which wrap an event as its class name plus the event's own
 * marshalled text. The box helper builds each test box from an Alarm whose custom "city" field
 * holds the text under test, so every round trip can be checked by reading that field back. The
 * tests cover single boxes, one-element Events documents written to a string and to a file,
 * repeated round trips from several threads, parse failures, and splitting a target value pack of
 * the form "name##flow".
 */
package com.hp.uca.expert.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.ConcurrentRun;
import com.hp.uca.expert.alarm.Alarm;
import com.hp.uca.expert.event.exception.EventException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.xml.bind.JAXBException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventBoxTest {

	/**
	 * TemporaryFolder gives each test a fresh directory for the files it writes and deletes it
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The class name is Alarm and the event string is the marshalled alarm with identifier "a1"
	 * and the given city, so extractEvent can rebuild it.
	 */
	private static EventBox box(String text) {
		Alarm alarm = new Alarm();
		alarm.setIdentifier("a1");
		alarm.setCustomFieldValue("city", text);
		EventBox box = new EventBox();
		box.setEventClassName(Alarm.class.getName());
		box.setEventString(alarm.marshal());
		return box;
	}

	@Test
	public void boxMarshalUnmarshalAndExtract() throws Exception {
		EventBox box = box("Paris");
		// Static marshal, then unmarshal from UTF-8 bytes; extractEvent and
		// extractEventFromEventBox must both rebuild the same alarm.
		EventBox back = EventBox.unmarshal(new ByteArrayInputStream(EventBox.marshal(box).getBytes(StandardCharsets.UTF_8)));
		assertEquals(Alarm.class.getName(), back.getEventClassName());
		assertEquals("Paris", ((Alarm) back.extractEvent()).getCustomFieldValue("city"));
		assertEquals("a1", EventBox.extractEventFromEventBox(back).getIdentifier());

		// The instance marshal must also produce a document that unmarshal accepts.
		EventBox fromDocument = EventBox.unmarshal(new ByteArrayInputStream(box.marshal().getBytes(StandardCharsets.UTF_8)));
		assertEquals("Paris", ((Alarm) fromDocument.extractEvent()).getCustomFieldValue("city"));

		// Once the class name no longer matches the event string, extractEvent returns null
		// instead of throwing.
		box.setEventClassName(String.class.getName());
		assertNull(box.extractEvent());
		try {
			// Truncated XML makes EventBox.unmarshal throw JAXBException itself, whereas
			// EventUtils wraps it in EventException.
			EventBox.unmarshal(new ByteArrayInputStream("<EventBox".getBytes(StandardCharsets.UTF_8)));
			fail();
		} catch (JAXBException expected) {
		}
	}

	@Test
	public void nonAsciiTextSurvivesTheEventsRoundTrip() throws Exception {
		// "Zürich €" has non-ASCII characters, one of them outside Latin-1, so a wrong charset in
		// marshal, unmarshal or file loading would change the city value.
		String xml = EventUtils.createAndMarshalAOneElementEventsObject(box("Zürich €"));
		Events events = EventUtils.unmarshalEvents(xml);
		assertEquals(1, events.getEventBoxBase().size());
		Alarm alarm = (Alarm) EventBox.extractEventFromEventBox(events.getEventBoxBase().get(0));
		assertEquals("Zürich €", alarm.getCustomFieldValue("city"));

		File file = tmp.newFile("events.xml");
		Files.write(file.toPath(), EventUtils.marshal(events).getBytes(StandardCharsets.UTF_8));
		assertEquals(Alarm.class.getName(), EventUtils.loadFromFile(file).getEventBoxBase().get(0).getEventClassName());
	}

	@Test
	public void threadsMarshalAndReadEventsAtOnce() throws Exception {
		// The test expects an empty list back after four threads, each with its own city text, run
		// 300 marshal and unmarshal round trips.
		assertEquals(Collections.emptyList(), ConcurrentRun.inThreads(4, thread -> {
			EventBox box = box("city" + thread);
			for (int i = 0; i < 300; i++) {
				Events events = EventUtils.unmarshalEvents(EventUtils.createAndMarshalAOneElementEventsObject(box));
				// The event string must come back unchanged on every pass, even with the other
				// threads making the same calls at once.
				assertEquals(box.getEventString(), events.getEventBoxBase().get(0).getEventString());
			}
		}));
	}

	@Test
	public void badXmlGivesEventExceptionWithCause() throws Exception {
		try {
			// EventUtils wraps parse failures from a string or a file in EventException and keeps
			// the JAXBException as the cause.
			EventUtils.unmarshalEvents("<Events><unclosed>");
			fail();
		} catch (EventException expected) {
			assertTrue(expected.getCause() instanceof JAXBException);
		}
		File file = tmp.newFile("bad.xml");
		Files.write(file.toPath(), "not xml".getBytes(StandardCharsets.UTF_8));
		try {
			EventUtils.loadFromFile(file);
			fail();
		} catch (EventException expected) {
			assertTrue(expected.getCause() instanceof JAXBException);
		}
	}

	@Test
	public void valuePackAndFlowName() {
		DefaultEvent event = new EventTest.PingEvent();
		event.setTargetValuePack("vp##flow");
		// "vp##flow" splits on "##" into value pack "vp" and flow "flow".
		String[] split = EventUtils.splitValuePackNameAndFlowName(event);
		assertEquals("vp", split[0]);
		assertEquals("flow", split[1]);
		// With no separator the flow slot is null, and null input gives a null value pack name but
		// still returns an array.
		assertNull(EventUtils.splitValuePackNameAndFlowName("vp")[1]);
		assertNull(EventUtils.splitValuePackNameAndFlowName((String) null)[0]);
	}
}
