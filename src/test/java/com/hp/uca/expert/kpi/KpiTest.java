/*
 * Covers the KPI and state value objects: StateBase status, cloning and copy rules, and XML round
 * trips for Kpi, Availability and HighAvailability, including from several threads at once. It
 * also checks VariableContainer's typed getters and how ScenarioDescription splits a
 * "name-version" value pack. The poi helper returns a topology point with fixed context and type,
 * whose toString lets formatted output be searched for its reference.
 */
package com.hp.uca.expert.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.uca.ConcurrentRun;
import com.hp.uca.expert.localvariable.VariableContainer;
import com.hp.uca.expert.scenario.internal.ScenarioDescription;
import com.hp.uca.expert.state.StateBase;
import com.hp.uca.expert.topology.poi.TopologyPOIInterface;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

public class KpiTest {

	/**
	 * Context is always "ctx" and type always "Node"; toString prefixes the reference with "poi "
	 * so toFormattedString output can be searched for it.
	 */
	private static TopologyPOIInterface poi(final String reference) {
		return new TopologyPOIInterface() {
			public String getReference() {
				return reference;
			}

			public String getContext() {
				return "ctx";
			}

			public String getType() {
				return "Node";
			}

			@Override
			public String toString() {
				return "poi " + reference;
			}
		};
	}

	@Test
	public void stateBase() throws Exception {
		StateBase state = new StateBase("42");
		// The identifier is the class's simple name, "#", then the constructor argument; Kpi,
		// Availability and HighAvailability below follow the same form.
		assertEquals("StateBase#42", state.getIdentifier());
		state.setStatus("Down");
		state.setStatusOrdinal(2);
		state.setDbId(5L);
		state.setValue(0.5);
		state.setDbTotalImpactingNodesMap(Collections.singletonMap("n", 3L));
		state.getTopologyPois().put("Node", poi("router-1"));
		assertFalse(state.isStatusOk());
		assertEquals("Down", state.getStringField("status"));

		// clone keeps dbId and value and copies the POI map, so adding "Link" to the clone leaves
		// the original with one entry.
		StateBase clone = state.clone();
		assertEquals(Long.valueOf(5), clone.getDbId());
		assertEquals(0.5, clone.getValue(), 0);
		clone.getTopologyPois().put("Link", poi("link-1"));
		assertEquals(1, state.getTopologyPois().size());
		assertEquals(2, clone.getTopologyPois().size());
		// The copy constructor takes the status but leaves value null and the POI map empty.
		StateBase copy = new StateBase(state);
		assertEquals("Down", copy.getStatus());
		assertNull(copy.getValue());
		assertTrue(copy.getTopologyPois().isEmpty());

		String formatted = state.toFormattedString();
		assertTrue(formatted, formatted.contains("poi router-1"));
		// toString pads the status label to a fixed width before the value.
		assertTrue(state.toString().contains("[Status:         Down]"));
	}

	@Test
	public void kpiXml() throws Exception {
		Kpi kpi = new Kpi("k1");
		kpi.setEntity("cell7");
		kpi.setValue(3.0);
		String xml = kpi.marshal();
		assertEquals("cell7", Kpi.unmarshal(xml).getEntity());
		assertEquals(3.0, Kpi.unmarshal(new StringBuilder(xml)).getValue(), 0);
		assertEquals("Kpi#k1", Kpi.fromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getIdentifier());
		// Unlike EventBox.unmarshal, Kpi.unmarshal returns null for malformed XML instead of
		// throwing.
		assertNull(Kpi.unmarshal("<kpi"));
		assertEquals("Kpi [id:Kpi#k1][val:3.0][entity:cell7]", kpi.toString());
	}

	@Test
	public void availabilityKindsWriteTheirOwnRoot() throws Exception {
		Availability availability = new Availability("a1");
		availability.setEntity("cell7");
		String xml = availability.toXMLString();
		// Each subclass writes its own lower-camel-case root element, and its own unmarshal or
		// fromXML reads that root back into the subclass.
		assertTrue(xml, xml.trim().startsWith("<availability"));
		Availability back = Availability.unmarshal(xml);
		assertEquals("Availability#a1", back.getIdentifier());
		assertEquals("cell7", back.getEntity());
		assertEquals("Availability#a1", Availability.unmarshal(new StringBuilder(availability.marshal())).getIdentifier());

		HighAvailability high = new HighAvailability("h1");
		String highXml = high.marshal();
		assertTrue(highXml, highXml.trim().startsWith("<highAvailability"));
		assertEquals("HighAvailability#h1", HighAvailability.fromXML(
				new ByteArrayInputStream(highXml.getBytes(StandardCharsets.UTF_8))).getIdentifier());
		assertEquals("HighAvailability#h1", HighAvailability.unmarshal(highXml).getIdentifier());
	}

	@Test
	public void threadsWriteAndReadKpisAtOnce() throws Exception {
		// The test expects an empty list back after four threads, each with its own id, run 300
		// round trips for all three types through toXMLString and the StringBuilder unmarshal
		// overload.
		assertEquals(Collections.emptyList(), ConcurrentRun.inThreads(4, thread -> {
			String id = "k" + thread;
			for (int i = 0; i < 300; i++) {
				assertEquals("Kpi#" + id, Kpi.unmarshal(new StringBuilder(new Kpi(id).toXMLString())).getIdentifier());
				assertEquals("Availability#" + id, Availability.unmarshal(
						new StringBuilder(new Availability(id).toXMLString())).getIdentifier());
				assertEquals("HighAvailability#" + id, HighAvailability.unmarshal(
						new StringBuilder(new HighAvailability(id).toXMLString())).getIdentifier());
			}
		}));
	}

	@Test
	public void variablesAndScenarioDescription() throws Exception {
		VariableContainer container = new VariableContainer();
		container.getVar().put("done", Boolean.TRUE);
		container.getVar().put("name", "x");
		assertTrue(container.getVar().getBoolean("done"));
		// The getters do not convert: getBoolean on a String gives false, and getString on a
		// Boolean gives null.
		assertFalse(container.getVar().getBoolean("name"));
		assertNull(container.getVar().getString("done"));
		assertEquals(2, container.getVar().getKeys().size());
		assertTrue(container.getVar().toString().contains("-> name [java.lang.String]"));
		container.getVar().clear();
		// An empty map prints "none" after the padded "var" label.
		assertEquals("var                           = none", container.getVar().toString());

		ScenarioDescription description = new ScenarioDescription("vpA-2.1", "correlate");
		// "vpA-2.1" splits at the hyphen into name "vpA" and version "2.1". toString joins the
		// full value pack and the scenario name with ":". A value pack with no hyphen is kept
		// whole as the name.
		assertEquals("vpA", description.getValuePackName());
		assertEquals("2.1", description.getValuePackVersion());
		assertEquals("vpA-2.1:correlate", description.clone().toString());
		assertEquals("vpB", new ScenarioDescription("vpB", "s").getValuePackName());
	}
}
