package com.hp.uca.common.misc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains static method to deal with ZIP files
 * 
 */
public class ZipUtils {
    /** Logger */
    private static Logger log = LoggerFactory.getLogger(ZipUtils.class);

    /**
     * Compares two zip files, returns TRUE if both contain the same entries and the entries are 'equal'
     * 
     * @param file1
     * @param file2
     * @return true if both zip files are identical
     * @throws ZipException
     * @throws IOException
     */
    public static boolean areEqualsZipFiles(File file1, File file2) throws ZipException, IOException {
        // Both references start as null so the finally block closes only what was opened; if
        // opening file2 fails, file1 is still closed.
        ZipFile z1 = null;
        ZipFile z2 = null;
        try {
            z1 = new ZipFile(file1);
            z2 = new ZipFile(file2);
            // The ZipFile overload does not close its arguments, so this method owns both files
            // and closes them. Close failures are ignored so they do not replace the result or an
            // earlier exception.
            return areEqualsZipFiles(z1, z2);
        } finally {
            if (z1 != null) {
                try {
                    z1.close();
                } catch (IOException e) {
                }
            }
            if (z2 != null) {
                try {
                    z2.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Compares two zip files, returns TRUE if both contain the same entries and the entries are 'equal'
     * 
     * @param file1
     * @param file2
     * @return true if both zip files are identical
     */
    public static boolean areEqualsZipFiles(ZipFile file1, ZipFile file2) {
        // Collects the entry names of both zip files
        Set<String> set1 = new LinkedHashSet<String>();

        // Entry names are kept in sets, so a name listed twice in one archive counts once.
        // LinkedHashSet keeps zip1's order, so the first mismatch logged follows that order.
        Enumeration<? extends ZipEntry> e = file1.entries();
        while (e.hasMoreElements()) {
            set1.add(e.nextElement().getName());
        }

        Set<String> set2 = new LinkedHashSet<String>();
        Enumeration<? extends ZipEntry> e1 = file2.entries();
        while (e1.hasMoreElements()) {
            set2.add(e1.nextElement().getName());
        }

        // Looks for all entries of zip1 in zip2 and compares them.
        for (String name : set1) {
            if (!set2.contains(name)) {
                if (log.isDebugEnabled()) {
                    log.debug(name + " not found in " + file2.getName());
                }
                return false;
            }
            // Any exception while opening or comparing an entry is logged and turned into a false
            // result rather than thrown.
            try {
                // Each matched name is taken out of set2, so after this loop set2 holds only the
                // names that zip1 lacks.
                set2.remove(name);
                if (!areEqualsStreams(file1.getInputStream(file1.getEntry(name)), file2.getInputStream(file2.getEntry(name)))) {
                    if (log.isDebugEnabled()) {
                        log.debug(name + " does not match");
                    }
                    return false;
                }
            } catch (Exception ex) {
                if (log.isDebugEnabled()) {
                    log.debug(name + ": IO Error " + ex.getMessage());
                }
                return false;
            }
        }
        // Check that we don't have more entries in zip2
        for (String name : set2) {
            // Returns on the first leftover name: any name left in set2 means zip2 has an extra
            // entry.
            if (log.isDebugEnabled()) {
                log.debug(name + " not found in " + file1.getName());
            }
            return false;
        }

        // All is ok, we consider that both files are identical.
        if (log.isDebugEnabled()) {
            log.debug(file1.getName() + " and " + file2.getName() + " are identical.");
        }
        return true;
    }

    /**
     * 
     * Compares two streams
     * 
     * @param stream1
     * @param stream2
     * @return true if both streams have the same content
     * @throws IOException
     */
    private static boolean areEqualsStreams(InputStream stream1, InputStream stream2) throws IOException {
        // Compares in 4096-byte blocks. Each stream fills its whole block unless it ends first,
        // because read may return fewer bytes than asked. This keeps both streams aligned even
        // when their reads split differently. For example, 1000 + 3096 bytes and a single 4096
        // read both give off = 4096.
        int off1, off2, n1, n2;
        byte[] buf1 = new byte[4096];
        byte[] buf2 = new byte[4096];

        boolean eos1 = false;
        boolean eos2 = false;

        try {
            // Two empty streams end on the first pass with off1 = off2 = 0 and both flags set, so
            // they compare equal.
            while (!eos1) {
                off1 = 0;
                off2 = 0;

                while (off1 < buf1.length && !eos1) {
                    n1 = stream1.read(buf1, off1, buf1.length - off1);
                    if (n1 < 0) {
                        eos1 = true; // EOS Stream 1
                        continue;
                    }
                    off1 += n1;
                }

                while (off2 < buf2.length && !eos2) {
                    n2 = stream2.read(buf2, off2, buf2.length - off2);
                    if (n2 < 0) {
                        eos2 = true; // EOS Stream 2
                        continue;
                    }
                    off2 += n2;
                }

                // Different fill counts mean the streams have different lengths.
                if (off1 != off2) {
                    return false;
                }

                if (eos1 != eos2) {
                    return false;
                }

                for (int i = 0; i < off1; i++) {
                    if (buf1[i] != buf2[i]) {
                        return false;
                    }
                }
            }

            return true;
        } finally {
            // Both streams are closed on every exit path, including early false returns and read
            // errors.
            stream1.close();
            stream2.close();
        }
    }
}
