/*
 * Tests MBeanRegister in four areas: building object names from a root and optional type, side and
 * name keys; registering SelfManagementStatus beans on the platform server and on a private one;
 * replacing a bean under a name already in use; and unregistering. A last test sends an attribute
 * change through JmxConnector to a listener.
 */
package com.hp.uca.common.jmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.common.jmx.exception.UcaMXBeanException;
import com.hp.uca.common.thread.SelfManagementStatus;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.AttributeChangeNotification;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MBeanRegisterTest {

	private static final Logger LOG = LoggerFactory.getLogger(MBeanRegisterTest.class);

	/**
	 * Only the entity is set, so the Entity attribute read back over JMX tells which instance is
	 * registered.
	 */
	private static SelfManagementStatus status(String entity) {
		SelfManagementStatus status = new SelfManagementStatus();
		status.setEntity(entity);
		return status;
	}

	@Test
	public void namesKeepTypeSideNameOrder() throws Exception {
		assertEquals(new ObjectName("uca_ebc:type=T,side=S,name=n"),
				MBeanRegister.buildObjectname(LOG, "uca_ebc", "T", "S", "n"));
		// Null type and side are simply left out of the name.
		assertEquals(new ObjectName("uca_ebc:name=n"), MBeanRegister.buildObjectname(LOG, "uca_ebc", null, null, "n"));
		// With no key property there is no valid name, whether the root is null or not, and
		// UcaMXBeanException is thrown.
		for (String root : new String[] { null, "uca_ebc" }) {
			try {
				MBeanRegister.buildObjectname(LOG, root, null, null, null);
				fail("no key property");
			} catch (UcaMXBeanException expected) {
			}
		}
	}

	@Test
	public void registerReplaceAndUnregister() throws Exception {
		MBeanServer platform = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = MBeanRegister.buildObjectname(LOG, "uca_test", "Thread", null, "worker");
		MBeanRegister.registerObject(LOG, status("first"), name);
		assertEquals("first", platform.getAttribute(name, "Entity"));
		// A second registration under the same name succeeds, and the server then answers with the
		// new bean, so the first one is replaced and no error is raised.
		MBeanRegister.registerObject(LOG, status("second"), name);
		assertEquals("second", platform.getAttribute(name, "Entity"));
		MBeanRegister.unregisterObject(platform, LOG, name);
		assertFalse(platform.isRegistered(name));
		try {
			// Unregistering a name that is no longer registered raises UcaMXBeanException; it is
			// not ignored.
			MBeanRegister.unregisterObject(platform, LOG, name);
			fail();
		} catch (UcaMXBeanException expected) {
		}

		MBeanServer own = MBeanServerFactory.newMBeanServer();
		// The overload that takes a server registers only there and leaves the platform server
		// untouched.
		MBeanRegister.registerObject(own, LOG, status("own"), name);
		assertTrue(own.isRegistered(name));
		assertFalse(platform.isRegistered(name));
		try {
			// A plain Object exposes no MBean interface, so registration fails with
			// UcaMXBeanException.
			MBeanRegister.registerObject(own, LOG, new Object(), MBeanRegister.buildObjectname(LOG, "uca_test", null, null, "plain"));
			fail("not an MBean");
		} catch (UcaMXBeanException expected) {
		}
	}

	@Test
	public void notificationReachesListener() {
		JmxConnector connector = new JmxConnector();
		final List<Notification> received = new ArrayList<Notification>();
		connector.addNotificationListener((notification, handback) -> received.add(notification), null, null);
		connector.sendNotification("size changed", "Size", "int", 1, 2);
		// Exactly one notification has arrived by the time sendNotification returns.
		assertEquals(1, received.size());
		AttributeChangeNotification change = (AttributeChangeNotification) received.get(0);
		assertEquals("Size", change.getAttributeName());
		// The last argument becomes the new value, boxed as Integer 2.
		assertEquals(2, change.getNewValue());
		// The advertised notification info lists the attribute-change type.
		assertEquals(AttributeChangeNotification.ATTRIBUTE_CHANGE, connector.getNotificationInfo()[0].getNotifTypes()[0]);
	}
}
