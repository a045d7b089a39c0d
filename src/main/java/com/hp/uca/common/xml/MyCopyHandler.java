package com.hp.uca.common.xml;

import java.io.PrintWriter;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes the parsed document back out: elements with their attributes, text and processing
 * instructions, escaped so that the copy parses again to the same document.
 */
class MyCopyHandler extends DefaultHandler {

	private final PrintWriter out;

	MyCopyHandler(PrintWriter out) {
		this.out = out;
	}

	/**
	 * The parser is not namespace-aware: the qName is the name as written, and xmlns
	 * declarations arrive as plain attributes.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		out.print('<');
		out.print(qName);
		for (int i = 0; i < attributes.getLength(); i++) {
			out.print(' ');
			out.print(attributes.getQName(i));
			out.print("=\"");
			out.print(escape(attributes.getValue(i)).replace("\"", "&quot;"));
			out.print('"');
		}
		out.print('>');
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		out.print("</");
		out.print(qName);
		out.print('>');
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		out.print(escape(new String(ch, start, length)));
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) {
		out.print(new String(ch, start, length));
	}

	@Override
	public void processingInstruction(String target, String data) {
		out.print("<?");
		out.print(target);
		if (data != null && data.length() > 0) {
			out.print(' ');
			out.print(data);
		}
		out.print("?>");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
