package com.hp.uca.common.xml;

import com.hp.uca.common.clazz.ClassLoaderUtil;
import com.hp.uca.common.properties.exception.ConfigurationFileException;
import com.hp.uca.common.trace.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.SAXException;

/**
 * 
 * A general XML configuration holder. It reads the configuration from an XML file via JAXB and keeps the whole
 * configuration object in memory. Provides also the capabilities to backup the configuration file, marshal and
 * unmarshal it etc.
 * <p>
 * Initialize by calling the asked <code>initialize</code> method. The behavior depends on the number and format of the
 * parameters. Some <code>initialize</code> methods ask for a XSD schema file to validate the configuration file being
 * loaded.
 */
public abstract class XmlConfiguration {

	private static final String XML_SUFFIX = ".xml";

	/*
	 * Object factory property names for the external and the JDK-internal JAXB implementations
	 */
	private static final String COM_SUN_XML_INTERNAL_BIND_OBJECT_FACTORY = "com.sun.xml.internal.bind.ObjectFactory";
	private static final String COM_SUN_XML_BIND_OBJECT_FACTORY = "com.sun.xml.bind.ObjectFactory";
	private static final String JAXB_FORMATTED_OUTPUT_PROPERTY = "jaxb.formatted.output";

	private static final Logger LOG = LoggerFactory.getLogger(XmlConfiguration.class);
	private File configurationFile = null;
	private File schemaFile = null;
	private Class<?> objectClass = null;
	private Unmarshaller unmarshaller = null;
	private Marshaller marshaller = null;
	private Object objectFactory = null;
	private Object theObject = null;
	private long lastRefreshTime = 0;

	/**
	 * With this constructor, objectClass must be set through setObjectClass before any initialize
	 * call, because the JAXB context is built from it.
	 */
	protected XmlConfiguration() {
	}

	protected XmlConfiguration(Class<?> objectClass, Object objectFactory) {
		this.objectClass = objectClass;
		this.objectFactory = objectFactory;
	}
	
	protected final void initialize(String resourceFileName) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "initialize(String)");
		}
		initialize(ClassLoaderUtil.fileFromResourceName(resourceFileName));
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "initialize(String)");
		}
	}
	
	protected final void initialize(String resourcefileName, String resourceSchemaName) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "initialize(String,String)");
		}
		initialize(ClassLoaderUtil.fileFromResourceName(resourcefileName), ClassLoaderUtil.fileFromResourceName(resourceSchemaName));
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "initialize(String,String)");
		}
	}
	
	protected final void initialize(String resourcefileName, String resourceSchemaName, boolean resolveResources) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "initialize(String,String," + resolveResources + ")");
		}
		initialize(ClassLoaderUtil.fileFromResourceName(resourcefileName), ClassLoaderUtil.fileFromResourceName(resourceSchemaName), resolveResources);
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "initialize(String,String," + resolveResources + ")");
		}
	}

	/**
	 * Used if the internal xsd imports other xsd
	 * @param resourcefileName
	 * @param resourceSchemaNames
	 * @throws ConfigurationFileException
	 */
	protected final void initialize(String resourcefileName, String[] resourceSchemaNames) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "initialize(String,String[])");
		}
		// Schemas are handed to the factory in array order; the last name is also stored as
		// schemaFile, and the Source[] overload only applies a schema when schemaFile is non-null.
		// With an empty array schemaFile keeps whatever value it had before.
		StreamSource[] schemaFiles = new StreamSource[resourceSchemaNames.length];
		int i=0;
		for(String schema : resourceSchemaNames) {
			File f = ClassLoaderUtil.fileFromResourceName(schema);
			schemaFiles[i]=new StreamSource(f);
			i++;
			if (i == resourceSchemaNames.length) {
				this.setSchemaFile(f);
			}
		}
		initialize(ClassLoaderUtil.fileFromResourceName(resourcefileName), schemaFiles);
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "initialize(String,String[])");
		}
	}
	
 
	/**
	 * 
	 * Initialize a XMlConfiguration object and prepare internal elements to work.
	 * <p>
	 * @param configurationFile Working XML configuration file.  
	 * @param schemaFiles XML Schema file. Can be null.
	 * @exception ConfigurationFileException For all configuration-related errors.
	 */
	protected final void initialize(File configurationFile, Source[] schemaFiles) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "initialize(File, Source[])");
		}
		setConfigurationFile(configurationFile);
		if (LOG.isDebugEnabled()) {
			LOG.debug("configuration file: " + getConfigurationFile().toString());
			if (getSchemaFile() != null) {
				LOG.debug("schema file: " + getSchemaFile().toString());
			}
		}
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(this.objectClass);

			setUnmarshaller(jaxbContext.createUnmarshaller());
			if (getObjectFactory() != null) {
				// Only the unmarshaller gets the object factory; the marshaller is created without
				// it.
				setObjectFactory(getUnmarshaller(), getObjectFactory());
			}
			setMarshaller(jaxbContext.createMarshaller());

			if (getSchemaFile() != null) {
				SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				Schema schema = null;
				try {
					schema = schemaFactory.newSchema(schemaFiles);
				} catch (SAXException ue) {
					throw new ConfigurationFileException(ue);
				}
				// The schema goes on both sides, so saving an in-memory object that breaks the
				// schema fails as well as loading an invalid file.
				getUnmarshaller().setSchema(schema);
				getMarshaller().setSchema(schema);
			}

			getMarshaller().setProperty(JAXB_FORMATTED_OUTPUT_PROPERTY, Boolean.TRUE);

		} catch (UnmarshalException ue) {
			throw new ConfigurationFileException(ue);
		} catch (JAXBException je) {
			throw new ConfigurationFileException(je);
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "initialize(File, Source[])");
		}
	}
	
	
	protected final void initialize(File configurationFile) throws ConfigurationFileException {
		initialize(configurationFile, (File) null);
	}

	protected final void initialize(File configurationFile, File schemaFile) throws ConfigurationFileException {
		initialize(configurationFile, schemaFile, false);
	}

	/**
	 * Tries the property name used by the external JAXB implementation first, then the
	 * JDK-internal one. If neither is accepted, the second PropertyException propagates and
	 * initialize wraps it in a ConfigurationFileException.
	 */
	private void setObjectFactory(Unmarshaller unmarshaller, Object object) throws PropertyException {
		try {
			unmarshaller.setProperty(COM_SUN_XML_BIND_OBJECT_FACTORY, object);
		}catch(PropertyException e) {
			unmarshaller.setProperty(COM_SUN_XML_INTERNAL_BIND_OBJECT_FACTORY, object);
		}
	}

	/**
	 * 
	 * Initialize a XMlConfiguration object and prepare internal elements to work.
	 * <p>
	 * 
	 * @param configurationFile Working XML configuration file.
	 * @param schemaFile XML Schema file. Can be null.
	 * @param resolveResources if true then all URIs resolution (including those from schema files) must be resolvable by the same classloader facilities of this class  
	 * @exception ConfigurationFileException For all configuration-related errors.
	 */
	protected final void initialize(File configurationFile, File schemaFile, boolean resolveResources) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "initialize(File, File," + resolveResources + ")");
		}
		setConfigurationFile(configurationFile);
		setSchemaFile(schemaFile);
		if (LOG.isDebugEnabled()) {
			LOG.debug("configuration file: " + getConfigurationFile().toString());
			if (getSchemaFile() != null) {
				LOG.debug("schema file: " + getSchemaFile().toString());
			}
		}
		try {

			JAXBContext jaxbContext = JAXBContext.newInstance(this.objectClass);
			setUnmarshaller(jaxbContext.createUnmarshaller());
			if (getObjectFactory() != null) {
				setObjectFactory(getUnmarshaller(),getObjectFactory());
			}
			setMarshaller(jaxbContext.createMarshaller());
			if (getSchemaFile() != null) {
				SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				Schema schema = null;
				try {
					// With resolveResources, every schema import or include is looked up by its
					// systemId as a resource name on the thread context class loader, not relative
					// to the schema file's location. A name that is not found yields a null
					// stream.
					if(resolveResources){
						schemaFactory.setResourceResolver(new LSResourceResolver() {
							@Override
							public LSInput resolveResource(final String type, final String namespaceURI, final String publicId, final String systemId, final String baseURI) {
								if(LOG.isDebugEnabled()){
									LOG.debug("Resolving:" + type +","+ namespaceURI +","+ publicId +","+ systemId +","+ baseURI);
								}
								final InputStream resourceAsStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(systemId);
								return new Input(publicId,systemId,resourceAsStream);
							}
						});
					}
					schema = schemaFactory.newSchema(schemaFile);
				} catch (SAXException ue) {
					throw new ConfigurationFileException(ue);
				}
				getUnmarshaller().setSchema(schema);
				getMarshaller().setSchema(schema);
			}

			getMarshaller().setProperty(JAXB_FORMATTED_OUTPUT_PROPERTY, Boolean.TRUE);

		} catch (UnmarshalException ue) {
			throw new ConfigurationFileException(ue);
		} catch (JAXBException je) {
			throw new ConfigurationFileException(je);
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "initialize(File, File," + resolveResources + ")");
		}
	}

	/**
	 * 
	 * @return theObject initialized configuration object
	 * @throws ConfigurationFileException in case of any JAXB error
	 */
	protected final Object unmarshal() throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "unmarshal()");
		}
		Object jaxbObject = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(getConfigurationFile());
			jaxbObject = getUnmarshaller().unmarshal(fis);
		} catch (JAXBException je) {
			throw new ConfigurationFileException(je);
		} catch (FileNotFoundException fe) {
			throw new ConfigurationFileException(fe);
		} finally {
			// A failure while closing is ignored, so a successful read is never turned into an
			// error.
			if (fis != null) {
				try {
					fis.close();
				} catch (java.io.IOException ie) {
					// Ignore exception
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "unmarshal()");
		}
		return jaxbObject;
	}

	/**
	 * 
	 * Marshal theObject to the configuration file. No backup file is performed.
	 * @param object XmlConfiguration. It would be different to theObject if you want to marshal several files based on
	 *        the same type as a later exportation to other parallel files.
	 * @return always null
	 * @exception ConfigurationFileException For all configuration-related errors.
	 */
	protected final Object marshal(Object object) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "marshal()");
		}
		Object jaxbObject = marshal(object, getConfigurationFile());
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "marshal()");
		}
		return jaxbObject;
	}
	
	/**
	 * Marshal the given object to the given file
	 * @param object a xmlConfiguration to be converted to XML (so any object with JAXB context)
	 * @param fileName the target file
	 * @return always null
	 */
	protected final Object marshal(Object object, File fileName) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "marshal(Object, File)");
		}
		Object jaxbObject = null;
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(fileName);
			getMarshaller().marshal(object, fos);
		} catch (FileNotFoundException e1) {
			throw new ConfigurationFileException(e1);
		} catch (JAXBException je) {
			throw new ConfigurationFileException(je);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (java.io.IOException ie) {
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "marshal(Object, File)");
		}
		return jaxbObject;

	}
	
	/**
	 * 
	 * Marshal theObject to a given string buffer.
	 * 
	 * @return always null
	 * @exception ConfigurationFileException For all configuration-related errors.
	 */
	protected final Object marshal(Object object, StringBuffer xml) throws ConfigurationFileException {
		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "marshal(Object, String)");
		}
		Object jaxbObject = null;
		try {
			// Written as characters, so no encoding stands between the marshaller and the text.
			StringWriter os = new StringWriter();
			getMarshaller().marshal(object, os);
			xml.append(os.toString());
		} catch (JAXBException je) {
			throw new ConfigurationFileException(je);
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "marshal(Object, String)");
		}
		return jaxbObject;
	}

	/**
	 * Reloads the configuration object from the configuration file.
	 * 
	 * @throws ConfigurationFileException
	 */
	public void refreshFromFile() throws ConfigurationFileException {

		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "refreshFromFile()");
		}

		// Unmarshalling and the timestamp update happen under the same lock that saveToFile and
		// needsRefresh use.
		synchronized (this) {

			setTheObject(unmarshal());
			// The timestamp is taken after the read finishes, so needsRefresh reports false until
			// the file's modification time passes this moment.
			lastRefreshTime = System.currentTimeMillis();
			
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug(getTheObject().toString());
		}
		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "refreshFromFile()");
		}
	}

	/**
	 * Save back to XML file configuration to disc. Optionally a backup copy of the old file can be performed.
	 * 
	 * @param createBackupFile create backup file option
	 * 
	 * @throws ConfigurationFileException
	 * 
	 */
	public void saveToFile(boolean createBackupFile) throws ConfigurationFileException {

		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "saveToFile()");
		}

		synchronized (this) {

			// The backup has to come before marshal, because backupFile moves the current file
			// away and leaves an empty one at the same path.
			if (createBackupFile) {
				backupFile();
			}
			marshal(getTheObject());

		}

		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "saveToFile()");
		}
	}

	/**
	 * If String is passed, the file is overwritten with the new string and then refresh it is performed in memory.
	 * 
	 * @param xml xml string to be writed
	 * @param createBackupFile do a back up file copy
	 * @param refresh refresh in memory after writing
	 * 
	 * @throws ConfigurationFileException errors writing file or refreshing config object
	 * 
	 */
	public void saveToFile(String xml, boolean createBackupFile, boolean refresh) throws ConfigurationFileException {

		if (LOG.isTraceEnabled()) {
			LogHelper.enter(LOG, "saveToFile(String,boolean,boolean)");
		}

		// The lock is reentrant, so calling refreshFromFile from inside this block does not
		// deadlock.
		synchronized (this) {

			if (createBackupFile) {
				backupFile();
			}

			try {
				// The string is written as given, without schema validation, using the platform
				// default charset. Validation only happens if refresh is true and the file is read
				// back.
				FileUtils.writeStringToFile(getConfigurationFile(), xml);
			} catch (IOException e) {
				throw new ConfigurationFileException(e);
			}

			// When refresh is false, theObject still holds the previous content even though the
			// file has changed.
			if (refresh) {
				this.refreshFromFile();
			}

		}

		if (LOG.isTraceEnabled()) {
			LogHelper.exit(LOG, "saveToFile(String,boolean,boolean)");
		}
	}

	protected void backupFile() throws ConfigurationFileException {
		String newFileName = com.hp.uca.common.file.FileUtils.buildBackupFileName(getConfigurationFile().getAbsolutePath(), XML_SUFFIX);

		File backUpFile = new File(newFileName);
		try {
			// After the move the original path no longer exists, so an empty file is created
			// there. If the move fails, no empty file is created and the exception is wrapped.
			FileUtils.moveFile(getConfigurationFile(), backUpFile);
			getConfigurationFile().createNewFile();
		} catch (IOException e) {
			throw new ConfigurationFileException(e);
		}
	}
	
	/**
	 * File.lastModified returns 0 for a missing file, so a missing file never needs a refresh.
	 * Since lastRefreshTime starts at 0, an existing file always needs one until the first
	 * refresh.
	 */
	public synchronized boolean needsRefresh() {
		if (configurationFile == null) {
			return false;
		} else {
			return configurationFile.lastModified() > lastRefreshTime;
		}
	}

	/**
	 * Once disposed, initialize must be called again (after setObjectClass) before the instance
	 * can be used.
	 */
	public final synchronized void dispose() {
		configurationFile = null;
		schemaFile = null;
		objectClass = null;
		unmarshaller = null;
		marshaller = null;
		objectFactory = null;
		theObject = null;
	}

	public final Object getTheObject() {
		return theObject;
	}

	public final void setTheObject(Object theObject) {
		this.theObject = theObject;
	}

	public final Class<?> getObjectClass() {
		return objectClass;
	}

	protected final void setObjectClass(Class<?> objectClass) {
		this.objectClass = objectClass;
	}

	public final String getName(){
		return getConfigurationFile().getName();
	}
	
	protected final File getConfigurationFile() {
		return configurationFile;
	}

	protected final void setConfigurationFile(File configurationFile) {
		this.configurationFile = configurationFile;
	}

	protected final File getSchemaFile() {
		return schemaFile;
	}

	protected final void setSchemaFile(File schemaFile) {
		this.schemaFile = schemaFile;
	}

	protected final Unmarshaller getUnmarshaller() {
		return unmarshaller;
	}

	protected final void setUnmarshaller(Unmarshaller unmarshaller) {
		this.unmarshaller = unmarshaller;
	}

	public final Marshaller getMarshaller() {
		return marshaller;
	}

	public final void setMarshaller(Marshaller marshaller) {
		this.marshaller = marshaller;
	}

	public final Object getObjectFactory() {
		return objectFactory;
	}

	public final void setObjectFactory(Object objectFactory) {
		this.objectFactory = objectFactory;
	}

	public final long getLastRefreshTime() {
		return lastRefreshTime;
	}

	public final void setLastRefreshTime(long lastRefreshTime) {
		this.lastRefreshTime = lastRefreshTime;
	}
	
}
