/*
 * Starts an RMI registry and a JMX connector server on a free loopback port, exposing the platform
 * MBean server. MBeanSRVConnection is pointed at that port through a system property. The test
 * checks that the root and log directories read remotely, under the name buildString gives, match
 * RootDirectory's own values. A second ServerConnection call must return the same connection.
 */
package com.hp.uca.common.jmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.hp.uca.common.properties.RootDirectory;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

import org.junit.Test;

public class MBeanSRVConnectionTest {

	@Test
	public void readsRootDirectoryThroughTheNameBuildStringGives() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// Binding every server socket to loopback keeps the test's registry and connector on the
		// local address only.
		RMIServerSocketFactory onLoopback = port -> new ServerSocket(port, 0, loopback);
		int port;
		// A socket on port 0 is given a free port by the system; closing it at once lets the
		// registry bind that same number.
		try (ServerSocket probe = new ServerSocket(0, 0, loopback)) {
			port = probe.getLocalPort();
		}
		// RMI stubs carry this host name, so the client dials the loopback address the server
		// listens on.
		System.setProperty("java.rmi.server.hostname", loopback.getHostAddress());
		Registry registry = LocateRegistry.createRegistry(port, null, onLoopback);
		JMXConnectorServer server = JMXConnectorServerFactory.newJMXConnectorServer(
				new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + loopback.getHostAddress() + ":" + port + "/jmxrmi"),
				Collections.singletonMap(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, onLoopback),
				ManagementFactory.getPlatformMBeanServer());
		server.start();
		try {
			System.setProperty("com.hp.temip.temip_ws.jmxremote.port", String.valueOf(port));
			RootDirectory rootDirectory = RootDirectory.getInstance();
			MBeanServerConnection connection = MBeanSRVConnection.ServerConnection();
			ObjectName name = new ObjectName(
					MBeanSRVConnection.buildString(JMXPath.uca_ebc.name(), JMXReference.Properties_uca_ebc.name()));
			assertEquals(rootDirectory.getRootDirectory(), connection.getAttribute(name, "RootDirectory"));
			assertEquals(rootDirectory.getLogDirectory(), connection.getAttribute(name, "LogDirectory"));
			// The same object comes back, so ServerConnection keeps the connection after the first
			// call.
			assertSame(connection, MBeanSRVConnection.ServerConnection());
		} finally {
			server.stop();
			// Forced unexport frees the registry's port even if calls are still in progress.
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}
}
