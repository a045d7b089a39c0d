/*
 * Base event for trouble ticket changes that carries a list of attribute changes and converts
 * itself to and from XML through the shared TroubleTicketMarshallingHelper instance. The list is
 * copied on set and deep-copied entry by entry on clone. It is written as a changeSet element that
 * wraps one change element per entry. Text output goes through ReflectionToStringBuilder with
 * InternalToStringStyle.
 */
package com.hp.uca.expert.troubleticket;

import com.hp.uca.expert.event.DefaultEvent;
import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.troubleticket.internal.InternalToStringStyle;
import com.hp.uca.expert.troubleticket.jaxb.TroubleTicketMarshallingHelper;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * This abstract class is parent for different types of trouble ticket change events.
 * It holds the set of attribute changes carried by the event.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractTroubleTicketChangeEvent")
public abstract class AbstractTroubleTicketChangeEvent extends DefaultEvent {

    private static final long serialVersionUID = 6944690773615729412L;

    /**
     * Each entry is converted by ChangeOfAttribute.Adapter, because that class carries an
     * XmlJavaTypeAdapter annotation.
     */
    @XmlElement(name = "change")
    @XmlElementWrapper(name = "changeSet")
    private List<ChangeOfAttribute> changeSet;

    /**
     * 
     * @return a change of attributes for a trouble ticket. Each description should contain old vs. new value of the attribute.
     */
	public List<ChangeOfAttribute> getChangeSet() {
		// Returns the held list itself, so edits made through it change this event.
		return changeSet;
	}

	public void setChangeSet(List<ChangeOfAttribute> changeSet) {
		// Stores a copy, so later edits to the caller's list do not reach this event; null stays
		// null.
		this.changeSet = changeSet == null ? null : new ArrayList<ChangeOfAttribute>(changeSet);
	}

	@Override
	public DefaultEvent clone() throws CloneNotSupportedException {
		// After super.clone the clone still shares this event's list, so the steps below give it
		// its own.
		final DefaultEvent clone = (DefaultEvent) super.clone();
		if (getChangeSet() == null) {
			return clone;
		}
		
		final List<ChangeOfAttribute> cloneOfChangeSet = new ArrayList<ChangeOfAttribute>(getChangeSet().size());
		for(final ChangeOfAttribute change : getChangeSet()){
			// Each change is rebuilt, but its old and new values are the same objects as in the
			// source.
			final ChangeOfAttribute clonedChange = new ChangeOfAttribute();
			
			clonedChange.setName(change.getName());
			clonedChange.setOldValue(change.getOldValue());
			clonedChange.setNewValue(change.getNewValue());
			
			cloneOfChangeSet.add(clonedChange);
		}
		((AbstractTroubleTicketChangeEvent)clone).setChangeSet(cloneOfChangeSet);
		
		return clone;
	}
	
    public static <T extends AbstractTroubleTicketChangeEvent> T unmarshal(String xml, Class<T> clazz) {
		return TroubleTicketMarshallingHelper.INSTANCE.unmarshal(xml, clazz);
	}
    
    @Override
    public String marshal(){
    	StringBuffer buffer = new StringBuffer();
    	try {
			// Uses the buffer the helper returns rather than assuming it appends to the one passed
			// in.
			buffer = TroubleTicketMarshallingHelper.INSTANCE.marshal(this, buffer);
		} catch (BundleMarshallingException e) {
			// Rethrows the checked marshalling failure unchecked, with it as the cause.
			throw new RuntimeException(e);
		}
    	return buffer.toString();
    }
    
    @Override
    public String toXMLString() {
		return marshal();
	}
    
    @Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, new InternalToStringStyle());
	}
    
    @Override
    public String toFormattedString(){
    	return toString();
    }
}
