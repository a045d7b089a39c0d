package com.hp.uca.common.properties;

import com.hp.uca.common.jmx.JMXPath;
import com.hp.uca.common.jmx.JMXReference;
import com.hp.uca.common.jmx.MBeanRegister;
import com.hp.uca.common.jmx.exception.UcaMXBeanException;
import com.hp.uca.common.trace.LogHelper;

import java.io.File;
import java.io.IOException;

import javax.management.ObjectName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The RootDirectory class contains all the directory helpers to access EBC directory. <br>
 * Moreover, note that RootDirectory class is a signleton class.
 * 
 */
public class RootDirectory implements RootDirectoryMXBean {

  /** Root directory default value : current directory "." + separator */
  private final String ROOT_DIRECTORY_DEFAULT = "." + File.separator;

  /** Data directory default value : current directory "." + separator */
  private final String DATA_DIRECTORY_DEFAULT = "." + File.separator;

  /** Property name for application root directory */
  public static final String ROOT_DIRECTORY_PROPERTY = "uca.expert.home";
  /** Property name for application data directory */
  public static final String DATA_DIRECTORY_PROPERTY = "uca.expert.data";

  /** Environment variable name for application root directory */
  public static final String ROOT_DIRECTORY_ENV_VARIABLE = "UCA_EBC_HOME";
  /** Environment variable name for application data directory */
  public static final String DATA_DIRECTORY_ENV_VARIABLE = "UCA_EBC_DATA";

  /** Directory defaults under the root directory */
  public static final String DEFAULTS_DIRECTORY = "defaults";

  /** Alarm directory under the root directory */
  public static final String ALARMS_DIRECTORY = "alarms";

  /** apidoc directory under the root directory */
  public static final String APIDOC_DIRECTORY = "apidoc";

  /** archive directory under the data directory */
  public static final String ARCHIVE_DIRECTORY = "archive";

  /** binary directory under the root directory */
  public static final String BINARIES_DIRECTORY = "bin";

  /** configuration directory under the data directory */
  public static final String CONFIGURATION_DIRECTORY = "conf";

  /** deploy directory under the data directory */
  public static final String DEPLOY_DIRECTORY = "deploy";

  /** External library directory under the data directory */
  public static final String EXTERNAL_LIB_DIRECTORY = "externallib";

  /** Getting Started directory under the root directory */
  public static final String GETTING_STARTED_DIRECTORY = "gettingStarted";

  /** JAR directory under the root directory */
  public static final String LIB_DIRECTORY = "lib";

  /** License directory under the root directory */
  public static final String LICENSES_DIRECTORY = "licenses";

  /** log directory under the data directory */
  public static final String LOG_DIRECTORY = "logs";

  /** user directory under the data directory */
  public static final String USERS_DIRECTORY = "users";


  /** schemas directory under the root directory */
  public static final String SCHEMAS_DIRECTORY = "schemas";

  /** value packs directory under the data directory */
  public static final String VALUE_PACKS_DIRECTORY = "valuepacks";

  /** webapp on the root directory */
  public static final String WEBAPP_DIRECTORY = "webapp";

  /** The root directory */
  protected String rootDirectory = ROOT_DIRECTORY_DEFAULT;

  /** The data directory */
  protected String dataDirectory = DATA_DIRECTORY_DEFAULT;

  /** Logger */
  final static Logger LOG = LoggerFactory.getLogger(RootDirectory.class);

  /** The singleton object */
  private static volatile RootDirectory mySelf = null;

  /**
   * Default constructor with the default values for the rootDirectory and dataDirectory
   */
  private RootDirectory() {

    // The system properties are read once, here. After that, the two directories change only
    // through the setters.
    if (LOG.isTraceEnabled()) {
      LogHelper.enter(LOG, "RootDirectory() ");
    }

    // The root directory is "directly" set on the configuration
    rootDirectory = System.getProperty(ROOT_DIRECTORY_PROPERTY);
    // Workaround, we DO expect our directory to always have a trailing slash
    if (rootDirectory != null) {
      // A separator is always appended to the property value, even when it already ends with one.
      // For example, "/opt/uca" becomes "/opt/uca/", and "/opt/uca/" becomes "/opt/uca//".
      rootDirectory += File.separator;
    } else {
      // The canonical path is used only in the warning message. The stored value stays the
      // relative default, so it is resolved against the working directory each time it is used.
      String rootDirectoryCanonicalPath = ROOT_DIRECTORY_DEFAULT;
      try {
        rootDirectoryCanonicalPath = new File(ROOT_DIRECTORY_DEFAULT).getCanonicalPath();
      } catch (IOException e) {
        LOG.warn("Cannot retrieve canonical path for root directory default value: " + ROOT_DIRECTORY_DEFAULT);
      }

      LOG.warn(ROOT_DIRECTORY_PROPERTY + " property not found. Please check that the " + ROOT_DIRECTORY_ENV_VARIABLE
          + " environment variable is set in your environment. Using the root directory default value instead: "
          + rootDirectoryCanonicalPath);
      // The default already ends with a separator, so nothing is appended here.
      rootDirectory = ROOT_DIRECTORY_DEFAULT;
    }

    // The data directory is "directly" set on the configuration
    dataDirectory = System.getProperty(DATA_DIRECTORY_PROPERTY);
    // Workaround, we DO expect our directory to always have a trailing slash
    if (dataDirectory != null) {
      // Same rule as the root directory: a separator is always appended to the property value.
      dataDirectory += File.separator;
    } else {
      String dataDirectoryCanonicalPath = DATA_DIRECTORY_DEFAULT;
      try {
        dataDirectoryCanonicalPath = new File(DATA_DIRECTORY_DEFAULT).getCanonicalPath();
      } catch (IOException e) {
        LOG.warn("Cannot retrieve canonical path for data directory default value: " + DATA_DIRECTORY_DEFAULT);
      }

      LOG.warn(DATA_DIRECTORY_PROPERTY + " property not found. Please check that the " + DATA_DIRECTORY_ENV_VARIABLE
          + " environment variable is set in your environment. Using the data directory default value instead: "
          + dataDirectoryCanonicalPath);
      dataDirectory = DATA_DIRECTORY_DEFAULT;
    }
    if (LOG.isTraceEnabled()) {
      LogHelper.exit(LOG, "RootDirectory() ");
    }
  }

  /**
   * The singleton access
   * 
   * @return the instance of RootDirectory class
   */
  public static RootDirectory getInstance() {

    // If no instance is found a new one is created
    if (mySelf == null) {
      // The second null check inside the lock stops two threads from both building the instance.
      synchronized (RootDirectory.class) {
        if (mySelf == null) {
          if (LOG.isDebugEnabled()) {
            LOG.debug("getInstance(): Building StaticRootDirectory");
          }
          mySelf = new RootDirectory();
          // Must run after mySelf is assigned, because registerMXBean registers mySelf. A
          // registration failure is only logged, and the instance is still returned.
          registerMXBean();
        }
      }
    }

    // Return the instance
    return mySelf;

  }

  /**
   * To register the current object to MXBeans server
   */
  private static void registerMXBean() {
    if (LOG.isTraceEnabled()) {
      LogHelper.enter(LOG, "registerMXBean()");
    }

    // Registering attribute
    try {
      ObjectName objectName =
          MBeanRegister.buildObjectname(LOG, JMXPath.uca_ebc.toString(),
              JMXReference.Properties_uca_ebc.toString(), null, null);
      MBeanRegister.registerObject(LOG, mySelf, objectName);
    } catch (UcaMXBeanException e) {
      LOG.error("MXBean Register failed", e);
    }
    if (LOG.isTraceEnabled()) {
      LogHelper.exit(LOG, "registerMXBean()");
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getBinDirectory()
   */
  @Override
  public String getBinDirectory() {

    // Every derived path depends on rootDirectory or dataDirectory ending with a separator. For
    // example, "/opt/uca/" + "bin" gives "/opt/uca/bin". Derived paths have no trailing separator.
    String tmpString = rootDirectory + BINARIES_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getBinDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getConfigurationDirectory()
   */
  @Override
  public String getConfigurationDirectory() {
    // The live configuration is under the data directory, while its defaults are under the root
    // directory.
    String tmpString = dataDirectory + CONFIGURATION_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getConfigurationDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getConfigurationDefaultDirectory() {
    // For example, with the default root on Unix this gives "./defaults/conf".
    String tmpString = rootDirectory + DEFAULTS_DIRECTORY + File.separator + CONFIGURATION_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getConfigurationDefaultDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getDefaultsDirectory()
   */
  @Override
  public String getDefaultsDirectory() {

    String tmpString = rootDirectory + DEFAULTS_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getDefaultsDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getSchemasDirectory()
   */
  @Override
  public String getSchemasDirectory() {
    String tmpString = rootDirectory + SCHEMAS_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getSchemasDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getValuePacksDirectory()
   */
  @Override
  public String getValuePacksDirectory() {
    // Value packs follow the same split: live ones are under data, defaults under root.
    String tmpString = dataDirectory + VALUE_PACKS_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getValuePacksDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getValuePacksDefaultDirectory() {

    String tmpString = rootDirectory + DEFAULTS_DIRECTORY + File.separator + VALUE_PACKS_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getValuePacksDefaultDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getArchiveDirectory()
   */
  @Override
  public String getArchiveDirectory() {
    String tmpString = dataDirectory + ARCHIVE_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getArchiveDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getDeployDirectory()
   */
  @Override
  public String getDeployDirectory() {

    String tmpString = dataDirectory + DEPLOY_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getDeployDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getRootDirectory()
   */
  @Override
  public String getRootDirectory() {

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getRootDirectory()", rootDirectory);
    }

    // Unlike the derived getters, the result ends with a separator.
    return rootDirectory;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#setRootDirectory(java.lang.String)
   */
  @Override
  public void setRootDirectory(String rootDir) {

    // A null argument fails inside checkAndAddSeparator before the field changes. Paths
    // derived later use the new value.
    rootDirectory = checkAndAddSeparator(rootDir);

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "setRootDirectory()", rootDirectory);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getDataDirectory()
   */
  @Override
  public String getDataDirectory() {

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getDataDirectory()", dataDirectory);
    }
    return dataDirectory;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#setDataDirectory(java.lang.String)
   */
  @Override
  public void setDataDirectory(String dataDir) {

    dataDirectory = checkAndAddSeparator(dataDir);
    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "setDataDirectory()", dataDirectory);
    }
  }

  /**
   * check that the string ends with the file separator and add it if not return the changed string
   * 
   * @param directory
   *          string to check
   * @return string checked and changed
   */
  private String checkAndAddSeparator(String directory) {
    LogHelper.enter(LOG, "checkAndAddSeparator()", directory);


    String returnedStr = directory;

    // Workaround, we DO expect our directory to always have a trailing slash
    if (directory.endsWith(File.separator) == false) {
      returnedStr += File.separator;
    }

    if (LOG.isTraceEnabled()) {
      LogHelper.exit(LOG, "checkAndAddSeparator()", returnedStr);
    }

    return returnedStr;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getLibDirectory()
   */
  @Override
  public String getLibDirectory() {
    String tmpString = rootDirectory + LIB_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getLibDirectory()", tmpString);
    }

    return tmpString;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.hp.uca.common.properties.RootDirectoryMXBean#getLog4jConfigurationFileUrl()
   */
  @Override
  public String getLog4jConfigurationFileUrl() {

    // The fallback is a bare file name and is not resolved against any directory here.
    String log4jConfiguration = System.getProperty("log4j.configuration");

    if (log4jConfiguration == null) {
      log4jConfiguration = "log4j.properties";
    }

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getLog4jConfigurationFileUrl()", log4jConfiguration);
    }

    return log4jConfiguration;
  }

  @Override
  public String getExternalLibDirectory() {
    // External libraries are under the data directory, not under the root lib directory.
    String tmpString = dataDirectory + EXTERNAL_LIB_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getExternalLibDirectory()", tmpString);
    }

    return tmpString;
  }


  /**
   * Get the path of the log directory.
   * 
   * @return the log directory path
   */
  @Override
  public String getLogDirectory() {

    String tmpString = dataDirectory + LOG_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getLogDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getUserDBDirectory() {

    String tmpString = dataDirectory + USERS_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getUserDBDirectory()", tmpString);
    }

    return tmpString;
  }


  @Override
  public String getLogDefaultDirectory() {
    // For example, with the default root on Unix this gives "./defaults/logs".
    String tmpString = rootDirectory + DEFAULTS_DIRECTORY + File.separator + LOG_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getLogDefaultDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getApidocDirectory() {

    String tmpString = rootDirectory + APIDOC_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getApidocDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getGettingStartedDirectory() {

    String tmpString = rootDirectory + GETTING_STARTED_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getGettingStartedDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getLicensesDirectory() {

    String tmpString = rootDirectory + LICENSES_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getLicensesDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getAlarmsDirectory() {

    String tmpString = rootDirectory + ALARMS_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getAlarmsDirectory()", tmpString);
    }

    return tmpString;
  }

  @Override
  public String getWebappDirectory() {

    String tmpString = rootDirectory + WEBAPP_DIRECTORY;

    if (LOG.isTraceEnabled()) {
      LogHelper.method(LOG, "getWebappDirectory()", tmpString);
    }

    return tmpString;
  }
  
  /**
   * A null name gives null, and an absolute name is returned as given. A relative name is resolved
   * against the singleton's root directory. That value already ends with a separator, so the
   * joined string has a doubled one, which java.io.File normalizes.
   */
  public File getFileRelativeToRootDirectory(String pathName) {
    if (pathName == null) {
      return null;
    }
    
    File file = new File(pathName);
    
    if (!file.isAbsolute()) {
      file = new File(RootDirectory.getInstance().getRootDirectory() + File.separator + pathName);
    }
    return file;
  }
  
  /**
   * Same rules as getFileRelativeToRootDirectory, but resolved against the singleton's data
   * directory.
   */
  public File getFileRelativeToDataDirectory(String pathName) {
    if (pathName == null) {
      return null;
    }
    
    File file = new File(pathName);
    
    if (!file.isAbsolute()) {
      file = new File(RootDirectory.getInstance().getDataDirectory() + File.separator + pathName);
    }
    return file;
  }



}
