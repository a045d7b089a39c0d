/*
 * Checks RootDirectory's layout. The root and data directories come from system properties with a
 * separator appended, and the bin, conf, logs, valuepacks and webapp paths hang off them. A new
 * root shows both through the getter and as the RootDirectory attribute of the uca_ebc Properties
 * MBean. The finally block sets the old root back so other tests see the usual layout.
 */
package com.hp.uca.common.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;

import javax.management.ObjectName;

import org.junit.Test;

public class RootDirectoryTest {

	@Test
	public void layoutFromSystemPropertiesAndSetters() throws Exception {
		RootDirectory dirs = RootDirectory.getInstance();
		String home = System.getProperty(RootDirectory.ROOT_DIRECTORY_PROPERTY) + File.separator;
		String data = System.getProperty(RootDirectory.DATA_DIRECTORY_PROPERTY) + File.separator;
		assertEquals(home, dirs.getRootDirectory());
		assertEquals(data, dirs.getDataDirectory());
		try {
			assertEquals(home + "bin", dirs.getBinDirectory());
			assertEquals(home + "defaults" + File.separator + "conf", dirs.getConfigurationDefaultDirectory());
			assertEquals(data + "conf", dirs.getConfigurationDirectory());
			assertEquals(data + "logs", dirs.getLogDirectory());
			assertEquals(data + "valuepacks", dirs.getValuePacksDirectory());
			// home already ends with a separator and another is added; File normalizes the doubled
			// separator, so the comparison still holds.
			assertEquals(new File(home + File.separator + "lib/x.jar"), dirs.getFileRelativeToRootDirectory("lib/x.jar"));
			assertEquals(new File(data + File.separator + "a.xml"), dirs.getFileRelativeToDataDirectory("a.xml"));
			// An absolute name comes back as it is instead of being put under the data directory.
			assertEquals(new File("/abs/a.xml"), dirs.getFileRelativeToDataDirectory("/abs/a.xml"));
			// A null name gives null, not the root directory itself.
			assertNull(dirs.getFileRelativeToRootDirectory(null));

			dirs.setRootDirectory("/opt/uca");
			// The setter appends the trailing separator too.
			assertEquals("/opt/uca" + File.separator, dirs.getRootDirectory());
			assertEquals("/opt/uca" + File.separator + "webapp", dirs.getWebappDirectory());
			assertEquals("/opt/uca" + File.separator, ManagementFactory.getPlatformMBeanServer()
					.getAttribute(new ObjectName("uca_ebc:type=Properties_uca_ebc"), "RootDirectory"));
			assertTrue(dirs.getLog4jConfigurationFileUrl().length() > 0);
		} finally {
			dirs.setRootDirectory(home);
		}
	}
}
