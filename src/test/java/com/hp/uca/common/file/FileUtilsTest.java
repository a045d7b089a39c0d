/*
 * Checks three things about FileUtils: createDirectoryIfItDoesntExist makes one missing directory,
 * accepts one that already exists, and creates no missing parents. Backup names carry a
 * millisecond timestamp with a zone offset.
 */
package com.hp.uca.common.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createsOnlyTheLastDirectory() {
		File dir = new File(tmp.getRoot(), "logs");
		FileUtils.createDirectoryIfItDoesntExist(dir.getPath());
		assertTrue(dir.isDirectory());
		FileUtils.createDirectoryIfItDoesntExist(dir.getPath());
		assertTrue(dir.isDirectory());

		File deep = new File(tmp.getRoot(), "a/b");
		FileUtils.createDirectoryIfItDoesntExist(deep.getPath());
		// The parent a is missing too and is not created, so a/b stays absent.
		assertFalse(deep.exists());
	}

	@Test
	public void backupNameHasTimestampBeforeSuffix() {
		String stamp = "_\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}-\\d{3}_[+-]\\d{4}";
		assertTrue(FileUtils.buildBackupFileName("/conf/app.xml", ".xml").matches("/conf/app" + stamp + "\\.xml"));
		// When the path does not end in the given suffix, the stamp goes after the whole name
		// instead of before the suffix.
		assertTrue(FileUtils.buildBackupFileName("/conf/app.cfg", ".xml").matches("/conf/app\\.cfg" + stamp));
	}
}
