package com.hp.uca.expert.alarm;

import com.hp.uca.common.trace.LogHelper;
import com.hp.uca.expert.alarm.internal.TimeStampedAttributeChangesImpl;
import com.hp.uca.expert.alarm.marshal.AlarmMarshallingHelper;
import com.hp.uca.expert.marshal.GenericHelper;
import com.hp.uca.expert.marshal.MarshallingBundleInterface;
import com.hp.uca.expert.marshal.exception.BundleInitializationException;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;
import com.hp.uca.expert.x733alarm.AlarmCreationInterface;
import com.hp.uca.expert.x733alarm.CustomFields;
import com.hp.uca.expert.x733alarm.NetworkState;
import com.hp.uca.expert.x733alarm.OperatorState;
import com.hp.uca.expert.x733alarm.ProblemState;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main class for alarms.
 * 
 */
@XmlRootElement
// Jaxb
public class Alarm extends AlarmCreationInterface implements AlarmCommon {

	/**
	 * Changing this value makes previously serialized Alarm instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5818827255092170538L;

	/** The logger. **/
	private static Logger log = LoggerFactory.getLogger(Alarm.class);

	/**
	 * Information concerning the last state changes. It is not marshalable.
	 */
	protected transient TimeStampedAttributeChanges stateChanges = new TimeStampedAttributeChangesImpl();

	/**
	 * Information concerning the last AVC changes. It is not marshalable.
	 */
	protected transient TimeStampedAttributeChanges attributeValueChanges = new TimeStampedAttributeChangesImpl();

	/**
	 * Constructor. Initializes the alarm states with their default values.
	 */
	public Alarm() {
		// These three defaults are repeated in readObject and resetInternalFields; keep all three
		// places in step.
		super();
		setOperatorState(OperatorState.NOT_ACKNOWLEDGED);
		setNetworkState(NetworkState.NOT_CLEARED);
		setProblemState(ProblemState.NOT_HANDLED);
	}

	/**
	 * Constructor with pattern alarm argument.
	 * 
	 * @param originalAlarm
	 *            Alarm
	 */
	public Alarm(Alarm originalAlarm) {
		// The no-arg constructor's default states are not applied here. The transient trackers
		// start as new instances and are then replaced by clones of the source's trackers.
		replaceAllFields(originalAlarm);
	}

	@Override
	public Alarm clone() throws CloneNotSupportedException {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "clone()");
		}
		Alarm clone = null;
		// The copy from super.clone() is followed by replaceAdditionnalFields, so the clone gets
		// its own copies of the two change trackers rather than this alarm's instances.
		clone = (Alarm) super.clone();
		clone.replaceAdditionnalFields(this);
		return clone;
	}

	/**
	 * Replace all content of the destination alarm using all alarm fields.
	 * 
	 * @param source
	 *            the alarm
	 */
	public void replaceAllFields(Alarm source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "replaceAllFields(Alarm)");
		}
		super.replaceAllFields(source);
		this.replaceAdditionnalFields(source);
	}

	/**
	 * This method is used to copy the state and AVC change information of the
	 * source alarm.
	 * 
	 * @param source
	 *            the alarm
	 */
	public void replaceAdditionnalFields(Alarm source) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "replaceAdditionnalFields(Alarm)");
		}
		try {
			// Both trackers must be TimeStampedAttributeChangesImpl, or the cast throws
			// ClassCastException. If a clone call fails, the error is only logged, and any tracker
			// not yet replaced keeps its previous value.
			this.stateChanges = ((TimeStampedAttributeChangesImpl) source.getStateChanges()).clone();
			this.attributeValueChanges = ((TimeStampedAttributeChangesImpl) source.getAttributeValueChanges()).clone();
		} catch (CloneNotSupportedException e) {
			LogHelper.logErrorDebug(log, "Unable to Clone object", e);
		}
	}

	@Override
	public final void setAlarmRaisedTime(XMLGregorianCalendar timeParam) {
		if (log.isTraceEnabled()) {
			LogHelper.method(log, "setAlarmRaisedTime()");
		}
		XMLGregorianCalendar time = timeParam;
		// A null time is replaced by the current time. If DatatypeFactory cannot be created, time
		// stays null and the millisecond value is left unchanged.
		if (time == null) {
			try {
				time = getTime();
				log.warn("Alarm time not defined - setting current time: " + time);
			} catch (DatatypeConfigurationException e) {
				log.error("Error setting current time", e);
			}
		}
		// A time that fails isValid() is also replaced by the current time, not passed through.
		if ((time != null) && (time.isValid() == false)) {
			try {
				time = getTime();
				log.warn("Alarm time is not valid - setting current time: " + time);
			} catch (DatatypeConfigurationException e) {
				log.error("Error setting current time", e);
			}
		}
		// Keeps timeInMilliseconds in step with the raised time as epoch milliseconds. For
		// example, 1970-01-01T00:00:01Z gives 1000.
		if (time != null) {
			GregorianCalendar c = time.toGregorianCalendar();
			Date date = c.getTime();
			this.timeInMilliseconds = date.getTime();
		}
		// The method is final, so every subclass goes through the null and validity handling
		// above.
		super.setAlarmRaisedTime(time);
	}

	/**
	 * Get the current time
	 * 
	 * @return the current time as a XMLGregorianCalendar
	 * @throws DatatypeConfigurationException
	 *             cannot instantiate DatatypeFactory
	 */
	private static final XMLGregorianCalendar getTime() throws DatatypeConfigurationException {
		// A new DatatypeFactory is created on each call; new GregorianCalendar() holds the current
		// time in the default time zone.
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
	}

	@Override
	public String toString() {
		return AlarmHelper.toBasicBuffer(this).toString();
	}

	@Override
	public String toXMLString() {
		return AlarmHelper.toStringBuffer(this).toString();
	}

	@Override
	public String toFormattedString() {
		return AlarmHelper.toFormattedStringBuffer(this).toString();
	}

	/**
	 * Check if the alarm has changed its state.
	 * 
	 * @return value of the has state changed field
	 */
	public final boolean isHasStateChanged() {
		// Requires the state tracker to be TimeStampedAttributeChangesImpl, otherwise
		// ClassCastException.
		return ((TimeStampedAttributeChangesImpl) this.getStateChanges()).isHasChanged();
	}

	/**
	 * Set if the alarm has changed its state.
	 * 
	 * @param hasStateChanged
	 *            new value for the has state changed field
	 */
	public final void setHasStateChanged(boolean hasStateChanged) {
		((TimeStampedAttributeChangesImpl) this.getStateChanges()).setHasChanged(hasStateChanged);
	}

	/**
	 * Check if the alarm has changed its AVC.
	 * 
	 * @return value of the has AVC changed field
	 */
	public final boolean isHasAVCChanged() {
		return ((TimeStampedAttributeChangesImpl) this.getAttributeValueChanges()).isHasChanged();
	}

	/**
	 * Set if the alarm has changed its AVC.
	 * 
	 * @param hasAVCChanged
	 *            new value for the has AVC changed field
	 */
	public final void setHasAVCChanged(boolean hasAVCChanged) {
		((TimeStampedAttributeChangesImpl) this.getAttributeValueChanges()).setHasChanged(hasAVCChanged);
	}

	public TimeStampedAttributeChanges getStateChanges() {
		return this.stateChanges;
	}

	public TimeStampedAttributeChanges getAttributeValueChanges() {
		return this.attributeValueChanges;
	}

	@Override
	public String getStringField(String fieldName) throws UnknowEventFieldException {
		return AlarmHelper.getAlarmStringField(this, fieldName);
	}

	@Override
	public XMLGregorianCalendar getDateField(String fieldName) throws UnknowEventFieldException {
		return AlarmHelper.getAlarmDateField(this, fieldName);
	}

	@Override
	public void resetInternalFields() {
		super.resetInternalFields();
		setOperatorState(OperatorState.NOT_ACKNOWLEDGED);
		setNetworkState(NetworkState.NOT_CLEARED);
		setProblemState(ProblemState.NOT_HANDLED);

		// Clears both trackers so the has-changed flags read false after a reset.
		getStateChanges().clearAndResetFlag();
		getAttributeValueChanges().clearAndResetFlag();
	}

	@Override
	public void resetAllInternalFields(boolean resetNavigationFields, boolean resetCustomFields) {
		// The navigation fields are reset to empty strings, not null.
		resetInternalFields();
		if (resetNavigationFields) {
			setChildren("");
			setParents("");
		}
		if (resetCustomFields) {
			setCustomFields(new CustomFields());
		}
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// Field initializers do not run during deserialization, so the transient trackers would be
		// null without the regeneration below. Change flags and history never survive
		// serialization.
		ois.defaultReadObject();
		// Verify networkState:
		if (getNetworkState() == null) {
			setNetworkState(NetworkState.NOT_CLEARED);
		}
		// Verify operatorState:
		if (getOperatorState() == null) {
			setOperatorState(OperatorState.NOT_ACKNOWLEDGED);
		}
		// Verify problemState:
		if (getProblemState() == null) {
			setProblemState(ProblemState.NOT_HANDLED);
		}
		// Regenerate transient variables:
		this.stateChanges = new TimeStampedAttributeChangesImpl();
		this.attributeValueChanges = new TimeStampedAttributeChangesImpl();
	}

	// -----------------------------------------------------------------
	// Marshalling functions
	// -----------------------------------------------------------------

	/** Marshalling/Unmarshalling helper. **/
	private final static GenericHelper helper = new AlarmMarshallingHelper();

	@Override
	public String marshal() {
		StringBuffer buffer = new StringBuffer();

		try {
			buffer = helper.marshal(this, buffer);
			return buffer.toString();
		} catch (BundleMarshallingException e) {
			log.error("BundleMarshallingException caught: " + e.getMessage());
			// Wrapped as unchecked so marshal() declares no checked exception.
			throw new RuntimeException(e);
		}
	}

	public static Alarm unmarshal(String message) {
		Alarm alarm = null;
		try {

			// Returns null on bundle initialization or parsing failure. The cast throws
			// ClassCastException if the bundle yields a type other than Alarm.
			MarshallingBundleInterface marshallingBundle = helper.retrieveBundle(AlarmCreationInterface.class);
			alarm = (Alarm) marshallingBundle.unmarshal(message);
		} catch (BundleInitializationException e) {
			log.error("BundleInitializationException caught: " + e.getMessage());
		} catch (BundleParsingException e) {
			log.error("BundleParsingException caught: " + e.getMessage());
		}

		return alarm;
	}

}
