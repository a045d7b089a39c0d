/**
 * Places this package's JAXB elements in one qualified namespace, declared as the default so they
 * carry no prefix.
 */
@XmlSchema(namespace = "http://hp.com/uca/expert/event", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://hp.com/uca/expert/event", prefix = ""))
package com.hp.uca.expert.event;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
