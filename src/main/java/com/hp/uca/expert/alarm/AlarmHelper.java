package com.hp.uca.expert.alarm;

import com.hp.uca.common.misc.DateTimeUtil;
import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.alarm.exception.AlarmException;
import com.hp.uca.expert.alarm.internal.BeginSynchronization;
import com.hp.uca.expert.alarm.internal.EndSynchronization;
import com.hp.uca.expert.alarm.marshal.AlarmMarshallingHelper;
import com.hp.uca.expert.event.signature.ISignature;
import com.hp.uca.expert.marshal.GenericHelper;
import com.hp.uca.expert.marshal.MarshallingBundleInterface;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;
import com.hp.uca.expert.x733alarm.AlarmAttributeValueChangeInterface;
import com.hp.uca.expert.x733alarm.AlarmBaseInterface;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.AlarmDeletionInterface;
import com.hp.uca.expert.x733alarm.AlarmStateChangeInterface;
import com.hp.uca.expert.x733alarm.Alarms;
import com.hp.uca.expert.x733alarm.AttributeChange;
import com.hp.uca.expert.x733alarm.AttributeChanges;
import com.hp.uca.expert.x733alarm.ClassInstance;
import com.hp.uca.expert.x733alarm.CustomField;
import com.hp.uca.expert.x733alarm.CustomFields;
import com.hp.uca.expert.x733alarm.OriginatingManagedEntityStructure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Alarm Helper
 */
public abstract class AlarmHelper extends GenericHelper {

	// NONE constant value
	private static final String NONE = "none";

	// NULL constant value
	private static final String NULL = "null";

	// Field name constants

	public static final String F_TIME_IN_MILLISECONDS = "timeInMilliseconds";

	/**
	 * Each F_ name used below serves both as the label in formatted output and as a name accepted
	 * by getAlarmStringField and getAlarmDateField. Changing a value changes both the printed
	 * label and the accepted lookup key.
	 */
	public static final String F_CUSTOM_FIELDS = "customFields";

	public static final String F_HAS_AVC_CHANGED = "hasAVCChanged";

	public static final String F_HAS_STATE_CHANGED = "hasStateChanged";

	public static final String F_ATTRIBUTE_VALUE_CHANGES = "attributeValueChanges";

	public static final String F_STATE_CHANGES = "stateChanges";

	public static final String F_JUST_INSERTED = "justInserted";

	public static final String F_ABOUT_TO_BE_RETRACTED = "aboutToBeRetracted";

	public static final String F_RECEIVED_DURING_RESYNCHRONIZATION = "receivedDuringResynchronization";

	public static final String F_LAST_EVENT_RECEIVED_FIRST = "lastEventReceivedFirst";

	public static final String F_CHILDREN = "children";

	public static final String F_CHILDREN_NUMBER = "childrenNumber";

	public static final String F_HAS_CHILDREN = "hasChildren";

	public static final String F_PARENTS = "parents";

	public static final String F_PARENTS_NUMBER = "parentsNumber";

	public static final String F_HAS_PARENTS = "hasParents";

	public static final String F_PASSING_FILTERS = "passingFilters";

	public static final String F_PASSING_FILTERS_TAGS = "passingFiltersTags";

	public static final String F_PASSING_FILTERS_PARAMS = "passingFiltersParams";

	public static final String F_SIGNATURE = "signature";

	public static final String F_SIGNATURE_PATTERN_ID = "patternId";

	public static final String F_SIGNATURE_CATEGORY_ID = "categoryId";

	public static final String F_SIGNATURE_ORCHESTRATION_TYPE = "orchestrationType";

	public static final String F_SIGNATURE_INHERITED_TAGS = "inheritedTags";

	public static final String F_SIGNATURE_INHERITED_PARAMETERS = "inheritedParameters";

	public static final String F_TARGET_VALUEPACK = "targetValuePack";

	public static final String F_SOURCE_SCENARIOS = "sourceScenarios";

	public static final String F_SOURCE_SCENARIOSDESCRIPTION = "sourceScenariosDescription";

	public static final String F_CORRELATION_NOTIFICATION_ID = "correlationNotificationIdentifiers";

	public static final String F_NOTIFICATION_IDENTIFIER = "notificationIdentifier";

	public static final String F_PROPOSED_REPAIR_ACTIONS = "proposedRepairActions";

	public static final String F_ADDITIONAL_TEXT = "additionalText";

	public static final String F_ADDITIONAL_INFORMATION = "additionalInformation";

	/**
	 * Used only as a lookup name in getAlarmStringField. The formatted output never prints it.
	 */
	public static final String F_ALARM_ADDITIONAL_DATA = "alarmAdditionalData";

	public static final String F_SPECIFIC_PROBLEM = "specificProblem";

	public static final String F_PROBLEM_INFORMATION = "problemInformation";

	public static final String F_PROBLEM_STATE = "problemState";

	public static final String F_OPERATOR_STATE = "operatorState";

	public static final String F_NETWORK_STATE = "networkState";

	public static final String F_PERCEIVED_SEVERITY = "perceivedSeverity";

	public static final String F_PROBABLE_CAUSE = "probableCause";

	public static final String F_ALARM_TYPE = "alarmType";

	public static final String F_ORIGINATING_MANAGED_ENTITY_ST = "originatingManagedEntityStructure";

	public static final String F_ORIGINATING_MANAGED_ENTITY = "originatingManagedEntity";

	public static final String F_ATTRIBUTE_CHANGES = "attributeChanges";

	public static final String F_SOURCE_IDENTIFIER = "sourceIdentifier";

	public static final String F_ALARM_RAISED_TIME = "alarmRaisedTime";

	public static final String F_IDENTIFIER = "identifier";

	public static final String F_ORCHESTRA_DATA = "orchestraData";

	// Format constants

	/** private string for formatting purpose */
	private static final String F_PREPEND = "    - ";

	/** private string for formatting purpose */
	private static final String F_SUB_PREPEND = "             -> ";

	/** private string for formatting purpose */
	private static final String F_SUB_PREPEND2 = "                ";

	/** private string for formatting purpose */
	private static final String F_EQ = " = ";

	/** private string for formatting purpose */
	private static final String FORMATED_SEPARATOR = "\n";

	/** private string for formatting purpose */
	private static final String BASIC_SEPARATOR = ", ";

	/** error message used when a field name is unknown */
	private static final String CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT = "Cannot find field named [%s] in alarm object";

	private static Logger log = LoggerFactory.getLogger(AlarmHelper.class);

	/**
	 * One shared helper serves all the static methods. Bundles, and the marshallers inside them,
	 * are obtained from it on each call.
	 */
	private static final GenericHelper helper = new AlarmMarshallingHelper();

	/**
	 * Saves the given Alarms object to the given file in XML format.
	 * 
	 * @param alarms
	 *            the alarms to save
	 * @param file
	 *            File to save the alarms to
	 * @throws AlarmException generic exception thrown. abstraction for lower level specific exceptions.
	 */
	public static final void saveToFile(Alarms alarms, File file)
			throws AlarmException {
		OutputStreamWriter out = null;

		try {
			MarshallingBundleInterface marshallingBundle = helper
					.retrieveBundle(helper.getClassOfCollectedObjectsClass());

			FileOutputStream outStream = new FileOutputStream(file);

			// The writer encodes characters with the character set the bundle reports, so the
			// bytes on disk follow that encoding.
			out = new OutputStreamWriter(outStream,
					marshallingBundle.getEncodingCharacter());

			// The marshaller flushes its output itself and only logs a failure there, so it writes
			// to memory, and the text is written and closed here, where a failure reaches the
			// caller.
			StringWriter xml = new StringWriter();

			// Synchronize on the marshaller so that the same instance is not
			// used concurrently by several threads.

			synchronized (marshallingBundle.getMarshaller()) {
				// The lock is taken on the object returned by getMarshaller, and the marshaller is
				// then fetched a second time for the call. This only keeps other threads out if
				// the bundle returns the same marshaller instance on every call. Any other code
				// that uses this marshaller must lock on that same object.
				marshallingBundle.getMarshaller().marshal(alarms, xml);
			}
			out.write(xml.toString());
			out.close();
		} catch (IOException e) {
			// All three failures are logged and wrapped the same way, with the file name in the
			// message and the original exception as the cause. Callers only ever see
			// AlarmException.
			String message = "Error marshalling alarms to file: "
					+ file.getName();
			LogHelper.logErrorDebug(log, message, e);
			throw new AlarmException(message, e);
		} catch (JAXBException e) {
			String message = "Error marshalling alarms to file: "
					+ file.getName();
			LogHelper.logErrorDebug(log, message, e);
			throw new AlarmException(message, e);
		} catch (BundleInitializationException e) {
			String message = "Error marshalling alarms to file: "
					+ file.getName();
			LogHelper.logErrorDebug(log, message, e);
			throw new AlarmException(message, e);
		} finally {
			// After an earlier failure this only releases the file, and an IOException from it is
			// ignored. The writer is still null, and is skipped, when the failure happened before
			// it was created.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// Nothing to do
				}
			}
		}
	}

	/**
	 * Loads a collection of alarms from a file. This method will parse the
	 * content of the file as a XML structure. The structure of the file must
	 * match the Alarms structure, containing 0 to n alarms. Only the entries
	 * that are {@link AlarmCommon} instances are kept.
	 * 
	 * @param file
	 *            the file to load the alarms from.
	 * @return a collection of alarms loaded from the file, or null if no alarm
	 *         could be found in the file.
	 * @throws AlarmException generic exception thrown. abstraction for lower level specific exceptions.
	 */
	public static final Collection<AlarmCommon> loadFromFileAsCollection(
			File file) throws AlarmException {
		Alarms alarms = loadFromFile(file);

		// An Alarms with no entries gives null, not an empty collection. If entries exist but none
		// is an AlarmCommon, the result is an empty collection instead, so callers must handle
		// both cases.
		if (alarms.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface()
				.size() == 0) {
			return null;
		} else {
			Collection<AlarmCommon> alarmCollection = new ArrayList<AlarmCommon>();
			for (AlarmBaseInterface alarmBase : alarms
					.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface()) {
				// Entries of any other type are dropped without a log message.
				if (alarmBase instanceof AlarmCommon) {
					alarmCollection.add((AlarmCommon) alarmBase);
				}
			}
			return alarmCollection;
		}
	}

	/**
	 * Loads an Alarms object from a file. This method will parse the content
	 * of the file as a XML structure. The structure of the file must match the
	 * Alarms structure, containing 0 to n alarms.
	 * 
	 * @param file
	 *            the file to load the alarms from.
	 * @return the Alarms object unmarshalled from the file.
	 * @throws AlarmException generic exception thrown. abstraction for lower level specific exceptions.
	 */
	public static final Alarms loadFromFile(File file) throws AlarmException {
		if (log.isDebugEnabled()) {
			// The guard keeps the message from being built when debug logging is off.
			log.debug("loadFromFile: " + file.getName());
		}

		Alarms alarms = null;
		try {
			MarshallingBundleInterface marshallingBundle = helper
					.retrieveBundle(Alarms.class);

			// Synchronize on the unmarshaller so that the same instance is
			// not used concurrently by several threads.

			synchronized (marshallingBundle.getUnmarshaller()) {
				// Same rule as in saveToFile: the lock guards the unmarshaller only if
				// getUnmarshaller returns one shared instance each time, and every other user of
				// it must lock on that instance too.
				alarms = (Alarms) marshallingBundle.getUnmarshaller()
						.unmarshal(file);
			}

			return alarms;
		} catch (JAXBException e) {
			// As in saveToFile, both failures become an AlarmException naming the file, with the
			// cause kept.
			String message = "Error unmarshalling alarms from file: "
					+ file.getName();
			LogHelper.logErrorDebug(log, message, e);
			throw new AlarmException(message, e);
		} catch (BundleInitializationException e) {
			String message = "Error unmarshalling alarms from file: "
					+ file.getName();
			LogHelper.logErrorDebug(log, message, e);
			throw new AlarmException(message, e);
		}
	}

	/**
	 * @param str
	 *            : text of the xml file
	 * @return the Alarms object unmarshalled from the text.
	 * @throws AlarmException generic exception thrown. abstraction for lower level specific exceptions.
	 */
	public static final Alarms toAlarms(String str) throws AlarmException {
		if (log.isDebugEnabled()) {
			// At debug level the whole XML text is logged.
			log.debug("toAlarms: " + str);
		}

		Alarms alarms = null;
		try {
			MarshallingBundleInterface marshallingBundle = helper.retrieveBundle(Alarms.class);

			// Unlike loadFromFile, no lock on the unmarshaller is taken here. The text goes
			// through the bundle's own unmarshal method.
			alarms = (Alarms) marshallingBundle.unmarshal(str);
			return alarms;
		} catch (BundleParsingException e) {
			String exceptionMessage = "Error unmarshalling alarms ";
			LogHelper.logErrorDebug(log, exceptionMessage, e);
			throw new AlarmException(exceptionMessage, e);
		} catch (BundleInitializationException e) {
			String exceptionMessage = "Error unmarshalling alarms ";
			LogHelper.logErrorDebug(log, exceptionMessage, e);
			throw new AlarmException(exceptionMessage, e);
		}
	}

	/**
	 * Transform an Alarms object to an XML String.
	 * 
	 * @param alarms the alarms to transform.
	 * @return the xml string representing the alarms in parameter.
	 */
	public static StringBuffer toStringBuffer(Alarms alarms) {
		StringBuffer buffer = new StringBuffer();
		try {
			// The return value of marshal is ignored, so this relies on marshal writing into the
			// buffer passed in. On BundleMarshallingException the error is only logged and the
			// buffer is returned as it stands. An empty result is therefore not an error signal.
			helper.marshal(alarms, buffer);
		} catch (BundleMarshallingException e) {
			if (log.isErrorEnabled()) {
				log.error("Error marshalling alarm ", e);
			}
		}
		return buffer;
	}

	/**
	 * Transform an Alarms object to an array of StringBuffer, one per alarm.
	 * 
	 * @param alarms the alarms to transform.
	 * @return the StringBuffer table, or null if there is no alarm.
	 */
	public static StringBuffer[] toStringBuffers(Alarms alarms) {
		StringBuffer[] buffer = null;

		int nbOfAlarm = alarms
				.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface()
				.size();

		// Zero alarms gives null rather than an empty array. For example, an Alarms holding three
		// entries yields an array of length 3, in list order.
		if (nbOfAlarm > 0) {
			buffer = new StringBuffer[nbOfAlarm];
			int indx = 0;
			for (AlarmBaseInterface alarm : alarms
					.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface()) {
				// Each alarm goes into its own one-element list, so toStringBuffer wraps it in a
				// fresh Alarms. Every array slot therefore holds a complete Alarms document
				// containing one alarm.
				List<AlarmBaseInterface> oneAlarmList = new ArrayList<AlarmBaseInterface>();
				oneAlarmList.add(alarm);
				// A marshalling failure on one alarm is only logged inside toStringBuffer. Its
				// slot still gets the buffer that call returns, and the remaining alarms are still
				// processed.
				buffer[indx++] = toStringBuffer(oneAlarmList);
			}
		}

		return buffer;
	}

	/**
	 * Transform a collection of alarms to an XML String.
	 * 
	 * @param alarmCollection the collection of alarms to transform.
	 * @return the xml string representing the alarms in parameter.
	 */
	public static StringBuffer toStringBuffer(
			Collection<? extends AlarmBaseInterface> alarmCollection) {
		Alarms alarms = new Alarms();

		// The caller's alarm objects are added by reference to a new Alarms, and the caller's
		// collection itself is left unchanged.
		alarms.getAlarmDeletionInterfaceOrAlarmAttributeValueChangeInterfaceOrAlarmCreationInterface()
				.addAll(alarmCollection);

		return toStringBuffer(alarms);
	}

	/**
	 * Transform an Alarm object to an XML string.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a StringBuffer containing the alarm transformed as an XML String.
	 */
	public static StringBuffer toStringBuffer(AlarmBaseInterface alarm) {
		StringBuffer buffer = new StringBuffer();
		try {
			// Here the buffer returned by marshal replaces the local one. If marshal throws, the
			// empty buffer created above is returned.
			buffer = helper.marshal(alarm, buffer);
		} catch (BundleMarshallingException e) {
			if (log.isErrorEnabled()) {
				log.error("Error marshalling alarm ", e);
			}
		}
		return buffer;
	}

	/**
	 * This method displays certain attributes of an {@link Alarm} object in a
	 * single line.
	 * 
	 * @param alarm
	 *            The {@link Alarm} object for which the string buffer is
	 *            required
	 * @return {@link StringBuffer} representation of the object
	 */
	public static StringBuffer toBasicBuffer(Alarm alarm) {
		// Produces a single line such as "id=..., t=..., e=..., ..., ret=..." with the items in
		// the order below, and null values shown as null.
		StringBuffer buffer = new StringBuffer();

		addBasicItem(buffer, "id=", alarm.getIdentifier());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "t=", alarm.getAlarmRaisedTime());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "e=", alarm.getOriginatingManagedEntity());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "type=", alarm.getAlarmType());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "s=", alarm.getPerceivedSeverity());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "ns=", alarm.getNetworkState());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "os=", alarm.getOperatorState());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "ps=", alarm.getProblemState());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "ins=", alarm.isJustInserted());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "avc=", alarm.isHasAVCChanged());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "sc=", alarm.isHasStateChanged());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "ret=", alarm.isAboutToBeRetracted());

		return buffer;
	}

	/**
	 * This method displays certain attributes of an
	 * {@link BeginSynchronization} object in a single line.
	 * 
	 * @param alarm
	 *            The {@link BeginSynchronization} object for which the string
	 *            buffer is required
	 * @return {@link StringBuffer} representation of the object
	 */
	public static StringBuffer toBasicBuffer(BeginSynchronization alarm) {
		StringBuffer buffer = new StringBuffer();

		addBasicItem(buffer, "id=", alarm.getIdentifier());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "t=", alarm.getAlarmRaisedTime());
		return buffer;
	}

	/**
	 * This method displays certain attributes of an
	 * {@link EndSynchronization} object in a single line.
	 * 
	 * @param alarm
	 *            The {@link EndSynchronization} object for which the string
	 *            buffer is required
	 * @return {@link StringBuffer} representation of the object
	 */
	public static StringBuffer toBasicBuffer(EndSynchronization alarm) {
		StringBuffer buffer = new StringBuffer();

		addBasicItem(buffer, "id=", alarm.getIdentifier());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "t=", alarm.getAlarmRaisedTime());
		return buffer;
	}

	/**
	 * This method displays certain attributes of an
	 * {@link AlarmAttributeValueChange} object in a single line.
	 * 
	 * @param alarm
	 *            The {@link AlarmAttributeValueChange} object for which the
	 *            string buffer is required
	 * @return {@link StringBuffer} representation of the object
	 */
	public static StringBuffer toBasicBuffer(AlarmAttributeValueChange alarm) {
		// Shows the operator state only, not the network or problem state.
		StringBuffer buffer = new StringBuffer();

		addBasicItem(buffer, "id=", alarm.getIdentifier());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "t=", alarm.getAlarmRaisedTime());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "e=", alarm.getOriginatingManagedEntity());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "type=", alarm.getAlarmType());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "s=", alarm.getPerceivedSeverity());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "os=", alarm.getOperatorState());
		return buffer;
	}

	/**
	 * This method displays certain attributes of an {@link AlarmDeletion}
	 * object in a single line.
	 * 
	 * @param alarm
	 *            The {@link AlarmDeletion} object for which the string buffer
	 *            is required
	 * @return {@link StringBuffer} representation of the object
	 */
	public static StringBuffer toBasicBuffer(AlarmDeletion alarm) {
		StringBuffer buffer = new StringBuffer();

		addBasicItem(buffer, "id=", alarm.getIdentifier());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "t=", alarm.getAlarmRaisedTime());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "e=", alarm.getOriginatingManagedEntity());
		buffer.append(BASIC_SEPARATOR);
		return buffer;
	}

	/**
	 * This method displays certain attributes of an {@link AlarmStateChange}
	 * object in a single line.
	 * 
	 * @param alarm
	 *            The {@link AlarmStateChange} object for which the string
	 *            buffer is required
	 * @return {@link StringBuffer} representation of the object
	 */
	public static StringBuffer toBasicBuffer(AlarmStateChange alarm) {
		StringBuffer buffer = new StringBuffer();

		addBasicItem(buffer, "id=", alarm.getIdentifier());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "t=", alarm.getAlarmRaisedTime());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "e=", alarm.getOriginatingManagedEntity());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "type=", alarm.getAlarmType());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "s=", alarm.getPerceivedSeverity());
		buffer.append(BASIC_SEPARATOR);
		addBasicItem(buffer, "os=", alarm.getOperatorState());
		return buffer;
	}

	/**
	 * Adds a formatted item to the given StringBuffer.
	 * 
	 * @param buffer
	 *            the string buffer in which the object is to be appended.
	 * @param descriptor
	 *            the descriptor string.
	 * @param value
	 *            the value string.
	 */
	public static void addFormatedItem(StringBuffer buffer, String descriptor,
			Object value) {
		buffer.append(F_PREPEND);
		// The descriptor is left-justified and padded with spaces to 30 characters, and longer
		// names are not cut. For example, identifier has 10 characters and gets 20 spaces of
		// padding before " = " and the value. receivedDuringResynchronization has 31 characters,
		// so its " = " sits one column further right than the others.
		buffer.append(String.format("%-30s", descriptor));
		buffer.append(F_EQ);
		// A null value is written as the text null, as StringBuffer.append(Object) does for null.
		buffer.append(value);
		buffer.append(FORMATED_SEPARATOR);
	}

	/**
	 * Formats an entire {@link ISignature} object.
	 * 
	 * @param stringBuffer
	 *            the string buffer that receives formatted ISignature.
	 * @param signature
	 *            the ISignature to format.
	 */
	public static void addFormattedSignature(StringBuffer stringBuffer,
			ISignature signature) {
		if (signature != null) {
			stringBuffer.append(F_PREPEND);
			stringBuffer.append(F_SIGNATURE);
			stringBuffer.append(FORMATED_SEPARATOR);

			stringBuffer.append(F_SUB_PREPEND);
			stringBuffer.append(F_SIGNATURE_PATTERN_ID);
			stringBuffer.append(F_EQ);
			// defaultString replaces only null with none. An empty pattern or category id prints
			// as nothing after " = ".
			stringBuffer.append(StringUtils.defaultString(
					signature.getPatternId(), NONE));
			stringBuffer.append(FORMATED_SEPARATOR);

			stringBuffer.append(F_SUB_PREPEND);
			stringBuffer.append(F_SIGNATURE_CATEGORY_ID);
			stringBuffer.append(F_EQ);
			stringBuffer.append(StringUtils.defaultString(
					signature.getCategoryId(), NONE));
			stringBuffer.append(FORMATED_SEPARATOR);

			stringBuffer.append(F_SUB_PREPEND);
			stringBuffer.append(F_SIGNATURE_ORCHESTRATION_TYPE);
			stringBuffer.append(F_EQ);
			// A null orchestration type prints as none.
			stringBuffer.append(signature.getOrchestrationType() != null ? signature
					.getOrchestrationType() : NONE);
			stringBuffer.append(FORMATED_SEPARATOR);

			stringBuffer.append(F_SUB_PREPEND);
			stringBuffer.append(F_SIGNATURE_INHERITED_TAGS);
			stringBuffer.append(F_EQ);
			// Tags and parameters print none both when null and when empty.
			stringBuffer
					.append(signature.getInheritedTags() != null
							&& !signature.getInheritedTags().isEmpty() ? signature
							.getInheritedTags() : NONE);
			stringBuffer.append(FORMATED_SEPARATOR);

			stringBuffer.append(F_SUB_PREPEND);
			stringBuffer.append(F_SIGNATURE_INHERITED_PARAMETERS);
			stringBuffer.append(F_EQ);
			stringBuffer
					.append(signature.getInheritedParameters() != null
							&& !signature.getInheritedParameters().isEmpty() ? signature
							.getInheritedParameters() : NONE);
			stringBuffer.append(FORMATED_SEPARATOR);
		} else {
			addFormatedItem(stringBuffer, F_SIGNATURE, NONE);
		}
	}

	/**
	 * Formats an entire {@link CustomFields} object.
	 * 
	 * @param stringBuffer
	 *            the string buffer that receives CustomFields.
	 * @param customFields
	 *            the CustomFields to format.
	 */
	private static void addFormattedCustomFields(StringBuffer stringBuffer,
			CustomFields customFields) {
		if (customFields != null) {
			stringBuffer.append(F_PREPEND);
			stringBuffer.append(F_CUSTOM_FIELDS);
			stringBuffer.append(FORMATED_SEPARATOR);

			// A non-null CustomFields with an empty list prints only the customFields header line,
			// with no none marker. Only a null CustomFields gives the "customFields = none" line.
			for (CustomField customField : customFields.getCustomField()) {
				stringBuffer.append(F_SUB_PREPEND);
				stringBuffer.append(customField.getName());
				stringBuffer.append(F_EQ);
				stringBuffer.append(customField.getValue());
				stringBuffer.append(FORMATED_SEPARATOR);
			}
		} else {
			addFormatedItem(stringBuffer, F_CUSTOM_FIELDS, NONE);
		}
	}

	/**
	 * Adds a formatted item to the given StringBuffer. This method adds the
	 * content of the Map in the stringbuffer. if the map has no content, a line
	 * with the content "none" is added to the stringbuffer instead.
	 * 
	 * @param buffer
	 *            the string buffer to modify by adding the formatted content.
	 * @param orchestraData
	 *            the map to format.
	 */
	public static void addFormatedOrchestraData(StringBuffer buffer,
			Map<String, Serializable> orchestraData) {
		// Unlike custom fields, an empty map also prints none.
		if (orchestraData == null || orchestraData.isEmpty()) {
			addFormatedItem(buffer, F_ORCHESTRA_DATA, NONE);
		} else {
			buffer.append(F_PREPEND);
			buffer.append(F_ORCHESTRA_DATA);
			buffer.append(FORMATED_SEPARATOR);

			// Entries appear in the map's own iteration order.
			Iterator<Map.Entry<String, Serializable>> it = orchestraData.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Serializable> pairs = it.next();
				buffer.append(F_SUB_PREPEND);
				buffer.append(pairs.getKey());
				buffer.append(F_EQ);
				buffer.append(pairs.getValue());
				buffer.append(FORMATED_SEPARATOR);
			}
		}
	}

	/**
	 * Adds a basic item to the given StringBuffer.
	 * 
	 * @param buffer
	 *            the string buffer in which the object is to be appended.
	 * @param descriptor
	 *            the descriptor string.
	 * @param value
	 *            the value string.
	 */
	private static void addBasicItem(StringBuffer buffer, String descriptor,
			Object value) {
		// No padding or separator is added here. The toBasicBuffer methods insert BASIC_SEPARATOR
		// between items, and null values print as null.
		buffer.append(descriptor);
		buffer.append(value);
	}

	/*
	 * Formats the time in milliseconds and add the formatted date
	 */
	private static String displayTime(long timeToDisplay) {
		// Prints the raw milliseconds followed by the DateTimeUtil text in brackets. For example,
		// 1500 gives "1500 [" followed by the formatted date and "]", so the raw number stays
		// visible next to the formatted one.
		return timeToDisplay + " [" + DateTimeUtil.toString(timeToDisplay) + "]";
	}

	/*
	 * Formats the class/instance pairs of the originating managed entity
	 * structure
	 */
	private static void addOriginatingEntityStructured(StringBuffer buffer,
			OriginatingManagedEntityStructure originatingManagedEntityStructure) {

		if (originatingManagedEntityStructure != null) {
			buffer.append(F_PREPEND);
			buffer.append(F_ORIGINATING_MANAGED_ENTITY_ST);
			buffer.append(FORMATED_SEPARATOR);

			for (ClassInstance classInstance : originatingManagedEntityStructure
					.getClassInstance()) {
				buffer.append(F_SUB_PREPEND);
				buffer.append(classInstance.getClazz());
				buffer.append(F_EQ);
				buffer.append(classInstance.getInstance());
				buffer.append(FORMATED_SEPARATOR);
			}
		} else {
			// A null structure prints the marker null rather than none, and so do attribute
			// changes below. The other formatters use none for absent values.
			addFormatedItem(buffer, F_ORIGINATING_MANAGED_ENTITY_ST, NULL);
		}

	}

	/*
	 * Formats each attribute change with its new and old value
	 */
	private static void addAttributeChanges(StringBuffer buffer,
			AttributeChanges attributeChanges) {

		if (attributeChanges != null) {
			buffer.append(F_PREPEND);
			buffer.append(F_ATTRIBUTE_CHANGES);
			buffer.append(FORMATED_SEPARATOR);

			// Each change takes three lines: the attribute name after the arrow prefix, then its
			// new value and its old value, each indented by F_SUB_PREPEND2.
			for (AttributeChange attributeChange : attributeChanges
					.getAttributeChange()) {
				buffer.append(F_SUB_PREPEND);
				buffer.append("Attribute: ");
				buffer.append(attributeChange.getName());
				buffer.append(FORMATED_SEPARATOR);
				buffer.append(F_SUB_PREPEND2);
				buffer.append("New value: ");
				buffer.append(attributeChange.getNewValue());
				buffer.append(FORMATED_SEPARATOR);
				buffer.append(F_SUB_PREPEND2);
				buffer.append("Old value: ");
				buffer.append(attributeChange.getOldValue());
				buffer.append(FORMATED_SEPARATOR);
			}
		} else {
			addFormatedItem(buffer, F_ATTRIBUTE_CHANGES, NULL);
		}

	}

	/**
	 * Converts the given {@link AlarmCommonAttributes} object to a formatted
	 * string. An AlarmCommonAttributes is an interface that matches the common
	 * attributes between all alarm type. Each common attribute is written on
	 * its own line, followed by the custom fields, the orchestra data and the
	 * var field.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	private static StringBuffer toFormattedStringBuffer(
			AlarmCommonAttributes alarm) {
		// Lines are written in a fixed order, with custom fields, orchestra data and the var line
		// last.
		StringBuffer buffer = new StringBuffer();

		addFormatedItem(buffer, F_IDENTIFIER, alarm.getIdentifier());
		addFormatedItem(buffer, F_ALARM_RAISED_TIME, alarm.getAlarmRaisedTime());
		addFormatedItem(buffer, F_SOURCE_IDENTIFIER,
				alarm.getSourceIdentifier());
		addFormatedItem(buffer, F_ORIGINATING_MANAGED_ENTITY,
				alarm.getOriginatingManagedEntity());
		addOriginatingEntityStructured(buffer, alarm
				.getOriginatingManagedEntityStructure());
		addFormatedItem(buffer, F_ALARM_TYPE, alarm.getAlarmType());
		addFormatedItem(buffer, F_PROBABLE_CAUSE, alarm.getProbableCause());
		addFormatedItem(buffer, F_PERCEIVED_SEVERITY,
				alarm.getPerceivedSeverity());
		addFormatedItem(buffer, F_NETWORK_STATE, alarm.getNetworkState());
		addFormatedItem(buffer, F_OPERATOR_STATE, alarm.getOperatorState());
		addFormatedItem(buffer, F_PROBLEM_STATE, alarm.getProblemState());
		addFormatedItem(buffer, F_PROBLEM_INFORMATION, alarm.getProblemInformation());
		addFormatedItem(buffer, F_SPECIFIC_PROBLEM, alarm.getSpecificProblem());
		addFormatedItem(buffer, F_ADDITIONAL_INFORMATION, alarm.getAdditionalInformation());
		addFormatedItem(buffer, F_ADDITIONAL_TEXT, alarm.getAdditionalText());
		addFormatedItem(buffer, F_PROPOSED_REPAIR_ACTIONS, alarm.getProposedRepairActions());
		addFormatedItem(buffer, F_NOTIFICATION_IDENTIFIER, alarm.getNotificationIdentifier());
		addFormatedItem(buffer, F_CORRELATION_NOTIFICATION_ID,
				alarm.getCorrelationNotificationIdentifiers());

		addFormatedItem(buffer, F_TIME_IN_MILLISECONDS,
				displayTime(alarm.getTimeInMilliseconds()));

		addFormatedItem(buffer, F_TARGET_VALUEPACK, alarm.getTargetValuePack());
		addFormatedItem(buffer, F_SOURCE_SCENARIOS, alarm.getSourceScenarios());
		addFormatedItem(buffer, F_SOURCE_SCENARIOSDESCRIPTION, alarm.getSourceScenariosDescription());
		addFormatedItem(buffer, F_PASSING_FILTERS, alarm.getPassingFilters());
		addFormatedItem(buffer, F_PASSING_FILTERS_TAGS, alarm.getPassingFiltersTags());

		addFormatedItem(buffer, F_PASSING_FILTERS_PARAMS, alarm.getPassingFiltersParams());

		addFormattedSignature(buffer, alarm.getSignature());

		addFormatedItem(buffer, F_HAS_PARENTS, alarm.hasParents());
		addFormatedItem(buffer, F_PARENTS_NUMBER, alarm.getParentsNumber());
		addFormatedItem(buffer, F_PARENTS, alarm.getParents());

		addFormatedItem(buffer, F_HAS_CHILDREN, alarm.hasChildren());
		addFormatedItem(buffer, F_CHILDREN_NUMBER, alarm.getChildrenNumber());
		addFormatedItem(buffer, F_CHILDREN, alarm.getChildren());

		addFormatedItem(buffer, F_JUST_INSERTED, alarm.isJustInserted());
		addFormatedItem(buffer, F_ABOUT_TO_BE_RETRACTED,
				alarm.isAboutToBeRetracted());
		addFormatedItem(buffer, F_RECEIVED_DURING_RESYNCHRONIZATION,
				alarm.isReceivedDuringResynchronization());
		addFormatedItem(buffer, F_LAST_EVENT_RECEIVED_FIRST,
				alarm.isLastEventReceivedFirst());

		addFormattedCustomFields(buffer, alarm.getCustomFields());
		addFormatedOrchestraData(buffer, alarm.getOrchestraData());

		// Var is a very specific field
		buffer.append(F_PREPEND + alarm.getVar() + FORMATED_SEPARATOR);

		return buffer;
	}

	/**
	 * Converts the given {@link Alarm} object to a formatted string: the
	 * common attributes, followed by the state changes and attribute value
	 * changes.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	public static StringBuffer toFormattedStringBuffer(Alarm alarm) {
		StringBuffer buffer = toFormattedStringBuffer((AlarmCommonAttributes) alarm);

		addFormatedItem(buffer, F_HAS_STATE_CHANGED, alarm.isHasStateChanged());
		// getStateChanges is only called when hasStateChanged is true, so state changes must be
		// non-null whenever that flag is set. When the flag is false the list is not touched and
		// none is printed.
		if (alarm.isHasStateChanged()) {
			addFormatedItem(buffer, F_STATE_CHANGES, alarm.getStateChanges()
					.toString());
		} else {
			addFormatedItem(buffer, F_STATE_CHANGES, NONE);
		}

		addFormatedItem(buffer, F_HAS_AVC_CHANGED, alarm.isHasAVCChanged());
		if (alarm.isHasAVCChanged()) {
			// Attribute value changes are passed as an object, so a null prints as null instead of
			// throwing.
			addFormatedItem(buffer, F_ATTRIBUTE_VALUE_CHANGES, alarm.getAttributeValueChanges());
		} else {
			addFormatedItem(buffer, F_ATTRIBUTE_VALUE_CHANGES, NONE);
		}

		return buffer;
	}

	/**
	 * Converts the given {@link BeginSynchronization} object to a formatted
	 * string.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	public static StringBuffer toFormattedStringBuffer(
			BeginSynchronization alarm) {
		// Synchronization markers print only identification, routing, filter and signature data.
		// No entity, severity or state fields are written for them.
		StringBuffer buffer = new StringBuffer();

		addFormatedItem(buffer, F_IDENTIFIER, alarm.getIdentifier());
		addFormatedItem(buffer, F_ALARM_RAISED_TIME, alarm.getAlarmRaisedTime());
		addFormatedItem(buffer, F_SOURCE_IDENTIFIER,
				alarm.getSourceIdentifier());

		addFormatedItem(buffer, F_TARGET_VALUEPACK, alarm.getTargetValuePack());
		addFormatedItem(buffer, F_SOURCE_SCENARIOS, alarm.getSourceScenarios());
		addFormatedItem(buffer, F_SOURCE_SCENARIOSDESCRIPTION, alarm.getSourceScenariosDescription());
		addFormatedItem(buffer, F_PASSING_FILTERS, alarm.getPassingFilters());
		addFormatedItem(buffer, F_PASSING_FILTERS_TAGS, alarm.getPassingFiltersTags());

		addFormatedItem(buffer, F_PASSING_FILTERS_PARAMS, alarm.getPassingFiltersParams());

		addFormattedSignature(buffer, alarm.getSignature());

		addFormatedOrchestraData(buffer, alarm.getOrchestraData());

		return buffer;
	}

	/**
	 * Converts the given {@link EndSynchronization} object to a formatted
	 * string.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	public static StringBuffer toFormattedStringBuffer(EndSynchronization alarm) {
		StringBuffer buffer = new StringBuffer();

		addFormatedItem(buffer, F_IDENTIFIER, alarm.getIdentifier());
		addFormatedItem(buffer, F_ALARM_RAISED_TIME, alarm.getAlarmRaisedTime());
		addFormatedItem(buffer, F_SOURCE_IDENTIFIER,
				alarm.getSourceIdentifier());
		addFormatedItem(buffer, F_TARGET_VALUEPACK, alarm.getTargetValuePack());
		addFormatedItem(buffer, F_SOURCE_SCENARIOS, alarm.getSourceScenarios());
		addFormatedItem(buffer, F_SOURCE_SCENARIOSDESCRIPTION,
				alarm.getSourceScenariosDescription());
		addFormatedItem(buffer, F_PASSING_FILTERS, alarm.getPassingFilters());
		addFormatedItem(buffer, F_PASSING_FILTERS_TAGS,
				alarm.getPassingFiltersTags());
		addFormatedItem(buffer, F_PASSING_FILTERS_PARAMS,
				alarm.getPassingFiltersParams());
		addFormattedSignature(buffer, alarm.getSignature());

		addFormatedOrchestraData(buffer, alarm.getOrchestraData());

		return buffer;
	}

	/**
	 * Converts the given {@link AlarmAttributeValueChange} object to a
	 * formatted string.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	public static StringBuffer toFormattedStringBuffer(
			AlarmAttributeValueChange alarm) {
		// Attribute changes are appended after the common block, which already ends with the var
		// line.
		StringBuffer buffer = toFormattedStringBuffer((AlarmCommonAttributes) alarm);

		addAttributeChanges(buffer, alarm.getAttributeChanges());

		return buffer;
	}

	/**
	 * Converts the given {@link AlarmDeletion} object to a formatted string.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	public static StringBuffer toFormattedStringBuffer(AlarmDeletion alarm) {
		StringBuffer buffer = new StringBuffer();

		addFormatedItem(buffer, F_IDENTIFIER, alarm.getIdentifier());
		addFormatedItem(buffer, F_ALARM_RAISED_TIME, alarm.getAlarmRaisedTime());
		addFormatedItem(buffer, F_SOURCE_IDENTIFIER,
				alarm.getSourceIdentifier());
		addFormatedItem(buffer, F_ORIGINATING_MANAGED_ENTITY,
				alarm.getOriginatingManagedEntity());
		addOriginatingEntityStructured(buffer, alarm
				.getOriginatingManagedEntityStructure());

		addFormatedItem(buffer, F_TARGET_VALUEPACK, alarm.getTargetValuePack());
		addFormatedItem(buffer, F_SOURCE_SCENARIOS, alarm.getSourceScenarios());
		addFormatedItem(buffer, F_SOURCE_SCENARIOSDESCRIPTION, alarm.getSourceScenariosDescription());

		addFormatedItem(buffer, F_PASSING_FILTERS, alarm.getPassingFilters());
		addFormatedItem(buffer, F_PASSING_FILTERS_TAGS,
				alarm.getPassingFiltersTags());

		addFormatedItem(buffer, F_PASSING_FILTERS_PARAMS,
				alarm.getPassingFiltersParams());

		addFormattedSignature(buffer, alarm.getSignature());

		addFormatedOrchestraData(buffer, alarm.getOrchestraData());

		return buffer;
	}

	/**
	 * Converts the given {@link AlarmStateChange} object to a formatted string.
	 * 
	 * @param alarm
	 *            the alarm to transform
	 * @return a {@link StringBuffer} representation of the {@link Alarm} object
	 *         given as a parameter.
	 */
	public static StringBuffer toFormattedStringBuffer(AlarmStateChange alarm) {
		StringBuffer buffer = toFormattedStringBuffer((AlarmCommonAttributes) alarm);

		addAttributeChanges(buffer, alarm.getAttributeChanges());

		return buffer;
	}

	/**
	 * This method returns the XML StringBuffer of the alarms saved in an XML
	 * file.
	 * 
	 * @param file
	 *            the file to read.
	 * @return the StringBuffer, or null if the file could not be read.
	 */
	public static StringBuffer getAlarmsFromFile(File file) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getAlarmsFromFile()", file.getName());
		}
		StringBuffer sb;
		try {
			// null is returned only when loading fails. A marshalling failure still returns a
			// buffer, which may be empty.
			Alarms alarms = loadFromFile(file);
			sb = toStringBuffer(alarms);
		} catch (AlarmException e) {
			if (log.isErrorEnabled()) {
				log.error("Error reading alarm file: " + file.getName() + " - "
						+ e.getMessage(), e);
			}
			return null;
		}
		return sb;
	}

	/**
	 * Load and get the list of {@link StringBuffer} in the file. File needs to
	 * be an Alarms XML File.
	 * 
	 * @param file
	 *            the file to read.
	 * @return StringBuffer[] one StringBuffer per alarm saved in the XML
	 *         file, or null if the file could not be read.
	 */
	public static StringBuffer[] getAlarmSetFromFile(File file) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "getAlarmSetFromFile()", file.getName());
		}
		StringBuffer[] sb;
		try {

			Alarms alarms = loadFromFile(file);
			// null comes back both when the file cannot be read and when it holds no alarms.
			// Callers cannot tell the two cases apart from the result alone.
			sb = toStringBuffers(alarms);
		} catch (AlarmException e) {
			if (log.isErrorEnabled()) {
				log.error("Error reading alarm file: " + file.getName() + " - "
						+ e.getMessage(), e);
			}
			return null;
		}
		return sb;
	}

	/**
	 * This method returns the value of named field (
	 * {@link AlarmCreationInterface}) of this object instance. <br>
	 * Custom fields are looked up when no standard field matches.
	 * 
	 * @param alarm
	 *            the alarm on which the call will be done.
	 * @param fieldName
	 *            Name of the field for which you want the value.
	 * @return the value of the field as a string.
	 * @throws UnknowEventFieldException
	 *             exception thrown when the event field is unknown for the
	 *             given alarm.
	 */
	private static final String getAlarmStringField(
			AlarmCreationInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		// fieldName must not be null, or this first equals call throws NullPointerException. Names
		// are compared case-sensitively against the F_ constants.
		if (fieldName.equals(F_SOURCE_IDENTIFIER)) {
			return alarm.getSourceIdentifier();
		}
		if (fieldName.equals(F_IDENTIFIER)) {
			return alarm.getIdentifier();
		}
		if (fieldName.equals(F_ALARM_RAISED_TIME)) {
			// toString on an XMLGregorianCalendar gives its XML lexical form.
			return alarm.getAlarmRaisedTime().toString();
		}
		if (fieldName.equals(F_TARGET_VALUEPACK)) {
			return alarm.getTargetValuePack();
		}
		if (fieldName.equals(F_ORIGINATING_MANAGED_ENTITY)) {
			return alarm.getOriginatingManagedEntity();
		}
		// Enumerated fields are null-checked here, so an unset value returns null instead of
		// throwing.
		if (fieldName.equals(F_ALARM_TYPE)) {
			if (alarm.getAlarmType() == null) {
				return null;
			}
			return alarm.getAlarmType().toString();
		}
		if (fieldName.equals(F_PROBABLE_CAUSE)) {
			return alarm.getProbableCause();
		}
		if (fieldName.equals(F_PERCEIVED_SEVERITY)) {
			if (alarm.getPerceivedSeverity() == null) {
				return null;
			}
			return alarm.getPerceivedSeverity().toString();
		}
		if (fieldName.equals(F_SPECIFIC_PROBLEM)) {
			return alarm.getSpecificProblem();
		}
		if (fieldName.equals(F_ADDITIONAL_TEXT)) {
			return alarm.getAdditionalText();
		}
		if (fieldName.equals(F_ADDITIONAL_INFORMATION)) {
			return alarm.getAdditionalInformation();
		}
		if (fieldName.equals(F_PROPOSED_REPAIR_ACTIONS)) {
			return alarm.getProposedRepairActions();
		}
		if (fieldName.equals(F_NETWORK_STATE)) {
			if (alarm.getNetworkState() == null) {
				return null;
			}
			return alarm.getNetworkState().toString();
		}
		if (fieldName.equals(F_OPERATOR_STATE)) {
			if (alarm.getOperatorState() == null) {
				return null;
			}
			return alarm.getOperatorState().toString();
		}
		if (fieldName.equals(F_PROBLEM_STATE)) {
			if (alarm.getProblemState() == null) {
				return null;
			}
			return alarm.getProblemState().toString();
		}
		if (fieldName.equals(F_PROBLEM_INFORMATION)) {
			return alarm.getProblemInformation().toString();
		}
		if (fieldName.equals(F_NOTIFICATION_IDENTIFIER)) {
			return alarm.getNotificationIdentifier().toString();
		}
		if (fieldName.equals(F_CORRELATION_NOTIFICATION_ID)) {
			return alarm.getCorrelationNotificationIdentifiers().toString();
		}
		if (fieldName.equals(F_PARENTS)) {
			return alarm.getParents().toString();
		}
		if (fieldName.equals(F_CHILDREN)) {
			return alarm.getChildren().toString();
		}
		if (fieldName.equals(F_ALARM_ADDITIONAL_DATA)) {
			return alarm.getAlarmAdditionalData().toString();
		}

		// Standard field names are tested first, so a custom field whose name equals one of the F_
		// constants can never be read through this method. Custom fields are consulted only when
		// the alarm has a CustomFields object.
		if (alarm.getCustomFields() != null) {
			if (alarm instanceof Alarm) {
				// For an Alarm, a null from getCustomFieldValue counts as not found and ends in
				// UnknowEventFieldException. The loop for other types returns the value of the
				// first field with a matching name, even when that value is null.
				String ret = ((Alarm) alarm).getCustomFieldValue(fieldName);
				if (ret != null) {
					return ret;
				}
			} else {
				for (CustomField cstField : alarm.getCustomFields()
						.getCustomField()) {
					if (fieldName.equals(cstField.getName())) {
						return cstField.getValue();
					}
				}
			}
		}
		// Reached only when no standard name matched and no custom field supplied a value. The
		// message carries the requested name.
		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field ( {@link AlarmDeletionInterface}) of this object instance.
	 * 
	 * @param alarm
	 *            the alarm on which the call will be done.
	 * @param fieldName
	 *            Name of the field for which you want the value.
	 * @return the value of the field as a string.
	 * @throws UnknowEventFieldException
	 *             exception thrown when the event field is unknown for the
	 *             given alarm.
	 */
	private static final String getAlarmStringField(
			AlarmDeletionInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		// Only these five names are known for a deletion, and custom fields are not looked up for
		// this type.
		if (fieldName.equals(F_SOURCE_IDENTIFIER)) {
			return alarm.getSourceIdentifier();
		}
		if (fieldName.equals(F_IDENTIFIER)) {
			return alarm.getIdentifier();
		}
		if (fieldName.equals(F_ORIGINATING_MANAGED_ENTITY)) {
			return alarm.getOriginatingManagedEntity();
		}
		if (fieldName.equals(F_OPERATOR_STATE)) {
			return alarm.getOperatorState().toString();
		}
		if (fieldName.equals(F_ADDITIONAL_TEXT)) {
			return alarm.getAdditionalText();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field (
	 * {@link AlarmStateChangeInterface}) of this object instance.
	 * 
	 * @param alarm
	 *            the alarm on which the call will be done.
	 * @param fieldName
	 *            Name of the field for which you want the value.
	 * @return the value of the field as a string.
	 * @throws UnknowEventFieldException
	 *             exception thrown when the event field is unknown for the
	 *             given alarm.
	 */
	private static final String getAlarmStringField(
			AlarmStateChangeInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		// Eight names are known for a state change, and custom fields are not looked up.
		if (fieldName.equals(F_SOURCE_IDENTIFIER)) {
			return alarm.getSourceIdentifier();
		}
		if (fieldName.equals(F_IDENTIFIER)) {
			return alarm.getIdentifier();
		}
		if (fieldName.equals(F_ORIGINATING_MANAGED_ENTITY)) {
			return alarm.getOriginatingManagedEntity();
		}
		if (fieldName.equals(F_ALARM_TYPE)) {
			return alarm.getAlarmType().toString();
		}
		if (fieldName.equals(F_PROBABLE_CAUSE)) {
			return alarm.getProbableCause();
		}
		if (fieldName.equals(F_PERCEIVED_SEVERITY)) {
			return alarm.getPerceivedSeverity().toString();
		}
		if (fieldName.equals(F_OPERATOR_STATE)) {
			return alarm.getOperatorState().toString();
		}
		if (fieldName.equals(F_ADDITIONAL_TEXT)) {
			return alarm.getAdditionalText();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field (
	 * {@link AlarmAttributeValueChangeInterface}) of this object instance.
	 * 
	 * @param alarm
	 *            the alarm on which the call will be done.
	 * @param fieldName
	 *            Name of the field for which you want the value.
	 * @return the value of the field as a string.
	 * @throws UnknowEventFieldException
	 *             exception thrown when the event field is unknown for the
	 *             given alarm.
	 */
	private static final String getAlarmStringField(
			AlarmAttributeValueChangeInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		// Same eight names as for a state change, and no custom field lookup.
		if (fieldName.equals(F_SOURCE_IDENTIFIER)) {
			return alarm.getSourceIdentifier();
		}
		if (fieldName.equals(F_IDENTIFIER)) {
			return alarm.getIdentifier();
		}
		if (fieldName.equals(F_ORIGINATING_MANAGED_ENTITY)) {
			return alarm.getOriginatingManagedEntity();
		}
		if (fieldName.equals(F_ALARM_TYPE)) {
			return alarm.getAlarmType().toString();
		}
		if (fieldName.equals(F_PROBABLE_CAUSE)) {
			return alarm.getProbableCause();
		}
		if (fieldName.equals(F_PERCEIVED_SEVERITY)) {
			return alarm.getPerceivedSeverity().toString();
		}
		if (fieldName.equals(F_OPERATOR_STATE)) {
			return alarm.getOperatorState().toString();
		}
		if (fieldName.equals(F_ADDITIONAL_TEXT)) {
			return alarm.getAdditionalText();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field of a
	 * {@link AlarmCreationInterface}. <br>
	 * If the field name is unknown, throw a UnknowEventFieldException.
	 * 
	 * @param alarm
	 *            {@link AlarmCreationInterface} on which the call will be done.
	 * @param fieldName
	 *            the name of the field for which you want the value.
	 * @return the value corresponding to the field name on the given object.
	 * @throws UnknowEventFieldException
	 *             thrown when the name of the field is invalid / does not exist
	 *             on the given alarm interface type.
	 */
	private static final XMLGregorianCalendar getAlarmDateField(
			AlarmCreationInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		if (fieldName.equals(F_ALARM_RAISED_TIME)) {
			return alarm.getAlarmRaisedTime();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field of a
	 * {@link AlarmStateChangeInterface}. <br>
	 * If the field name is unknown, throw a UnknowEventFieldException.
	 * 
	 * @param alarm
	 *            {@link AlarmStateChangeInterface} on which the call will be
	 *            done.
	 * @param fieldName
	 *            the name of the field for which you want the value.
	 * @return the value corresponding to the field name on the given object.
	 * @throws UnknowEventFieldException
	 *             thrown when the name of the field is invalid / does not exist
	 *             on the given alarm interface type.
	 */
	private static final XMLGregorianCalendar getAlarmDateField(
			AlarmStateChangeInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		if (fieldName.equals(F_ALARM_RAISED_TIME)) {
			return alarm.getAlarmRaisedTime();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field ( {@link AlarmDeletionInterface}) object instance. <br>
	 * If the field name is unknown, throw a UnknowEventFieldException.
	 * 
	 * @param alarm
	 *            {@link AlarmDeletionInterface} on which the call will be
	 *            done.
	 * @param fieldName
	 *            the name of the field for which you want the value.
	 * @return the value corresponding to the field name on the given object.
	 * @throws UnknowEventFieldException
	 *             thrown when the name of the field is invalid / does not exist
	 *             on the given alarm interface type.
	 */
	private static final XMLGregorianCalendar getAlarmDateField(
			AlarmDeletionInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		if (fieldName.equals(F_ALARM_RAISED_TIME)) {
			return alarm.getAlarmRaisedTime();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field of a
	 * {@link AlarmAttributeValueChangeInterface}. <br>
	 * If the field name is unknown, throw a UnknowEventFieldException.
	 * 
	 * @param alarm
	 *            {@link AlarmAttributeValueChangeInterface} on which the call
	 *            will be done.
	 * @param fieldName
	 *            the name of the field for which you want the value.
	 * @return the value corresponding to the field name on the given object.
	 * @throws UnknowEventFieldException
	 *             thrown when the name of the field is invalid / does not exist
	 *             on the given alarm interface type.
	 */
	private static final XMLGregorianCalendar getAlarmDateField(
			AlarmAttributeValueChangeInterface alarm, String fieldName)
			throws UnknowEventFieldException {
		if (fieldName.equals(F_ALARM_RAISED_TIME)) {
			return alarm.getAlarmRaisedTime();
		}

		throw new UnknowEventFieldException(String.format(
				CANNOT_FIND_FIELD_NAMED_S_IN_ALARM_OBJECT, fieldName));
	}

	/**
	 * This method returns the value of named field of a {@link AlarmCommon}
	 * object instance.
	 * 
	 * @param alarm
	 *            the alarm on which the call will be done.
	 * @param fieldName
	 *            the name of the field for which you want the value.
	 * @return the value if found, or null if the alarm is not of a supported
	 *         alarm interface type.
	 * @throws UnknowEventFieldException
	 *             exception thrown when the event field is unknown for the
	 *             given alarm.
	 */
	public static final XMLGregorianCalendar getAlarmDateField(
			AlarmCommon alarm, String fieldName) throws UnknowEventFieldException {
		XMLGregorianCalendar ret = null;
		// Uses the same dispatch order as getAlarmStringField. alarmRaisedTime is the only date
		// name known for every type, and any other name throws UnknowEventFieldException. A null
		// alarm, or one of no listed type, yields null.
		if (alarm instanceof AlarmCreationInterface) {
			ret = getAlarmDateField((AlarmCreationInterface) alarm, fieldName);
		}
		else if (alarm instanceof AlarmStateChangeInterface) {
			ret = getAlarmDateField((AlarmStateChangeInterface) alarm, fieldName);
		} 
		else if (alarm instanceof AlarmDeletionInterface) {
			ret = getAlarmDateField((AlarmDeletionInterface) alarm, fieldName);
		} 
		else if (alarm instanceof AlarmAttributeValueChangeInterface) {
			ret = getAlarmDateField(
					(AlarmAttributeValueChangeInterface) alarm, fieldName);
		}
		return ret;
	}

	/**
	 * This method returns the value of named field of a {@link AlarmCommon}
	 * object instance.
	 * 
	 * @param alarm
	 *            the alarm on which the call will be done.
	 * @param fieldName
	 *            the name of the field for which you want the value.
	 * @return the value if found, or null if the alarm is not of a supported
	 *         alarm interface type.
	 * @throws UnknowEventFieldException
	 *             exception thrown when the event field is unknown for the
	 *             given alarm.
	 */
	public static final String getAlarmStringField(AlarmCommon alarm,
			String fieldName) throws UnknowEventFieldException {
		String ret = null;
		// The instanceof tests run in a fixed order, so an object implementing several of these
		// interfaces is read through the first match, with creation checked first. A null alarm,
		// or one matching none of the interfaces, gives null rather than an exception.
		if (alarm instanceof AlarmCreationInterface) {
			ret = getAlarmStringField((AlarmCreationInterface) alarm, fieldName);
		} else if (alarm instanceof AlarmStateChangeInterface) {
			ret = getAlarmStringField((AlarmStateChangeInterface) alarm,
					fieldName);
		} else if (alarm instanceof AlarmDeletionInterface) {
			ret = getAlarmStringField((AlarmDeletionInterface) alarm, fieldName);
		} else if (alarm instanceof AlarmAttributeValueChangeInterface) {
			ret = getAlarmStringField(
					(AlarmAttributeValueChangeInterface) alarm, fieldName);
		}
		return ret;
	}
}
