package com.hp.uca.common.xml;

import com.hp.uca.common.exception.UcaException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlCleanCopy {
	static final Logger LOG = LoggerFactory.getLogger(XmlCleanCopy.class);

	/**
	 * Copies the given XML string to the output stream by parsing it with SAX.
	 * 
	 * @throws UcaException if the XML cannot be parsed or the copy cannot be written
	 */
	public static void copy(String xml, OutputStream os) throws UcaException {
		try {
			// Get a parser factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Do not resolve external entities or load external DTDs
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			// Features must be set on the factory before this call. An unsupported one throws
			// ParserConfigurationException, and nothing is copied.
			SAXParser parser = spf.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			reader.setErrorHandler(new MyErrorHandler());

			InputSource is = new InputSource(new StringReader(xml));
			PrintWriter pw = new PrintWriter(os);

			MyCopyHandler duper = new MyCopyHandler(pw);
	        reader.setContentHandler(duper);
	        reader.parse(is);
			// Closing the writer flushes it and also closes the caller's stream. PrintWriter keeps
			// write errors to itself, so they are asked for here.
			pw.close();
			if (pw.checkError()) {
				throw new UcaException("failed to write the XML copy");
			}
		}
		catch (SAXException | ParserConfigurationException | IOException e) {
			LOG.error("failed to marshal XML", e);
			throw new UcaException("failed to marshal XML", e);
		}

	}


}
