/**
 * Puts every JAXB-mapped type in this package into one XML namespace, qualifies its elements with
 * it, and prefixes them "a".
 */
@XmlSchema(namespace = "http://hp.com/uca/expert/x733Alarm", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://hp.com/uca/expert/x733Alarm", prefix = "a"))
package com.hp.uca.expert.x733alarm;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
