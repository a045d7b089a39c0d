/*
 * Tests MarshallingBundle, which joins a root class, an object factory and an optional unmarshal
 * listener into one unit that marshals and unmarshals, and the helpers that hold ready-made
 * bundles for alarms, events and trouble tickets. Bundles are built either from class names, which
 * the bundle must load, or from Class objects. Malformed XML raises BundleParsingException and an
 * unloadable class raises BundleInitializationException. A document that declares an external
 * entity must unmarshal with that entity left empty rather than filled with the referenced file's
 * text.
 */
package com.hp.uca.expert.marshal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.expert.alarm.Alarm;
import com.hp.uca.expert.alarm.AlarmObjectFactory;
import com.hp.uca.expert.alarm.marshal.AlarmMarshallingHelper;
import com.hp.uca.expert.alarm.marshal.UnmarshalListener;
import com.hp.uca.expert.event.EventBox;
import com.hp.uca.expert.event.Events;
import com.hp.uca.expert.event.marshal.EventMarshallingHelper;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;
import com.hp.uca.expert.troubleticket.TroubleTicket;
import com.hp.uca.expert.troubleticket.jaxb.TroubleTicketMarshallingHelper;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.Alarms;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class MarshallingBundleTest {

	@Test
	public void bundleByClassNamesRoundTrip() throws Exception {
		// Built from class names, so the bundle loads all three classes itself and the listener
		// takes part in unmarshal.
		MarshallingBundle bundle = new MarshallingBundle(Alarms.class.getName(), AlarmObjectFactory.class.getName(),
				UnmarshalListener.class.getName());
		Alarm alarm = new Alarm();
		alarm.setIdentifier("a1");
		Alarms alarms = new Alarms();
		alarms.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface().add(alarm);

		StringBuffer existing = new StringBuffer("<!-- batch -->");
		// The overload taking a buffer writes into it and returns that same instance; the overload
		// without one returns new output and leaves existing's leading comment in place.
		assertSame(existing, bundle.marshal(alarms, existing));
		String xml = bundle.marshal(alarms).toString();
		assertTrue(existing.toString().startsWith("<!-- batch -->"));
		Alarms back = (Alarms) bundle.unmarshal(xml);
		// the object factory makes Alarm instances, the listener fills in the raised time
		Alarm backAlarm = (Alarm) back
				.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface().get(0);
		assertEquals("a1", backAlarm.getIdentifier());
		assertTrue(backAlarm.getAlarmRaisedTime() != null);
		// No encoding was passed to the constructor, so the bundle reports the default.
		assertEquals(MarshallingBundle.DEFAULT_encodingCharacter, bundle.getEncodingCharacter());
	}

	@Test
	public void unknownClassNameIsRejected() {
		try {
			// A name that cannot be loaded gives BundleInitializationException with the
			// ClassNotFoundException as cause.
			new MarshallingBundle("com.hp.uca.NoSuchClass", AlarmObjectFactory.class.getName(), null);
			fail();
		} catch (BundleInitializationException expected) {
			assertTrue(expected.getCause() instanceof ClassNotFoundException);
		}
	}

	@Test
	public void badXmlIsRejectedAndExternalEntitiesAreNotLoaded() throws Exception {
		MarshallingBundle bundle = new MarshallingBundle(Alarms.class, AlarmObjectFactory.class, null);
		try {
			// A missing '>' makes unmarshal throw BundleParsingException.
			bundle.unmarshal("<Alarms");
			fail();
		} catch (BundleParsingException expected) {
		}
		File secret = File.createTempFile("secret", ".txt");
		secret.deleteOnExit();
		Files.write(secret.toPath(), "SECRET-42".getBytes(StandardCharsets.UTF_8));
		// The DOCTYPE binds entity e to the temp file's URI and uses it as the identifier; the
		// assertion expects an empty identifier, so the file must not be read during parsing.
		String xml = "<!DOCTYPE a:AlarmCreationInterface [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]>"
				+ "<a:AlarmCreationInterface xmlns:a=\"http://hp.com/uca/expert/x733Alarm\">"
				+ "<a:identifier>&e;</a:identifier></a:AlarmCreationInterface>";
		// The root class is AlarmCreationInterface, yet the object factory makes Alarm instances,
		// which is why the cast below works.
		MarshallingBundle alarmBundle = new MarshallingBundle(AlarmCreationInterface.class, AlarmObjectFactory.class, null);
		assertEquals("", ((Alarm) alarmBundle.unmarshal(xml)).getIdentifier());
	}

	@Test
	public void helperRegistries() throws Exception {
		AlarmMarshallingHelper alarmHelper = new AlarmMarshallingHelper();
		// retrieveBundle maps Alarm and Alarms to the helper's own bundles and rejects any other
		// class with BundleInitializationException.
		assertSame(alarmHelper.getAlarmMarshallingBundle(), alarmHelper.retrieveBundle(Alarm.class));
		assertSame(alarmHelper.getAlarmsMarshallingBundle(), alarmHelper.retrieveBundle(Alarms.class));
		try {
			alarmHelper.retrieveBundle(String.class);
			fail();
		} catch (BundleInitializationException expected) {
		}

		EventMarshallingHelper eventHelper = new EventMarshallingHelper();
		Events events = new Events();
		EventBox box = new EventBox();
		box.setEventClassName(Alarm.class.getName());
		// The event string "<x/>" must come back as the same text after the Events wrapper is
		// marshalled and parsed.
		box.setEventString("<x/>");
		events.getEventBoxBase().add(box);
		String xml = eventHelper.marshal(events).toString();
		Events back = (Events) eventHelper.parseUsingClassOfCollectedObjects(xml);
		assertEquals("<x/>", back.getEventBoxBase().get(0).getEventString());

		TroubleTicket ticket = new TroubleTicket();
		ticket.setIdentifier("tt1");
		// The shared INSTANCE marshals, and its unmarshal takes the class to build.
		String ticketXml = TroubleTicketMarshallingHelper.INSTANCE.marshal(ticket).toString();
		assertEquals("tt1", TroubleTicketMarshallingHelper.INSTANCE.unmarshal(ticketXml, TroubleTicket.class).getIdentifier());
	}
}
