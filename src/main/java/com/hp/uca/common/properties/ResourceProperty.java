package com.hp.uca.common.properties;

import com.hp.uca.common.properties.exception.ResourcePropertyException;
import com.hp.uca.common.trace.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to load properties from files or classpath resources
 * 
 * 
 */
@Deprecated
public class ResourceProperty {
    private static final String CANNOT_LOAD_PROPERTY_FILE = "Cannot load property file";
    private static final String CANNOT_FIND_PROPERTY_FILE_IN_CLASSPATH = "Cannot find property file in classpath ";
    private static final String CANNOT_FIND_PROPERTY_FILE = "Cannot find property file ";
    private static final Logger LOG = LoggerFactory.getLogger(ResourceProperty.class);

    /**
     * Load the properties from a properties file
     * 
     * @param in
     *            the inputstream to retrieve the properties
     * @return an instance of <code>Properties</code>
     * @exception ResourcePropertyException
     */
    private static Properties load(InputStream in) throws ResourcePropertyException {
        // Trace entry and exit are logged only when trace is enabled.
        if (LOG.isTraceEnabled()) {
            LogHelper.enter(LOG, "load(InputStream)");
        }
        Properties properties = new Properties();

        try {
            // The InputStream overload of Properties.load reads ISO 8859-1 text.
            properties.load(in);
        } catch (IOException e) {
            LOG.error(CANNOT_LOAD_PROPERTY_FILE, e);
            throw new ResourcePropertyException(CANNOT_LOAD_PROPERTY_FILE, e);

        } finally {
            // This method always closes the stream it is given, even after a failed load. A close
            // failure is ignored so it does not hide the result or the load error.
            try {
                in.close();
            } catch (IOException e) {
            }
        }

        if (LOG.isTraceEnabled()) {
            LogHelper.exit(LOG, "load(InputStream)");
        }
        return properties;
    }

    /**
     * Load the properties from a properties file in the system classpath.
     * 
     * @param propertyFile
     *            the file to load as resource
     * @return an instance of <code>Properties</code>
     * @exception ResourcePropertyException
     */
    public static Properties load(String propertyFile) throws ResourcePropertyException {
        if (LOG.isTraceEnabled()) {
            LogHelper.enter(LOG, "load(String)");
        }
        // Uses the system class loader. It returns null when the resource is not found, and that
        // case is turned into an exception here.
        InputStream in = ClassLoader.getSystemResourceAsStream(propertyFile);

        if (in == null) {
            String message = CANNOT_FIND_PROPERTY_FILE_IN_CLASSPATH + propertyFile;
            LOG.error(message);
            throw new ResourcePropertyException(message);
        }
        // The exit trace is logged before the stream is read, so a failing load still shows an
        // exit line.
        if (LOG.isTraceEnabled()) {
            LogHelper.exit(LOG, "load(String)");
        }

        return load(in);
    }

    /**
     * Load the properties. If the file is accessible as a File uses it otherwise try like a resource file.
     * 
     * @param path
     *            the path where to look for the file
     * @param propertyFile
     *            the file to load as resource
     * @return an instance of <code>Properties</code>
     * @exception ResourcePropertyException
     */
    public static Properties load(String path, String propertyFile) throws ResourcePropertyException {
        if (LOG.isTraceEnabled()) {
            LogHelper.enter(LOG, "load(String, String)");
        }
        InputStream in = null;
        // For example, path "conf" and file "a.properties" give "conf/a.properties" on Unix.
        String fileName = path + File.separator + propertyFile;

        // A missing file only logs a warning, so the classpath lookup below can still run.
        try {
            in = new FileInputStream(fileName);
        } catch (FileNotFoundException e1) {
            String message = CANNOT_FIND_PROPERTY_FILE + fileName;
            LOG.warn(message);
        }

        Properties properties;

        if (in != null) {
            properties = load(in);
        } else {
            // The classpath fallback uses propertyFile alone, without path, and throws if that
            // resource is also missing.
            properties = load(propertyFile);
        }
        if (LOG.isTraceEnabled()) {
            LogHelper.exit(LOG, "load(String, String)");
        }
        return properties;
    }
}
