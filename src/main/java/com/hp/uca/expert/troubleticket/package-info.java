/**
 * Sets the XML namespace for the JAXB bindings declared in this package.
 */
@XmlSchema(namespace = "http://vendor.example/uttl/TroubleTicket")
package com.hp.uca.expert.troubleticket;

import javax.xml.bind.annotation.XmlSchema;
