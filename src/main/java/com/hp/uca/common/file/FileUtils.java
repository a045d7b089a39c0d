package com.hp.uca.common.file;

import com.hp.uca.common.misc.DateTimeUtil;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a class provides file utility methods.
 *
 */
public class FileUtils {

    private static final Logger LOG = LoggerFactory.getLogger(FileUtils.class);

    /**
     * Creates the directory if it doesn't exist. If the directory already exists, nothing happens.
     *
     * @param pathname
     *            the pathname of the directory to manage.
     */
    public static void createDirectoryIfItDoesntExist(String pathname) {

        // Create name of directory to be checked

        File directory = new File(pathname);
        // exists() is also true for a regular file, so an existing file of that name blocks
        // creation silently.
        if (!directory.exists()) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Creating " + directory + " directory.");
            }

            // Only the last directory is created, parents must exist
            // (mkdirs() would create the entire path).
            try {
            	// The boolean result is ignored, so a failure such as a missing parent directory
            	// is not reported; only a SecurityException is logged.
            	directory.mkdir();
            } catch (SecurityException e) {
                String msg = "SecurityException occured creating " + directory + " directory. ERROR: "
                        + e.getMessage();
                LOG.error(msg);
            }
        }

    } // end createDirectoryIfItDoesntExist()

    /**
     * Gets the backup file name based on the current date.
     *
     * @param pathname
     *            the pathname
     * @param fileSuffix
     *            the file suffix
     *
     * @return the backup file name
     */
    public static String buildBackupFileName(String pathname, String fileSuffix) {
        String newFileName;
        // Only the last occurrence counts, and text after it is dropped. For "x.log.bak" with
        // ".log" the result is "x" + timestamp + ".log". An empty suffix matches at the end,
        // giving the same result as not found.
        int lastIndex = pathname.lastIndexOf(fileSuffix);

        // If we did not find the fileSuffix
        if (lastIndex == -1) {
            // set newFileName to the given pathname and add a timestamp at the
            // end
            newFileName = pathname + DateTimeUtil.toString(System.currentTimeMillis(), DateTimeUtil.BACKUPFILE_DATE_FORMAT);
        } else {
            // get the pathname from 0 to the last occurrence of fileSuffix
            newFileName = pathname.substring(0, lastIndex);

            // set newFileName to pathname + timestamp + fileSuffix
            newFileName = newFileName + DateTimeUtil.toString(System.currentTimeMillis(), DateTimeUtil.BACKUPFILE_DATE_FORMAT)
                    + fileSuffix;
        }

        return newFileName;
    }

}
