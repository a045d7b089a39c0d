package com.hp.uca.common.jmx;

import javax.management.AttributeChangeNotification;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;

/**
 * 
 * This class implements the jmx connection tools: it broadcasts attribute change notifications.
 *
 */
public class JmxConnector extends NotificationBroadcasterSupport {

    /**
     * Sequence number of the last notification.
     */
    private long sequenceNumber = 1;

    /**
     * This methods gets the information about the notification.
     *
     * @return the object with notification information
     */
    @Override
    public MBeanNotificationInfo[] getNotificationInfo() {
        // Only attribute-change notifications are advertised, matching what
        // sendNotification(String, ...) emits.
        String[] types = new String[] { AttributeChangeNotification.ATTRIBUTE_CHANGE };
        String name = AttributeChangeNotification.class.getName();
        String description = "An attribute of this MBean has changed";
        MBeanNotificationInfo info = new MBeanNotificationInfo(types, name, description);
        return new MBeanNotificationInfo[] { info };
    }

    /**
     * Gets the unique sequence number.
     *
     * @return the unique sequence number
     */
    private long getUniqueSequenceNumber() {
    	// The counter starts at 1 and is incremented before use, so the first notification carries
    	// 2, then 3, and so on.
    	sequenceNumber++;
        return sequenceNumber;
    }

    /**
     * Creates a new change in the value of one attribute. Broadcast it with a message.
     *
     * @param msg the message of the notification
     * @param attributeName the name of the attribute to change
     * @param attributeType the attribute type
     * @param oldValue the old value
     * @param newValue the new value
     */
    public void sendNotification(String msg, String attributeName, String attributeType, Object oldValue, Object newValue) {
        // This broadcaster is the notification source; the timestamp is wall-clock milliseconds.
        Notification n = new AttributeChangeNotification(this, getUniqueSequenceNumber(), System
                .currentTimeMillis(), msg, attributeName, attributeType, oldValue, newValue);
        // NotificationBroadcasterSupport delivers the notification to every registered listener.
        sendNotification(n);
    }

}
