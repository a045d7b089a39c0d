/*
 * Tests the Alarm model. Custom fields are set and read by name and must stay independent across
 * clone, copy constructor and serialization. Parent and child links are written as space-separated
 * "context:source:id" strings and parsed into link entries that can be looked up. The tests also
 * cover the state-change, attribute-value-change and deletion types with their copies, change
 * histories and their flags, reading fields by name, severity ranking, and the short and formatted
 * text forms.
 */
package com.hp.uca.expert.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.expert.alarm.internal.TimeStampedAttributeChangesImpl;
import com.hp.uca.expert.x733alarm.AlarmIdentifier;
import com.hp.uca.expert.x733alarm.AttributeChange;
import com.hp.uca.expert.x733alarm.CustomField;
import com.hp.uca.expert.x733alarm.CustomFields;
import com.hp.uca.expert.x733alarm.PerceivedSeverity;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.lang.SerializationUtils;
import org.junit.Test;

public class AlarmTest {

	/**
	 * Builds an alarm with an identifier, a source and one custom field, site = Paris.
	 */
	private static Alarm alarm() {
		Alarm alarm = new Alarm();
		alarm.setIdentifier("a1");
		alarm.setSourceIdentifier("ems");
		alarm.setCustomFieldValue("site", "Paris");
		return alarm;
	}

	@Test
	public void customFieldsSurviveCopies() throws Exception {
		Alarm alarm = alarm();
		// The return value tells whether a value was replaced: false when "rack" is new, true when
		// it is overwritten.
		assertFalse(alarm.setCustomFieldValue("rack", "R1"));
		assertTrue(alarm.setCustomFieldValue("rack", "R2"));
		assertEquals("R2", alarm.getCustomFieldValue("rack"));
		// getStringField also finds custom fields by name, and an unknown custom field reads as
		// null.
		assertEquals("Paris", alarm.getStringField("site"));
		assertNull(alarm.getCustomFieldValue("none"));

		// Each of the three copy routes must carry every custom field and own them. Setting site
		// on the copy leaves the original at Paris.
		for (Alarm copy : new Alarm[] { alarm.clone(), new Alarm(alarm),
				(Alarm) SerializationUtils.clone(alarm) }) {
			assertEquals("R2", copy.getCustomFieldValue("rack"));
			assertEquals("Paris", copy.getCustomFieldValue("site"));
			copy.setCustomFieldValue("site", "Lyon");
			assertEquals("Paris", alarm.getCustomFieldValue("site"));
		}

		CustomFields fields = new CustomFields();
		CustomField field = new CustomField();
		field.setName("zone");
		field.setValue("Z9");
		fields.getCustomField().add(field);
		// setCustomFields replaces the whole set, so zone appears and the earlier site is gone.
		alarm.setCustomFields(fields);
		assertEquals("Z9", alarm.getCustomFieldValue("zone"));
		assertNull(alarm.getCustomFieldValue("site"));
	}

	@Test
	public void linksAndCopyConstructors() throws Exception {
		Alarm alarm = alarm();
		// The id keeps everything after the second colon, so "ctx2:src:c3:x" has id c3:x.
		// addChildren adds to the existing list, giving three children.
		alarm.setChildren("ctx:src:c1 ctx:other:c2");
		alarm.setParents("ctx:src:p1");
		alarm.addChildren("ctx2:src:c3:x");

		assertEquals(3, alarm.getChildrenNumber());
		assertEquals(1, alarm.getParentsNumber());
		assertTrue(alarm.isParentOf("c2"));
		assertTrue(alarm.isChildOf("p1"));
		// By context, "ctx" matches c1 and c2 but not the ctx2 link. By source, "src" matches c1
		// and c3:x, in the order they were added.
		assertEquals(2, alarm.getChildrenInfoByContext("ctx").size());
		assertEquals(2, alarm.getChildrenInfoBySource("src").size());
		assertEquals("c3:x", alarm.getChildrenInfoBySource("src").get(1).getAlarmId());
		assertEquals("ctx", alarm.getParentsInfoByAlarmId("p1").getContext());
		// A lookup with an unknown id gives null.
		assertNull(alarm.getChildrenInfoByAlarmId("nope"));

		Alarm copy = new Alarm(alarm);
		assertEquals(3, copy.getChildrenNumber());
		// The copy keeps the parents string as written and reports having parents.
		assertEquals("ctx:src:p1", copy.getParents());
		assertTrue(copy.hasParents());

		AlarmStateChange sc = new AlarmStateChange();
		sc.setChildren("ctx:src:c1");
		sc.setParents("ctx:src:p1 ctx:src:p2");
		// The AlarmStateChange copy constructor carries the link lists as well: 1 child and 2
		// parents.
		AlarmStateChange scCopy = new AlarmStateChange(sc);
		assertEquals(1, scCopy.getChildrenNumber());
		assertEquals(2, scCopy.getParentsNumber());

		// Setting links from entries rebuilds the string by joining each entry's parts with colons
		// in argument order: "c:s:i".
		copy.setChildrenAsChildrenInfo(Arrays.asList(new AlarmAssoInfo("c", "s", "i")));
		assertEquals("c:s:i", copy.getChildren());
	}

	@Test
	public void linksAddedToAFreshAlarm() {
		// Links can be added to an alarm that has none yet, and a well-formed entry has no format
		// error.
		Alarm alarm = new Alarm();
		alarm.addChildren("ctx:src:c1");
		alarm.addParents("ctx:src:p1");
		assertEquals(1, alarm.getChildrenNumber());
		assertFalse(alarm.getChildrenInfo().get(0).getFormatError());
		assertEquals(1, alarm.getParentsNumber());
		assertEquals("p1", alarm.getParentsInfo().get(0).getAlarmId());
	}

	@Test
	public void malformedLinkIsFlagged() {
		Alarm alarm = alarm();
		// A link with no colon is kept as one entry flagged with a format error, and its raw text
		// is preserved.
		alarm.setParents("noDelimiter");
		assertTrue(alarm.getParentsInfo().get(0).getFormatError());
		assertEquals("noDelimiter", alarm.getParentsInfo().get(0).getAlarmInfoAsString());
	}

	@Test
	public void stateChangeAttributeChangeAndDeletion() throws Exception {
		AlarmStateChange sc = new AlarmStateChange();
		// An empty state change is not a valid clearance. With an alarm identifier and a
		// perceivedSeverity change to CLEAR in place, it is.
		assertFalse(sc.isValidClearanceAlarm());
		AlarmIdentifier id = new AlarmIdentifier();
		id.setId("a1");
		sc.getClearanceAlarmIdentifierList().getAlarmIdentifier().add(id);
		AttributeChange change = new AttributeChange();
		change.setName("perceivedSeverity");
		change.setOldValue("MAJOR");
		change.setNewValue("CLEAR");
		sc.getAttributeChanges().getAttributeChange().add(change);
		assertTrue(sc.isValidClearanceAlarm());

		// The clone copies the identifier list deeply: the same id in a different object.
		AlarmStateChange clone = sc.clone();
		assertEquals("a1", clone.getClearanceAlarmIdentifierList().getAlarmIdentifier().get(0).getId());
		assertNotSame(id, clone.getClearanceAlarmIdentifierList().getAlarmIdentifier().get(0));
		assertEquals("CLEAR", new AlarmStateChange(sc).getAttributeChanges().getAttributeChange().get(0).getNewValue());

		// The AVC copy constructor keeps the attribute changes, down to the old value.
		AlarmAttributeValueChange avc = new AlarmAttributeValueChange();
		avc.setIdentifier("a1");
		avc.getAttributeChanges().getAttributeChange().add(change);
		assertEquals("MAJOR", new AlarmAttributeValueChange(avc).getAttributeChanges().getAttributeChange().get(0)
				.getOldValue());

		AlarmDeletion deletion = new AlarmDeletion();
		deletion.setIdentifier("a1");
		deletion.setAdditionalText("gone");
		// A deletion copy keeps the additional text and is equal to the original. Its identifier
		// can be read by field name.
		AlarmDeletion deletionCopy = new AlarmDeletion(deletion);
		assertEquals("gone", deletionCopy.getAdditionalText());
		assertEquals(deletion, deletionCopy);
		assertEquals("a1", deletionCopy.getStringField("identifier"));
	}

	@Test
	public void changeTracking() throws Exception {
		Alarm alarm = alarm();
		assertFalse(alarm.isHasStateChanged());
		((TimeStampedAttributeChangesImpl) alarm.getStateChanges()).add(Collections.<AttributeChange>emptyList(), 1000L);
		((TimeStampedAttributeChangesImpl) alarm.getAttributeValueChanges()).add(Collections.<AttributeChange>emptyList(), 2000L);
		assertTrue(alarm.isHasStateChanged());
		assertTrue(alarm.isHasAVCChanged());
		// The formatted text gains a state-changes section once there are changes.
		assertTrue(alarm.toFormattedString().contains(AlarmHelper.F_STATE_CHANGES));

		// The clone takes its own copy of the history. getChangesAndKeep reads it without clearing
		// it, while getChangesAndClear returns it and then empties it and resets the flag on the
		// original only, so the clone still has its change.
		Alarm clone = alarm.clone();
		assertEquals(1, clone.getStateChanges().getChangesAndKeep().size());
		assertEquals(1, alarm.getStateChanges().getChangesAndKeep().size());
		assertEquals(1000L, alarm.getStateChanges().getChangesAndClear().get(0).getTimestamp());
		assertFalse(alarm.isHasStateChanged());
		assertEquals(0, alarm.getStateChanges().getChangesAndKeep().size());
		assertTrue(clone.isHasStateChanged());

		// resetInternalFields clears the AVC flag. The state-change flag can also be set directly.
		alarm.resetInternalFields();
		assertFalse(alarm.isHasAVCChanged());
		alarm.setHasStateChanged(true);
		assertTrue(alarm.isHasStateChanged());
	}

	@Test
	public void fieldsByNameAndTextViews() throws Exception {
		Alarm alarm = alarm();
		alarm.setPerceivedSeverity(PerceivedSeverity.CRITICAL);
		alarm.setTimeInMilliseconds(1000L);
		// Fields are read by name constants. The raised time comes from setTimeInMilliseconds and
		// reads back as 1000 ms.
		assertEquals("CRITICAL", alarm.getStringField(AlarmHelper.F_PERCEIVED_SEVERITY));
		assertEquals("ems", alarm.getStringField(AlarmHelper.F_SOURCE_IDENTIFIER));
		assertEquals(1000L, alarm.getDateField(AlarmHelper.F_ALARM_RAISED_TIME).toGregorianCalendar().getTimeInMillis());
		try {
			// An unknown field name throws UnknowEventFieldException, and so does asking for a
			// non-date field as a date.
			alarm.getStringField("noSuchField");
			fail();
		} catch (UnknowEventFieldException expected) {
		}
		try {
			alarm.getDateField("identifier");
			fail();
		} catch (UnknowEventFieldException expected) {
		}

		// MAJOR outranks MINOR, and CLEAR ranks below MINOR, so MINOR wins.
		assertEquals(PerceivedSeverity.MAJOR,
				AlarmCommonAttributes.getHighestSeverity(PerceivedSeverity.MAJOR, PerceivedSeverity.MINOR));
		assertEquals(PerceivedSeverity.MINOR,
				AlarmCommonAttributes.getHighestSeverity(PerceivedSeverity.CLEAR, PerceivedSeverity.MINOR));

		// toString is a short form with id= and s=. The formatted form lists padded "name = value"
		// lines and shows custom fields as "-> name = value".
		assertTrue(alarm.toString().contains("id=a1"));
		assertTrue(alarm.toString().contains("s=CRITICAL"));
		String formatted = alarm.toFormattedString();
		assertTrue(formatted.matches("(?s).*perceivedSeverity += CRITICAL\n.*"));
		assertTrue(formatted.contains("-> site = Paris"));
	}
}
