package com.hp.uca.common.file;

import com.hp.uca.common.exception.UcaException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Change variable from an original file to an target file.
 */
@Deprecated
public final class ReplaceInFile {

    private static final String HELP_MESSAGE = "Help\n\tChangePath : fileToChange newFile oldString newString";
    private static final Logger LOG = LoggerFactory.getLogger(ReplaceInFile.class);

    /**
     * private constructor to avoid instantiation.
     */
    private ReplaceInFile() {
        super();
    }

    private static void printAndLogInfo(String message) {
        System.out.println(message);
        LOG.info(message);
    }

    private static void printAndLogError(String message) {
        System.err.println(message);
        LOG.error(message);
    }

    /**
     * Change variable from an original file to an target file.
     *
     * @param args
     *            file to change and new file and variable to change and new value
     */
    public static void main(String[] args) {
        // Exactly four arguments are required; "-h" as the first argument shows help even when
        // four are given.
        if ((args.length != 4) || args[0].equalsIgnoreCase("-h")) {
            printAndLogInfo(HELP_MESSAGE);
        } else {
            try {
                ReplaceInFile.replaceInFile(args[0], args[1], args[2], args[3]);
                printAndLogInfo("Variable: " + args[2] + " changed to: " + args[3] + " from original file: " + args[0] + " to target file: " + args[1]);
            } catch (UcaException e) {
                // At trace level the stack trace goes to the log only; otherwise the message goes
                // to stderr and the log.
                if (LOG.isTraceEnabled()) {
                    LOG.error("Error: ", e);
                } else {
                    printAndLogError("Error: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Replace in file.
     *
     * @param inputFile
     *            the file to change
     * @param outputFile
     *            the new file
     * @param stringToChange
     *            the old string
     * @param newString
     *            the new string
     * @throws UcaException
     *             the uCA exception
     */
    public static void replaceInFile(String inputFile, String outputFile, String stringToChange, String newString)
            throws UcaException {

        BufferedWriter bufferWriter = null;
        BufferedReader bufferReader = null;

        // All arguments are checked before any file is touched, so a null argument never deletes
        // the output file.
        if (inputFile == null) {
            throw new UcaException("Argument fileToChange is null");
        }
        if (outputFile == null) {
            throw new UcaException("Argument newFile is null");
        }
        if (stringToChange == null) {
            throw new UcaException("Argument oldString is null");
        }
        if (newString == null) {
            throw new UcaException("Argument newString is null");
        }
        // Input and output must be different files: the output is deleted and truncated before the
        // input is opened, so naming the same file leaves nothing to read.
        try {
            // Just in case the new file also exists, I delete it.
            new File(outputFile).delete();

            bufferWriter = new BufferedWriter(new FileWriter(outputFile));
            bufferReader = new BufferedReader(new FileReader(inputFile));
            // Every written line, the last one included, ends with the platform separator.
            // Original line endings are therefore converted, and a missing final newline is added.
            String nextLine = "";
            String lineSep = System.getProperty("line.separator");
            // Read line
            while ((nextLine = bufferReader.readLine()) != null) {
                // change text(variable)
                String buf = nextLine.replace(stringToChange, newString);
                // write changed text
                bufferWriter.write(buf + lineSep);
            }
            // Closing flushes the last buffered lines, so a failure there reaches the caller.
            bufferWriter.close();
        } catch (FileNotFoundException e) {
            throw new UcaException("File Not Found: " + e.getLocalizedMessage(), e);
        } catch (IOException e) {
            throw new UcaException("Input Output Error: " + e.getLocalizedMessage(), e);
        } finally {
            // After an earlier failure these only release the files, and their own failures are
            // swallowed; after the close above they have no further effect.
            if (null != bufferWriter) {
                try {
                    bufferWriter.flush();
                } catch (IOException e) {
                    // ignored
                }
                try {
                    bufferWriter.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (null != bufferReader) {
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
