/*
 * Tests ClassLoaderUtil.fileFromResourceName in three cases: a resource on disk is returned as its
 * own file; an unknown name comes back as a plain File of that name; a resource inside a jar is
 * copied out to a new file. The jar test puts its loader in place as the thread's context loader
 * through SwitchClassloader and restores the previous loader in a finally block.
 */
package com.hp.uca.common.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassLoaderUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void plainFileResourceIsTheFileItself() {
		// The name uses a backslash, yet it still resolves to the settings file.
		File file = ClassLoaderUtil.fileFromResourceName("xmlconf\\settings.xml");
		assertTrue(file.isFile());
		assertTrue(file.getPath().endsWith("settings.xml"));
		assertEquals(new File("no/such/resource.txt"), ClassLoaderUtil.fileFromResourceName("no/such/resource.txt"));
	}

	@Test
	public void resourceInsideAJarIsCopiedThroughTheSwitchedClassLoader() throws Exception {
		File jar = tmp.newFile("res.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("conf/inside.txt"));
			out.write("from the jar".getBytes(StandardCharsets.UTF_8));
		}
		ClassLoader before = Thread.currentThread().getContextClassLoader();
		// A null parent keeps the application classpath out of this loader, so only the jar can
		// supply conf/inside.txt.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null)) {
			SwitchClassloader switcher = new SwitchClassloader(loader);
			assertSame(loader, Thread.currentThread().getContextClassLoader());
			File copy;
			try {
				copy = ClassLoaderUtil.fileFromResourceName("conf/inside.txt");
			} finally {
				switcher.resume();
			}
			assertSame(before, Thread.currentThread().getContextClassLoader());
			assertTrue(copy.getName().startsWith("inside.txt"));
			// The copy sits outside the jar's folder, which shows it is a fresh extraction and not
			// a path into the archive.
			assertNotEquals(jar.getParentFile(), copy.getParentFile());
			assertEquals("from the jar", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
		}
	}
}
