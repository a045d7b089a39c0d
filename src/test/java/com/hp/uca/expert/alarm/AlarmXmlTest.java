/*
 * Tests how AlarmHelper turns a list of alarm objects into XML batch text, and that text into an
 * Alarms element whose mixed list keeps each entry's type and order. It also covers single-alarm
 * marshalling, legacy parent and children custom fields becoming links, saving batches to files
 * and loading them back in several forms, and the ways unreadable input is reported:
 * AlarmException from some calls, null from others.
 */
package com.hp.uca.expert.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.expert.alarm.exception.AlarmException;
import com.hp.uca.expert.alarm.internal.BeginSynchronization;
import com.hp.uca.expert.alarm.internal.EndSynchronization;
import com.hp.uca.expert.alarm.marshal.AlarmMarshallingHelper;
import com.hp.uca.expert.x733alarm.AlarmBaseInterface;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.AlarmIdentifier;
import com.hp.uca.expert.x733alarm.Alarms;
import com.hp.uca.expert.x733alarm.PerceivedSeverity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlarmXmlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds an alarm with severity MAJOR and two custom fields, so that both survive a round
	 * trip.
	 */
	private static Alarm alarm() {
		Alarm alarm = new Alarm();
		alarm.setIdentifier("a1");
		alarm.setSourceIdentifier("ems");
		alarm.setPerceivedSeverity(PerceivedSeverity.MAJOR);
		alarm.setCustomFieldValue("site", "Paris");
		alarm.setCustomFieldValue("rack", "R12");
		return alarm;
	}

	/**
	 * Builds a clearance state change naming two alarms, a1 and a2.
	 */
	private static AlarmStateChange clearance() {
		AlarmStateChange sc = new AlarmStateChange();
		sc.setIdentifier("sc1");
		for (String id : new String[] { "a1", "a2" }) {
			AlarmIdentifier identifier = new AlarmIdentifier();
			identifier.setId(id);
			sc.getClearanceAlarmIdentifierList().getAlarmIdentifier().add(identifier);
		}
		return sc;
	}

	/**
	 * Returns the Alarms element's mixed list of entries, in document order.
	 */
	private static List<AlarmBaseInterface> entries(Alarms alarms) {
		return alarms.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface();
	}

	@Test
	public void batchRoundTripKeepsCustomFieldsAndClearanceIdentifiers() throws Exception {
		// Batch text from toStringBuffer is parsed back by toAlarms. The alarm stays first and the
		// state change second.
		String xml = AlarmHelper.toStringBuffer(Arrays.asList(alarm(), clearance())).toString();
		List<AlarmBaseInterface> back = entries(AlarmHelper.toAlarms(xml));
		assertEquals(2, back.size());

		Alarm alarm = (Alarm) back.get(0);
		assertEquals("Paris", alarm.getCustomFieldValue("site"));
		assertEquals("R12", alarm.getStringField("rack"));
		assertEquals(PerceivedSeverity.MAJOR, alarm.getPerceivedSeverity());
		// The raised time and the event UUID are non-null after the round trip, although the
		// helper alarm never set them.
		assertNotNull(alarm.getAlarmRaisedTime());
		assertNotNull(alarm.getEventUuid());

		AlarmStateChange sc = (AlarmStateChange) back.get(1);
		assertTrue(sc.isValidClearanceAlarm());
		// Both clearance identifiers survive, in order.
		assertEquals("a2", sc.getClearanceAlarmIdentifierList().getAlarmIdentifier().get(1).getId());
	}

	@Test
	public void singleAlarmMarshalAndUnmarshal() throws Exception {
		// marshal and toXMLString give the same text. It can be read back by Alarm.unmarshal, by
		// AlarmCommonAttributes.unmarshal, and by the marshalling helper parsing it as an
		// AlarmCreationInterface.
		String xml = alarm().marshal();
		assertEquals(xml, alarm().toXMLString());
		assertEquals("Paris", Alarm.unmarshal(xml).getCustomFieldValue("site"));
		assertEquals("R12", ((Alarm) AlarmCommonAttributes.unmarshal(xml)).getCustomFieldValue("rack"));
		AlarmCreationInterface parsed = (AlarmCreationInterface) new AlarmMarshallingHelper().parse(xml,
				AlarmCreationInterface.class);
		assertEquals("a1", parsed.getIdentifier());
		// Unreadable input makes Alarm.unmarshal return null rather than throw.
		assertNull(Alarm.unmarshal("<not-closed"));
	}

	@Test
	public void legacyParentAndChildrenCustomFieldsBecomeLinks() throws Exception {
		Alarm legacy = alarm();
		// Custom fields named parent and children are turned into links on the way back and
		// removed from the custom fields. Other custom fields such as site are left alone.
		legacy.setCustomFieldValue("parent", "ctx:src:p1");
		legacy.setCustomFieldValue("children", "ctx:src:c1 ctx:src:c2");
		Alarm back = (Alarm) entries(AlarmHelper.toAlarms(AlarmHelper.toStringBuffer(Arrays.asList(legacy)).toString())).get(0);
		assertEquals("ctx:src:p1", back.getParents());
		assertEquals(2, back.getChildrenNumber());
		assertNull(back.getCustomFieldValue("parent"));
		assertNull(back.getCustomFieldValue("children"));
		assertEquals("Paris", back.getCustomFieldValue("site"));
	}

	@Test
	public void synchronizationMarkersInABatch() throws Exception {
		BeginSynchronization begin = new BeginSynchronization();
		EndSynchronization end = new EndSynchronization();
		// Flow statuses are kept by flow name. The clone has its own copy, so changing it leaves
		// the original at "done".
		end.setFlowStatus("flow1", "done");
		assertEquals("done", end.getFlowStatus("flow1"));
		EndSynchronization endClone = end.clone();
		endClone.setFlowStatus("flow1", "again");
		assertEquals("done", end.getFlowStatus("flow1"));
		assertEquals("again", endClone.getFlowStatus("flow1"));
		// A BeginSynchronization has a fixed identifier, yet reading "identifier" by field name
		// gives null.
		assertEquals("BeginSynchronization", begin.getIdentifier());
		assertTrue(begin.isBeginOfSynchronization());
		assertFalse(begin.isEndOfSynchronization());
		assertNull(begin.getStringField("identifier"));

		// Begin and end markers keep their types and positions around the alarm in a batch. The
		// end marker's fixed identifier survives.
		String xml = AlarmHelper.toStringBuffer(Arrays.asList(begin, alarm(), end)).toString();
		List<AlarmBaseInterface> back = entries(AlarmHelper.toAlarms(xml));
		assertTrue(back.get(0) instanceof BeginSynchronization);
		assertTrue(back.get(0).isBeginOfSynchronization());
		assertTrue(back.get(2) instanceof EndSynchronization);
		assertTrue(back.get(2).isEndOfSynchronization());
		assertEquals("EndSynchronization", back.get(2).getIdentifier());
	}

	@Test
	public void batchFiles() throws Exception {
		Alarms alarms = AlarmHelper.toAlarms(AlarmHelper.toStringBuffer(Arrays.asList(alarm(), clearance())).toString());
		File file = tmp.newFile("alarms.xml");
		// A saved file can be read back as an Alarms element, as a collection, or as text.
		// getAlarmSetFromFile splits it into one buffer per entry, and each buffer parses on its
		// own as a one-entry batch.
		AlarmHelper.saveToFile(alarms, file);

		assertEquals(2, entries(AlarmHelper.loadFromFile(file)).size());
		Collection<AlarmCommon> collection = AlarmHelper.loadFromFileAsCollection(file);
		assertEquals(2, collection.size());
		assertTrue(AlarmHelper.getAlarmsFromFile(file).toString().contains("customField"));
		StringBuffer[] set = AlarmHelper.getAlarmSetFromFile(file);
		assertEquals(2, set.length);
		assertEquals(1, entries(AlarmHelper.toAlarms(set[1].toString())).size());

		File empty = tmp.newFile("empty.xml");
		// A file holding an empty Alarms gives null from loadFromFileAsCollection, not an empty
		// collection.
		AlarmHelper.saveToFile(new Alarms(), empty);
		assertNull(AlarmHelper.loadFromFileAsCollection(empty));
	}

	@Test
	public void unreadableBatches() throws Exception {
		try {
			// Text cut off mid-tag, or a file of non-XML, makes toAlarms and loadFromFile throw
			// AlarmException. getAlarmsFromFile and getAlarmSetFromFile return null instead.
			AlarmHelper.toAlarms("<Alarms");
			fail();
		} catch (AlarmException expected) {
		}
		File bad = tmp.newFile("bad.xml");
		Files.write(bad.toPath(), "garbage".getBytes(StandardCharsets.UTF_8));
		try {
			AlarmHelper.loadFromFile(bad);
			fail();
		} catch (AlarmException expected) {
		}
		assertNull(AlarmHelper.getAlarmsFromFile(bad));
		assertNull(AlarmHelper.getAlarmSetFromFile(bad));
	}

	@Test
	public void saveThatCannotBeFinishedIsReported() throws Exception {
		// /dev/full takes the open but fails every write: here the buffered alarms, at close
		Assume.assumeTrue(new File("/dev/full").canWrite());
		Alarms alarms = AlarmHelper.toAlarms(AlarmHelper.toStringBuffer(Arrays.asList(alarm())).toString());
		try {
			// The write fails only when the buffered alarms are flushed at close, and that failure
			// must still reach the caller as AlarmException.
			AlarmHelper.saveToFile(alarms, new File("/dev/full"));
			fail("the alarms could not be written");
		} catch (AlarmException expected) {
		}
	}
}
