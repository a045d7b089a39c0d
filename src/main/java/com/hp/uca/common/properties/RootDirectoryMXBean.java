package com.hp.uca.common.properties;

/**
 * Management view of the directory layout. Because the name ends in MXBean, JMX exposes each
 * getter as an attribute. RootDirectory and DataDirectory are the only writable ones, since only
 * they have setters. Root and data values end with a separator, while the derived directory
 * getters return paths without one. The setters add a missing separator, and the new value then
 * applies to every derived path read afterwards. getLog4jConfigurationFileUrl returns the
 * log4j.configuration system property, or "log4j.properties" when it is unset.
 */
public interface RootDirectoryMXBean {

  /**
   * To get UCA-EBC root directory
   * @return the root directory of UCA-EBC
   */
  public String getRootDirectory();

  /**
   * To get UCA-EBC data directory
   * @return the data directory of UCA-EBC
   */
  public String getDataDirectory();

  /**
   * To get Alarms directory used by UCA EBC
   * @return the Alarm Directory used by UCA EBC
   */
  public String getAlarmsDirectory();

  /**
   * To get APIdoc directory
   * @return the APIdoc Directory location
   */
  public String getApidocDirectory();

  /**
   * To get Archive directory used by UCA EBC
   * @return the Archive Directory used by UCA EBC
   */
  public String getArchiveDirectory();

  /**
   * To get Binary directory used by UCA EBC
   * @return the Binary directory used by UCA EBC
   */
  public String getBinDirectory();

  /**
   * to get the root/defaults folder 
   * @return the defaults directory location
   */
  public String getDefaultsDirectory();

  /**
   * To get Configuration directory of UCA EBC
   * @return the Configuration directory of UCA EBC
   */
  public String getConfigurationDirectory();

  /**
   * To get the default Configuration directory of UCA EBC
   * @return the default Configuration directory of UCA EBC
   */
  public String getConfigurationDefaultDirectory();

  /**
   * To get Deploy directory of UCA EBC
   * @return the Deploy Directory location
   */
  public String getDeployDirectory();

  /**
   * To get ExternalLibrary directory used by UCA EBC
   * @return the ExternalLibrary directory of UCA EBC
   */
  public String getExternalLibDirectory();

  /**
   * To get GettingStarted directory
   * @return the GettingStarted directory location
   */
  public String getGettingStartedDirectory();

  /**
   * To get Lib directory
   * @return the Lib directory location
   */
  public String getLibDirectory();

  /**
   * To get Licenses directory
   * @return the License directory location
   */
  public String getLicensesDirectory();

  /**
   * To get the log config file 
   * @return the name of the log4j configuration file
   */
  public String getLog4jConfigurationFileUrl();

  /**
   * To get Log directory used by UCA EBC
   * @return the Log Directory used by UCA EBC
   */
  public String getLogDirectory();

  /**
   * To get User directory used by UCA EBC
   * @return the User Directory used by UCA EBC
   */
  public String getUserDBDirectory();
  
  /**
   * To get the default log directory
   * @return the default log directory location
   */
  public String getLogDefaultDirectory();

  /**
   * To get Schemas directory used by UCA EBC
   * @return the Schemas Directory used by UCA EBC
   */
  public String getSchemasDirectory();

  /**
   * To get ValuePacks directory used by UCA EBC
   * @return the ValuePacks Directory used by UCA EBC
   */
  public String getValuePacksDirectory();

  /**
   * To get the default ValuePacks directory used by UCA EBC
   * @return the default ValuePacks Directory used by UCA EBC
   */
  public String getValuePacksDefaultDirectory();

  /**
   * To get Webapp directory used by UCA EBC
   * @return the Webapp Directory used by UCA EBC
   */
  public String getWebappDirectory();

  /**
   * Set the Root Directory
   * @param rootDir
   */
  public void setRootDirectory(String rootDir);

  /**
   * Set the Data directory
   * @param dataDir
   */
  public void setDataDirectory(String dataDir);

}
