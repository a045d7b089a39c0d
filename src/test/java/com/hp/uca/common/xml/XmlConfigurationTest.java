/*
 * Tests XmlConfiguration, which binds an XML file to a JAXB object after checking it against a
 * schema. It can save the object (with an optional backup), read the file again, save from a
 * string, and dispose of the object. The test subclass shows the required order: construct, then
 * initialize with the file and schema, then refreshFromFile to load. A flag decides whether a
 * schema's xs:include is looked up from the classpath root.
 */
package com.hp.uca.common.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.common.clazz.ClassLoaderUtil;
import com.hp.uca.common.properties.exception.ConfigurationFileException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlConfigurationTest {

	/**
	 * JAXB root bound to <settings> with one integer port.
	 */
	@XmlRootElement(name = "settings")
	public static class Settings {
		public int port;
	}

	@XmlRootElement(name = "label")
	public static class Label {
		public String text;
	}

	/**
	 * Construction alone leaves no object. refreshFromFile must follow initialize before port can
	 * be read.
	 */
	static class SettingsConfiguration extends XmlConfiguration {
		SettingsConfiguration(File xml) throws ConfigurationFileException {
			super(Settings.class, null);
			// the schema's xs:include is found on the classpath
			initialize(xml, ClassLoaderUtil.fileFromResourceName("xmlconf/settings.xsd"), true);
			refreshFromFile();
		}

		/**
		 * Initializes from a resource name with a list of schema resources instead of a file and
		 * one schema.
		 */
		SettingsConfiguration(String resource, String[] schemas) throws ConfigurationFileException {
			super(Settings.class, null);
			initialize(resource, schemas);
			refreshFromFile();
		}

		int port() {
			return ((Settings) getTheObject()).port;
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Works on a temporary copy so that saving and backups never touch the classpath resource
	 * itself.
	 */
	private File copyOfResource() throws Exception {
		File xml = tmp.newFile("settings.xml");
		Files.copy(ClassLoaderUtil.fileFromResourceName("xmlconf/settings.xml").toPath(), xml.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return xml;
	}

	@Test
	public void loadsWithIncludedSchemaFromClasspathAndSavesWithBackup() throws Exception {
		File xml = copyOfResource();
		SettingsConfiguration conf = new SettingsConfiguration(xml);
		assertEquals(8080, conf.port());
		// Straight after loading, the file is not newer than the object, so no refresh is needed.
		assertFalse(conf.needsRefresh());
		assertEquals("settings.xml", conf.getName());

		((Settings) conf.getTheObject()).port = 9090;
		// Saving with a backup leaves two files in the folder, the settings and its backup.
		// Reading back 9090 shows the save reached the file.
		conf.saveToFile(true);
		assertEquals(2, tmp.getRoot().list().length);
		conf.refreshFromFile();
		assertEquals(9090, conf.port());

		// Saving from a string parses it into the live object (port 7070) and writes it to the
		// file.
		conf.saveToFile("<settings><port>7070</port></settings>", false, true);
		assertEquals(7070, conf.port());
		assertTrue(new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8).contains("7070"));

		// dispose drops the object, and needsRefresh stays false afterwards.
		conf.dispose();
		assertEquals(null, conf.getTheObject());
		assertFalse(conf.needsRefresh());
	}

	@Test
	public void marshalsNonAsciiTextToAStringBuffer() throws Exception {
		final File xml = tmp.newFile("label.xml");
		final Label label = new Label();
		// Non-ASCII text must come out of marshal into the StringBuffer as the same characters.
		label.text = "Zürich €";
		final StringBuffer out = new StringBuffer();
		// initialize and marshal are called from an instance initializer of an anonymous subclass.
		// Only initialize runs, with no schema, and refreshFromFile is never called.
		new XmlConfiguration(Label.class, null) {
			{
				initialize(xml);
				marshal(label, out);
			}
		};
		assertTrue(out.toString(), out.toString().contains("<text>Zürich €</text>"));
	}

	@Test
	public void schemaListFromResources() throws Exception {
		SettingsConfiguration conf = new SettingsConfiguration("xmlconf/settings.xml",
				new String[] { "xmlconf/flat.xsd" });
		assertEquals(8080, conf.port());
	}

	@Test
	public void documentBreakingTheSchemaIsRejected() throws Exception {
		File xml = tmp.newFile("bad.xml");
		// A port of 70000 breaks the schema, so construction fails with
		// ConfigurationFileException.
		Files.write(xml.toPath(), "<settings><port>70000</port></settings>".getBytes(StandardCharsets.UTF_8));
		try {
			new SettingsConfiguration(xml);
			fail("a port over 65535 breaks the schema");
		} catch (ConfigurationFileException expected) {
		}
	}

	@Test
	public void schemaIncludeIsNotFoundWithoutClasspathResolution() throws Exception {
		final File xml = copyOfResource();
		try {
			new XmlConfiguration(Settings.class, null) {
				{
					// With classpath lookup off, the include cannot be found, and initialize
					// itself fails.
					initialize(xml, ClassLoaderUtil.fileFromResourceName("xmlconf/settings.xsd"), false);
				}
			};
			fail("the include is relative to the classpath root, not to the schema");
		} catch (ConfigurationFileException expected) {
		}
	}
}
