/*
 * Tests CompareFromFile, which compares a benchmark file's text with a given string while ignoring
 * carriage returns, and which answers false instead of failing when the file does not exist.
 */
package com.hp.uca.common.testmaterial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompareFromFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void comparesIgnoringCarriageReturns() throws Exception {
		File benchmark = tmp.newFile("bmk.txt");
		// The benchmark uses CRLF endings, so a match with LF-only text shows that the comparison
		// drops \r. The LOG variant matches CRLF text as well.
		Files.write(benchmark.toPath(), "line1\r\nline2\r\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(CompareFromFile.compare(benchmark.getPath(), "line1\nline2\n"));
		assertTrue(CompareFromFile.compare(benchmark.getPath(), "line1\r\nline2\r\n", CompareFromFile.LOG));
		assertFalse(CompareFromFile.compare(benchmark.getPath(), "line1\nline3\n"));
		// A missing benchmark file gives false rather than an exception.
		assertFalse(CompareFromFile.compare(new File(tmp.getRoot(), "missing").getPath(), "x"));
	}
}
