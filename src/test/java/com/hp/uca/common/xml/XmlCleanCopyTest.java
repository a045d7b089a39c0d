/*
 * Tests XmlCleanCopy, which re-serializes an XML string to a UTF-8 stream. It drops the XML
 * declaration, writes empty elements as start and end tag pairs, and keeps prefixes, processing
 * instructions and escaping. Copying its own output gives the same text. Malformed input and
 * failed writes both reach the caller as UcaException, and an external entity's file content is
 * never pulled into the output.
 */
package com.hp.uca.common.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.hp.uca.common.exception.UcaException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

public class XmlCleanCopyTest {

	/**
	 * Runs a copy into memory and decodes the bytes as UTF-8, the encoding the copy writes.
	 */
	private static String copy(String xml) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		XmlCleanCopy.copy(xml, os);
		return os.toString("UTF-8");
	}

	@Test
	public void copyIsWellFormedAndStable() throws Exception {
		String xml = "<?xml version=\"1.0\"?><a:root xmlns:a=\"urn:x\" note=\"say &quot;hi&quot; &amp; &lt;go&gt;\">"
				+ "<?render fast?><a:item id=\"1\">Tom &amp; Jerry &lt;3 &gt;</a:item><empty/></a:root>";
		String first = copy(xml);
		// The declaration is gone and <empty/> becomes <empty></empty>. Quotes, ampersands and
		// angle brackets stay escaped in both attributes and text.
		assertEquals("<a:root xmlns:a=\"urn:x\" note=\"say &quot;hi&quot; &amp; &lt;go&gt;\">"
				+ "<?render fast?><a:item id=\"1\">Tom &amp; Jerry &lt;3 &gt;</a:item><empty></empty></a:root>", first);
		// Copying the copy changes nothing, so the output is stable.
		assertEquals(first, copy(first));
	}

	@Test
	public void badInputAndFailedWritesReachTheCaller() throws Exception {
		try {
			// Tags close out of order, so parsing fails with UcaException.
			copy("<a><b></a>");
			fail("the input is not well-formed");
		} catch (UcaException expected) {
		}
		// A stream that fails every write shows that an output error also comes back as
		// UcaException.
		OutputStream full = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("no space left");
			}
		};
		try {
			XmlCleanCopy.copy("<a/>", full);
			fail("nothing could be written");
		} catch (UcaException expected) {
		}
	}

	@Test
	public void externalEntitiesAreNotLoaded() throws Exception {
		java.io.File secret = java.io.File.createTempFile("secret", ".txt");
		secret.deleteOnExit();
		java.nio.file.Files.write(secret.toPath(), "SECRET-42".getBytes("UTF-8"));
		// The DOCTYPE declares an external entity that points at a temporary file. The copy must
		// finish without an exception and without the file's text in it.
		String xml = "<!DOCTYPE r [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]><r>&e;</r>";
		assertFalse(copy(xml).contains("SECRET-42"));
	}
}
