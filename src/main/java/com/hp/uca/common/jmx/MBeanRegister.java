package com.hp.uca.common.jmx;

import com.hp.uca.common.jmx.exception.UcaMXBeanException;
import com.hp.uca.common.trace.LogHelper;

import java.lang.management.ManagementFactory;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class is an utility Class for JMX registration of MBeans
 *
 */
public class MBeanRegister {

    /**
     * Separator between JMX key properties.
     */
    private static final String JMX_COMMA_SEPARATOR = ",";

    /**
     * Separator between JMX domain and key properties.
     */
    private static final String JMX_ROOT_SEPARATOR = ":";

    /**
     * JMX name key.
     */
    private static final String JMX_NAME_SEPARATOR = "name=";

    /**
     * JMX side key.
     */
    private static final String JMX_SIDE_SEPARATOR = "side=";

    /**
     * Message : instance not found.
     */
    private static final String INSTANCE_NOT_FOUND = "Instance not found: ";

    /**
     * JMX type key.
     */
    private static final String JMX_TYPE_SEPARATOR = "type=";

    /**
     * Message : invalid name.
     */
    private static final String INVALID_NAME = "Invalid name: ";

    /**
     * Message : instance already exists.
     */
    private static final String INSTANCE_ALREADY_EXIST = "Instance already exist: ";

    /**
     * Message : error creating.
     */
    private static final String ERROR_CREATING = "Error creating: ";

    /**
     * Logger of this class.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MBeanRegister.class);

    /**
     * Register an object in the platform MBean server.
     * 
     * @param LOG
     *            the log to use.
     * @param objectToRegister
     *            The object to register.
     * @param mbeanName
     *            the name of the object.
     * @throws UcaMXBeanException
     *             the Exception of this specific problem.
     */
    public static void registerObject(Logger LOG, Object objectToRegister, ObjectName mbeanName)
            throws UcaMXBeanException {
        // Enter
        if (LOG.isTraceEnabled()) {
            // The trace check uses the caller's logger, but enter and exit are written to this
            // class's logger.
            LogHelper.enter(MBeanRegister.LOG, "registerObject(Log, Object, ObjectName)", mbeanName.getCanonicalName());
        }
        // Always the single platform server of this JVM.
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        MBeanRegister.registerObject(mbs, LOG, objectToRegister, mbeanName);
        // Exit
        if (LOG.isTraceEnabled()) {
            LogHelper.exit(MBeanRegister.LOG, "registerObject(Log, Object, ObjectName)");
        }
    }

    /**
     * Register an object.
     * 
     * @param mbs
     *            the MBean server.
     * @param LOG
     *            the log to use.
     * @param objectToRegister
     *            The object to register.
     * @param mbeanName
     *            the name of the object.
     * @throws UcaMXBeanException
     *             the Exception of this specific problem.
     */
    public static void registerObject(MBeanServer mbs, Logger LOG, Object objectToRegister, ObjectName mbeanName)
            throws UcaMXBeanException {
        // Enter
        if (LOG.isTraceEnabled()) {
            LogHelper.enter(MBeanRegister.LOG, "registerObject(MBeanServer, Logger, Object, ObjectName)",
                    mbeanName.getCanonicalName());
        }
        try {
            // A non-compliant object or a failing registration hook is logged and rethrown as
            // UcaMXBeanException.
            mbs.registerMBean(objectToRegister, mbeanName);
        } catch (NotCompliantMBeanException e) {
            LogHelper.logErrorDebug(LOG, ERROR_CREATING, e);
            throw new UcaMXBeanException(e);
        } catch (MBeanRegistrationException e) {
            LogHelper.logErrorDebug(LOG, ERROR_CREATING, e);
            throw new UcaMXBeanException(e);
        } catch (InstanceAlreadyExistsException e) {
            // On a name clash the existing MBean is replaced: it is unregistered, then
            // registration is retried recursively. A failure to unregister propagates as
            // UcaMXBeanException.
            LOG.warn(INSTANCE_ALREADY_EXIST + mbeanName.getCanonicalName());
            // Replace the existing instance
            MBeanRegister.unregisterObject(mbs, LOG, mbeanName);
            // Retry registration
            MBeanRegister.registerObject(mbs, LOG, objectToRegister, mbeanName);

        }
        // Exit
        if (LOG.isTraceEnabled()) {
            LogHelper.exit(MBeanRegister.LOG, "registerObject(MBeanServer, Logger, Object, ObjectName)");
        }
    }

    /**
     * Unregister an object.
     * 
     * @param mbs
     *            the MBean server.
     * @param LOG
     *            the log to use.
     * @param mbeanName
     *            the name of the object.
     * @throws UcaMXBeanException
     *             the Exception of this specific problem.
     */
    public static void unregisterObject(MBeanServer mbs, Logger LOG, ObjectName mbeanName) throws UcaMXBeanException {
        // Enter
        if (LOG.isTraceEnabled()) {
            LogHelper.enter(MBeanRegister.LOG, "unregisterObject(MBeanServer, Logger, ObjectName)", mbeanName
                    .getCanonicalName());
        }
        try {
            mbs.unregisterMBean(mbeanName);
        } catch (InstanceNotFoundException e) {
            // A missing instance is an error here, not ignored, even though it is logged only as a
            // warning.
            LOG.warn(INSTANCE_NOT_FOUND + mbeanName.getCanonicalName());
            throw new UcaMXBeanException(e);
        } catch (MBeanRegistrationException e) {
            LogHelper.logErrorDebug(LOG, ERROR_CREATING, e);
            throw new UcaMXBeanException(e);
        }
        // Exit
        if (LOG.isTraceEnabled()) {
            LogHelper.exit(MBeanRegister.LOG, "unregisterObject(MBeanServer, Logger, ObjectName)");
        }
    }

    /**
     * Bean full name builder.
     * 
     * @param LOG
     *            the log to use.
     * @param root
     *            the JMX domain of the Mbean
     * @param type
     *            the type of the Mbean
     * @param side
     *            the side of the Mbean
     * @param name
     *            the name of the Mbean
     * @return the name of the MBean
     * @throws UcaMXBeanException
     *             the exception of this specific error
     */
    public static ObjectName buildObjectname(Logger LOG, String root, String type, String side, String name)
            throws UcaMXBeanException {
        // Enter
        if (LOG.isTraceEnabled()) {
            LogHelper.enter(MBeanRegister.LOG, "buildObjectname()", name);
        }
        ObjectName mbeanName = null;
        // The root is required; type, side and name are optional but appended in that fixed order.
        // If all three are null, "root:" has no key property, so ObjectName rejects it.
        if (root == null) {
            UcaMXBeanException e = new UcaMXBeanException(INVALID_NAME + " JMX root is null");
            LogHelper.logErrorDebug(LOG, INVALID_NAME, e);
            throw e;
        }
        StringBuilder buf = new StringBuilder();
        // needComma records that a key is already written, so a comma goes only between keys.
        // Example: root "uca_ebc", type "T", side null, name "n" gives "uca_ebc:type=T,name=n".
        boolean needComma = false;
        buf.append(root);
        buf.append(JMX_ROOT_SEPARATOR);
        if (type != null) {
            // UCA Type
            buf.append(JMX_TYPE_SEPARATOR);
            buf.append(type);
            needComma = true;
        }
        if (side != null) {
            if (needComma) {
                buf.append(JMX_COMMA_SEPARATOR);
            }
            buf.append(JMX_SIDE_SEPARATOR);
            buf.append(side);
            needComma = true;
        }
        if (name != null) {
            if (needComma) {
                buf.append(JMX_COMMA_SEPARATOR);
            }
            buf.append(JMX_NAME_SEPARATOR);
            buf.append(name);
        }
        // Values are not quoted; a ',', '=' or ':' inside one makes the name malformed, and it
        // surfaces as UcaMXBeanException.
        try {
            mbeanName = new ObjectName(buf.toString());
        } catch (MalformedObjectNameException e) {
            LogHelper.logErrorDebug(LOG, INVALID_NAME, e);
            throw new UcaMXBeanException(e);
        }
        // Exit
        if (LOG.isTraceEnabled()) {
            LogHelper.exit(MBeanRegister.LOG, "buildObjectname()");
        }
        return mbeanName;
    }

}
