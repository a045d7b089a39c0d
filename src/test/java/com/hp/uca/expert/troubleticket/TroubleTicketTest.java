/*
 * Tests TroubleTicket and its change events: XML round trips, field lookup by name or by constant,
 * cloning, ChangeOfAttribute lists whose old and new values keep their types, and toString
 * formats. The ticket helper sets summary, priority, closed time, impacted entities, one group and
 * one custom field, so each kind of field can be checked after a round trip. The change helper
 * builds one named change with its old and new values.
 */
package com.hp.uca.expert.troubleticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.expert.alarm.UnknowEventFieldException;
import com.hp.uca.expert.troubleticket.event.TicketIsClosedEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class TroubleTicketTest {

	private static TroubleTicket ticket() {
		TroubleTicket ticket = new TroubleTicket("tt1");
		ticket.setSummary("fiber cut");
		ticket.setPriority(TroubleTicketPriority.Major);
		ticket.setClosedTimestamp(2000L);
		ticket.setImpactedEntities(Arrays.asList("e1", "e2"));
		ticket.setGroupInfo(new HashSet<TroubleTicketGroupInfo>(Collections.singleton(new TroubleTicketGroupInfo(true, "g1"))));
		ticket.setCustomFields(Collections.singletonMap("region", "north"));
		return ticket;
	}

	private static ChangeOfAttribute change(String name, java.io.Serializable oldValue, java.io.Serializable newValue) {
		ChangeOfAttribute change = new ChangeOfAttribute();
		change.setName(name);
		change.setOldValue(oldValue);
		change.setNewValue(newValue);
		return change;
	}

	@Test
	public void ticketMarshalFieldsAndClone() throws Exception {
		TroubleTicket back = TroubleTicket.unmarshal(ticket().marshal());
		assertEquals("tt1", back.getIdentifier());
		// Status was never set, yet the ticket comes back with status New.
		assertEquals(TroubleTicketStatus.New, back.getStatus());
		assertEquals(Arrays.asList("e1", "e2"), back.getImpactedEntities());
		assertEquals("g1", back.getGroupInfo().iterator().next().getGroupKey());
		// getStringField also finds custom fields such as "region", and returns the priority enum
		// by its name.
		assertEquals("north", back.getStringField("region"));
		assertEquals("Major", back.getStringField(TroubleTicket.PRIORITY));
		assertEquals("fiber cut", back.getStringField(TroubleTicket.SUMMARY));
		// getDateField returns an XMLGregorianCalendar, and the 2000 ms set earlier converts back
		// to the same millisecond count.
		assertEquals(2000L, back.getDateField(TroubleTicket.CLOSED_TIME_STAMP).toGregorianCalendar().getTimeInMillis());
		try {
			back.getStringField("unknown");
			fail();
		} catch (UnknowEventFieldException expected) {
		}
		// Both an unknown name and a known field that is not a date throw
		// UnknowEventFieldException.
		try {
			back.getDateField(TroubleTicket.SUMMARY);
			fail();
		} catch (UnknowEventFieldException expected) {
		}

		// clone copies the impacted entities and group info into new collections, so adding "e3"
		// leaves the original with two entries, yet the two tickets stay equal.
		TroubleTicket clone = back.clone();
		clone.getImpactedEntities().add("e3");
		assertEquals(2, back.getImpactedEntities().size());
		assertNotSame(back.getGroupInfo(), clone.getGroupInfo());
		assertEquals(back, clone);
	}

	@Test
	public void changeEventsCarryTypedValues() throws Exception {
		TroubleTicketStatusChangeEvent status = new TroubleTicketStatusChangeEvent("tt1");
		status.setChangeSet(Arrays.asList(change("status", TroubleTicketStatus.New, TroubleTicketStatus.Closed)));
		// After unmarshal the new value is still a TroubleTicketStatus enum, not its text.
		ChangeOfAttribute statusBack = TroubleTicketStatusChangeEvent.unmarshal(status.marshal()).getChangeSet().get(0);
		assertEquals(TroubleTicketStatus.Closed, statusBack.getNewValue());

		TroubleTicketAttributeChangeEvent attributes = new TroubleTicketAttributeChangeEvent("tt1");
		// The three changes cover enum values, a list with a null old value, and plain strings;
		// each must come back with its type and nulls intact.
		attributes.setChangeSet(Arrays.asList(change("priority", TroubleTicketPriority.Minor, TroubleTicketPriority.Critical),
				change("relatedAlarms", null, new java.util.ArrayList<String>(Arrays.asList("a1", "a2"))),
				change("summary", "old", "new")));
		List<ChangeOfAttribute> back = TroubleTicketAttributeChangeEvent.unmarshal(attributes.toXMLString()).getChangeSet();
		assertEquals(TroubleTicketPriority.Critical, back.get(0).getNewValue());
		assertEquals(Arrays.asList("a1", "a2"), back.get(1).getNewValue());
		assertEquals(null, back.get(1).getOldValue());
		assertEquals("old", back.get(2).getOldValue());

		TroubleTicketAttributeChangeEvent clone = (TroubleTicketAttributeChangeEvent) attributes.clone();
		// clone makes new ChangeOfAttribute objects that hold the same values.
		assertNotSame(attributes.getChangeSet().get(2), clone.getChangeSet().get(2));
		assertEquals("new", clone.getChangeSet().get(2).getNewValue());

		// Delete events and sync markers keep their identifier through marshal and unmarshal.
		assertEquals("tt9", TroubleTicketDeleteEvent.unmarshal(new TroubleTicketDeleteEvent("tt9").marshal()).getIdentifier());
		SyncMarker marker = new SyncMarker();
		marker.setIdentifier("sync");
		assertEquals("sync", SyncMarker.unmarshal(marker.marshal()).getIdentifier());
	}

	@Test
	public void toStringShowsShortClassNameAndFields() {
		String ticket = ticket().toString();
		// toString starts with the short class name and "[", then lists field=value pairs.
		assertTrue(ticket, ticket.startsWith("TroubleTicket["));
		assertTrue(ticket, ticket.contains("summary=fiber cut"));
		assertTrue(ticket, ticket.contains("identifier=tt1"));

		String change = change("summary", "old", "new").toString();
		assertEquals("ChangeOfAttribute[name=summary,oldValue=old,newValue=new]", change);

		TroubleTicketDeleteEvent delete = new TroubleTicketDeleteEvent("tt1");
		assertTrue(delete.toString().startsWith("TroubleTicketDeleteEvent["));
		assertTrue(new SyncMarker().toString().startsWith("SyncMarker["));
		TroubleTicketStatusChangeEvent status = new TroubleTicketStatusChangeEvent("tt1");
		assertTrue(status.toFormattedString().startsWith("TroubleTicketStatusChangeEvent["));

		TicketIsClosedEvent closed = new TicketIsClosedEvent();
		closed.setChgOrigin("operator");
		// TicketIsClosedEvent's own field chgOrigin also shows up in toString.
		assertTrue(closed.toString().contains("chgOrigin=operator"));
	}
}
