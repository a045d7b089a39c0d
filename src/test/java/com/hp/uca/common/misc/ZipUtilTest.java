/*
 * Tests ZipUtil's archive creation and extraction on a small tree, comparing archives with
 * ZipUtils.areEqualsZipFiles. It also tests the error paths: an entry naming a path above the
 * target, a target that is missing or not a directory, a missing archive, and an archive whose
 * final write fails.
 */
package com.hp.uca.common.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.common.exception.UcaException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds pack/a.txt and pack/sub/b.txt, so the round trip includes a nested entry.
	 */
	private File tree() throws Exception {
		File root = tmp.newFolder("pack");
		Files.write(new File(root, "a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
		File sub = new File(root, "sub");
		sub.mkdir();
		Files.write(new File(sub, "b.txt").toPath(), "beta".getBytes(StandardCharsets.UTF_8));
		return root;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void zipAndUnzipADirectoryTree() throws Exception {
		File root = tree();
		File zip = new File(tmp.getRoot(), "pack.zip");
		ZipUtil.createZipFile(root.getPath(), zip.getPath());

		File target = tmp.newFolder("out");
		ZipUtil.unzipFile(target.getPath(), zip.getPath());
		// Entries keep the top folder name, so extraction recreates pack under the target.
		assertEquals("alpha", read(new File(target, "pack/a.txt")));
		assertEquals("beta", read(new File(target, "pack/sub/b.txt")));

		File flat = new File(tmp.getRoot(), "flat.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(flat))) {
			ZipUtil.zipDirNoRecur(root.getPath(), zos, "pack");
		}
		File second = new File(tmp.getRoot(), "second.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(second))) {
			ZipUtil.zipDir(root.getPath(), zos, "pack");
		}
		assertTrue(ZipUtils.areEqualsZipFiles(zip, second));
		assertTrue(ZipUtils.areEqualsZipFiles(zip, flat));

		Files.write(new File(root, "a.txt").toPath(), "changed".getBytes(StandardCharsets.UTF_8));
		ZipUtil.createZipFile(root.getPath(), second.getPath());
		// Changing only one file's content makes the archives differ, so the comparison looks at
		// content and not only at entry names.
		assertFalse(ZipUtils.areEqualsZipFiles(zip, second));
		new File(root, "a.txt").delete();
		ZipUtil.createZipFile(root.getPath(), second.getPath());
		// A missing entry also counts as a difference.
		assertFalse(ZipUtils.areEqualsZipFiles(zip, second));
	}

	@Test
	public void entryOutsideTheTargetIsRejected() throws Exception {
		File evil = new File(tmp.getRoot(), "evil.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(evil))) {
			// The ../ prefix resolves to the parent of whatever target the archive is extracted
			// into.
			zos.putNextEntry(new ZipEntry("../escaped.txt"));
			zos.write("x".getBytes(StandardCharsets.UTF_8));
		}
		File target = tmp.newFolder("target");
		try {
			ZipUtil.unzipFile(target.getPath(), evil.getPath());
			fail();
		} catch (UcaException expected) {
			assertTrue(expected.getMessage().contains("outside of target directory"));
		}
		// Nothing appears outside the target, so the check runs before the entry is written.
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
	}

	@Test
	public void badDirectoriesAndMissingZip() throws Exception {
		File notDir = tmp.newFile("file.txt");
		// Each path, missing or a plain file, is tried both as an extraction target and as a
		// source directory, and every call must throw UcaException.
		for (String[] call : new String[][] { { "/no/such/dir", "x.zip" }, { notDir.getPath(), "x.zip" } }) {
			try {
				ZipUtil.unzipFile(call[0], call[1]);
				fail(call[0]);
			} catch (UcaException expected) {
			}
			try {
				ZipUtil.createZipFile(call[0], new File(tmp.getRoot(), "x.zip").getPath());
				fail(call[0]);
			} catch (UcaException expected) {
			}
		}
		try {
			// An existing target with an absent archive fails with its own message.
			ZipUtil.unzipFile(tmp.getRoot().getPath(), new File(tmp.getRoot(), "missing.zip").getPath());
			fail();
		} catch (UcaException expected) {
			assertTrue(expected.getMessage().startsWith("Cannot find ZIP file"));
		}
	}

	@Test
	public void zipThatCannotBeFinishedIsReported() throws Exception {
		// /dev/full takes the open but fails every write: here the central directory, at close
		Assume.assumeTrue(new File("/dev/full").canWrite());
		try {
			// An empty folder adds no entries, so the only write left is the archive's own
			// structure, and its failure must surface as UcaException.
			ZipUtil.createZipFile(tmp.newFolder("empty").getPath(), "/dev/full");
			fail("the archive could not be written");
		} catch (UcaException expected) {
		}
	}
}
