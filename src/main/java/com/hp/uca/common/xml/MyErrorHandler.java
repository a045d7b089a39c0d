/*
 * Logs each SAX warning, error and fatal error with its line and column through XmlCleanCopy's
 * logger. It then rethrows, so even a warning stops the parse.
 */
package com.hp.uca.common.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler to report errors and warnings
 */
class MyErrorHandler implements ErrorHandler {

	@Override
	public void warning(SAXParseException e) throws SAXException {
		log("Warning", e);
		throw e;
	}

	@Override
	public void error(SAXParseException e) throws SAXException {
		log("Error", e);
		throw e;
	}

	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		log("Fatal Error", e);
		throw e;
	}

	private void log(String type, SAXParseException e) {
		XmlCleanCopy.LOG.error(type + ": "
				+ e.getMessage() + "\n"
				+ "\tLine " + e.getLineNumber() + " Column "
				+ e.getColumnNumber());
	}

}
