package com.hp.uca.common.jmx;

import java.io.IOException;
import java.net.MalformedURLException;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class implements the jmx connection tools
 *
 */
public class MBeanSRVConnection {

    /**
     * Logger of this class.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MBeanSRVConnection.class);

    /**
     * JMX service port option.
     */
    private static final String COM_HP_TEMIP_TEMIP_WS_JMXREMOTE_PORT = "com.hp.temip.temip_ws.jmxremote.port";

    /**
     * JMX service URL.
     */
    private static final String JMX_URL_STRINGBEGIN = "service:jmx:rmi:///jndi/rmi://:";

    /**
     * JMX service URL.
     */
    private static final String JMX_URL_STRINGEND = "/jmxrmi";

    /**
     * JMX default port.
     */
    private static final String DEFAULT_PORT = "9999";

    /**
     * The connector opened by the last call, handed out again while it still answers.
     */
    private static JMXConnector connector = null;

    /**
     * The address the connector was opened on.
     */
    private static JMXServiceURL connectorUrl = null;

    /**
     * No validation or quoting. For example, "uca_ebc" and "Properties_uca_ebc" give
     * "uca_ebc:type=Properties_uca_ebc".
     */
    public static String buildString(String jmxPath, String jmxReference) {
		return jmxPath + ":type=" + jmxReference;
	}

    /**
     * Server Connection.
     * 
     * @return the connection to the Server
     */
    public static synchronized MBeanServerConnection ServerConnection() throws MalformedObjectNameException, MalformedURLException,
            IOException {

        if (MBeanSRVConnection.LOG.isTraceEnabled()) {
            LOG.debug("ServerConnection(): Enter");
        }

        // The port comes from this system property and defaults to 9999. The host part of the URL
        // is empty, so the connection targets the local host.
        String port = System.getProperty(COM_HP_TEMIP_TEMIP_WS_JMXREMOTE_PORT);
        if (port == null) {
            port = DEFAULT_PORT;
        }
    
        JMXServiceURL jmxUrl = new JMXServiceURL(JMX_URL_STRINGBEGIN + port + JMX_URL_STRINGEND);
        LOG.info("Contacting server at: " + jmxUrl.toString());
        // The open connector is reused while it still answers on the same address; otherwise it
        // is closed and a new one opened. Connecting blocks and throws IOException if no JMX RMI
        // server answers on that port.
        if (connector != null) {
            try {
                // Asks the server, so it fails once the connection is lost.
                connector.getConnectionId();
            } catch (IOException e) {
                connectorUrl = null;
            }
            if (!jmxUrl.equals(connectorUrl)) {
                try {
                    connector.close();
                } catch (IOException e) {
                    // the connection is already lost
                }
                connector = null;
            }
        }
        if (connector == null) {
            connector = JMXConnectorFactory.connect(jmxUrl, null);
            connectorUrl = jmxUrl;
        }
        MBeanServerConnection mbsc = connector.getMBeanServerConnection();
        
        // Exit
        if (MBeanSRVConnection.LOG.isTraceEnabled()) {
            LOG.debug("ServerConnection(): Exit");
        }

        return mbsc;
    }
}
