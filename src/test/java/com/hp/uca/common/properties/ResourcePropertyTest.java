/*
 * Loads properties by classpath name, and by a directory plus a name. A name found nowhere must
 * raise ResourcePropertyException.
 */
package com.hp.uca.common.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.uca.common.properties.exception.ResourcePropertyException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("deprecation")
public class ResourcePropertyTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fromClasspathOrDirectory() throws Exception {
		assertEquals("blue", ResourceProperty.load("props/app.properties").getProperty("color"));

		Files.write(tmp.newFile("app.properties").toPath(), "color=red\n".getBytes(StandardCharsets.UTF_8));
		// The file in the given directory wins over the classpath copy, which holds blue.
		assertEquals("red", ResourceProperty.load(tmp.getRoot().getPath(), "app.properties").getProperty("color"));
		// not in the directory: taken from the classpath
		assertEquals("3", ResourceProperty.load(tmp.getRoot().getPath(), "props/app.properties").getProperty("size"));
		try {
			ResourceProperty.load("props/missing.properties");
			fail();
		} catch (ResourcePropertyException expected) {
		}
	}
}
