/*
 * Runs ReplaceInFile both through main and through replaceInFile. System.out and System.err are
 * swapped for byte buffers before each test and put back after it, so printed messages can be
 * asserted. The cases cover replacing every occurrence on every line, the usage text for -h and
 * for a wrong argument count, a missing input file, and a null argument.
 */
package com.hp.uca.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.uca.common.exception.UcaException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("deprecation")
public class ReplaceInFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private PrintStream oldOut;
	private PrintStream oldErr;

	@Before
	public void captureConsole() {
		oldOut = System.out;
		oldErr = System.err;
		// Autoflush makes each println reach the buffer at once, so assertions see it without an
		// explicit flush.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void restoreConsole() {
		// Restoring in @After runs even when a test fails, so later tests print to the real
		// console again.
		System.setOut(oldOut);
		System.setErr(oldErr);
	}

	@Test
	public void replacesOnEveryLine() throws Exception {
		File in = tmp.newFile("in.txt");
		File outFile = new File(tmp.getRoot(), "out.txt");
		Files.write(in.toPath(), "host=OLD\nOLD and OLD\nkeep".getBytes(StandardCharsets.UTF_8));
		ReplaceInFile.main(new String[] { in.getPath(), outFile.getPath(), "OLD", "new" });
		// Both occurrences on the second line change, and the line without the token is copied
		// unchanged.
		assertEquals(Arrays.asList("host=new", "new and new", "keep"), Files.readAllLines(outFile.toPath()));
		assertTrue(out.toString().contains("Variable: OLD changed to: new"));
	}

	@Test
	public void helpAndWrongArgumentCount() {
		ReplaceInFile.main(new String[] { "-h", "b", "c", "d" });
		ReplaceInFile.main(new String[] { "a", "b" });
		String printed = out.toString();
		// Splitting on the usage line with limit -1 gives one more piece than there are
		// occurrences, so 2 means each of the two calls printed the usage once.
		assertEquals(2, printed.split("ChangePath : fileToChange newFile oldString newString", -1).length - 1);
	}

	@Test
	public void missingInputFile() {
		File missing = new File(tmp.getRoot(), "missing.txt");
		ReplaceInFile.main(new String[] { missing.getPath(), new File(tmp.getRoot(), "o.txt").getPath(), "a", "b" });
		assertTrue(err.toString(), err.toString().startsWith("Error: File Not Found: " + missing.getPath()));
		// No Variable message means no replacement was reported after the missing file.
		assertFalse(out.toString().contains("Variable:"));
	}

	@Test
	public void nullArgumentIsRejectedBeforeTouchingFiles() throws Exception {
		File existing = tmp.newFile("existing.txt");
		try {
			ReplaceInFile.replaceInFile("in", existing.getPath(), null, "b");
			fail();
		} catch (UcaException expected) {
			assertEquals("Argument oldString is null", expected.getMessage());
		}
		// The file at the output path still exists, so the null check fires before that file is
		// touched.
		assertTrue(existing.exists());
	}
}
