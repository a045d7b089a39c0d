package com.hp.uca.common.clazz;

import com.hp.uca.common.trace.LogHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class ClassLoaderUtil.
 * This class allows you to open a file available through the context ClassLoader,
 * no matter if it is in a .jar or in an external file.
 */
public class ClassLoaderUtil {

	private static final Logger LOG = LoggerFactory.getLogger(ClassLoaderUtil.class);

	/**
	 * Creates the a file handle (or temporary file) from a name of a file in the classpath.
	 * 
	 * @param resourceName
	 *            The name of the resource we want to obtain the file
	 * @return the file
	 */
	public static File fileFromResourceName(String resourceName) {
        if (LOG.isTraceEnabled()) {
        	LogHelper.enter(LOG, "fileFromResourceName(String)", resourceName);
        }
		// Never returns null: if the resource is not on the classpath or copying fails, the name
		// itself is returned as a path relative to the working directory.
		File toReturn = null;
		// Normalize the filename.
		String resourceFiltered = resourceName.replace('\\', '/');

		// Retrieve the file name.
		URL fileUrl = Thread.currentThread().getContextClassLoader().getResource(resourceFiltered);
        if (LOG.isDebugEnabled()) {
            LOG.debug("fileUrl=" + fileUrl);
        }
        if (fileUrl != null) {
			try {
				// getFile() keeps percent-escapes, so decoding is needed for paths with spaces,
				// e.g. "%20" becomes " ". Any other scheme, such as jar:, goes through a temporary
				// copy.
				if (fileUrl.toString().startsWith("file:")) {
					// Decode the URL.
					toReturn = new File(URLDecoder.decode(fileUrl.getFile(), "UTF-8"));
				} else {
				    // Resource is not a plain file: copy it to a temporary file named after its last path element.
				    if (resourceFiltered.contains("/")) {
				        // The nanoTime value is the suffix, so the temporary name ends in digits
				        // rather than the resource's extension. createTempFile rejects a prefix
				        // shorter than three characters with an IllegalArgumentException, which
				        // this catch does not handle.
				        toReturn = File.createTempFile(resourceFiltered.substring(resourceFiltered.lastIndexOf("/") + 1), Long
				                .toString(System.nanoTime()));
				    } else {
				        toReturn = File.createTempFile(resourceName, Long.toString(System.nanoTime()));
				    }
					// copy URL to file and return it.
					FileUtils.copyURLToFile(fileUrl, toReturn);
					// Every call makes a new copy; copies are removed only when the JVM exits.
					toReturn.deleteOnExit();
				}
			} catch (IOException e) {
                // A partial copy is dropped, so the caller gets the name fallback below.
                LogHelper.logErrorDebug(LOG, "getResource from Classloader problem, file: " + resourceName, e);
                FileUtils.deleteQuietly(toReturn);
                toReturn = null;
			}
		}

		// Check if we have resource.
		if (toReturn == null) {
			toReturn = new File(resourceFiltered);
		}
        if (LOG.isTraceEnabled()) {
        	LogHelper.exit(LOG, "fileFromResourceName(String)", toReturn.getAbsolutePath());
        }
		return toReturn;
	}
}
