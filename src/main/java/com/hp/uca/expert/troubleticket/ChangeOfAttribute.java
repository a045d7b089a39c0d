/*
 * Holds one trouble ticket attribute change, a name with old and new values kept as Serializable,
 * and converts it to and from an XML form made only of strings. The nested Adapter picks the XML
 * shape by the attribute name: string lists for relatedAlarms and impactedEntities, sets of
 * TroubleTicketGroupInfo for groupInfo, enum constant names for status and priority, and plain
 * strings for any other name. The private AttributeChange class is that XML form. It has separate
 * fields for single values, string lists and group info sets, and the adapter fills only the ones
 * that match the name.
 */
package com.hp.uca.expert.troubleticket;

import com.hp.uca.expert.troubleticket.internal.InternalToStringStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Describes the change of one trouble ticket attribute: its name, old value and new value.
 * Marshalled through {@link Adapter} as an AttributeChange element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeChange", propOrder = {

})
@XmlJavaTypeAdapter(ChangeOfAttribute.Adapter.class)
public class ChangeOfAttribute implements Serializable{

    private static final long serialVersionUID = 751555495312336429L;
    private String name;
    // The runtime type depends on name: a List of strings, a Set of TroubleTicketGroupInfo, a
    // TroubleTicketStatus or TroubleTicketPriority, or a String, matching what Adapter produces
    // and expects.
    private Serializable oldValue;
    private Serializable newValue;
    /**
     * @return possible object is
     * {@link String }
     */
   
    
    public String getName() {
        return name;
    }

    /**
     * @param value allowed object is <br>
     * {@link String }
     */       
    public void setName(String value) {
        this.name = value;
    }

    /**
     * @return possible object is
     * {@link Serializable }
     */
    
    public Serializable getOldValue() {
        return oldValue;
    }

    /**
     * @param value allowed object is
     * {@link Serializable }
     */
    public void setOldValue(Serializable value) {
        this.oldValue = value;
    }

    /**
     * @return possible object is <br>
     * {@link Serializable }
     */
   
    public Serializable getNewValue() {
        return newValue;
    }

    /**
     * @param value allowed object is
     * {@link Serializable }
     */
    public void setNewValue(Serializable value) {
        this.newValue = value;
    }
    
    @Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, new InternalToStringStyle());
	}
    
    // Converts between the Java form and AttributeChange; both directions branch on the same names
    // in the same order, so a name added on one side must be added on the other.
    public static class Adapter extends XmlAdapter<AttributeChange, ChangeOfAttribute>{

    	/**
    	 * These names select the enum and group info branches; they are compared with equals, so
    	 * case matters.
    	 */
    	private static final String STATUS = "status";
    	private static final String PRIORITY = "priority";
    	private static final String GROUP_INFO = "groupInfo";
    	/**
    	 * Names whose values are lists of strings; a name that differs only in case falls through
    	 * to the plain string branch.
    	 */
    	private static final List<String> LIST_VALUES = Arrays.asList("relatedAlarms","impactedEntities");
    	
		@Override
		public ChangeOfAttribute unmarshal(AttributeChange attribute) throws Exception {
			ChangeOfAttribute change = new ChangeOfAttribute();
			change.setName(attribute.getName());
			// Copies the lists into new ArrayLists, so the change never shares the lists read from
			// XML.
			if(LIST_VALUES.contains(attribute.getName())){
				change.setOldValue(attribute.getOldValueCollection() == null ? null : new ArrayList<String>(attribute.getOldValueCollection()));
				change.setNewValue(attribute.getNewValueCollection() == null ? null : new ArrayList<String>(attribute.getNewValueCollection()));
			} else if(GROUP_INFO.equals(attribute.getName())) {
				change.setOldValue(attribute.getOldGroupInfoCollection() == null ? null : new LinkedHashSet<TroubleTicketGroupInfo>(attribute.getOldGroupInfoCollection()));
				change.setNewValue(attribute.getNewGroupInfoCollection() == null ? null : new LinkedHashSet<TroubleTicketGroupInfo>(attribute.getNewGroupInfoCollection()));
			} else if(STATUS.equals(attribute.getName())) {
				// Turns the stored constant name back into the enum: a value equal to a constant's
				// name gives that constant, while a name with no matching constant makes
				// Enum.valueOf throw IllegalArgumentException.
				change.setOldValue(valueOf(TroubleTicketStatus.class, attribute.getOldValue()));
				change.setNewValue(valueOf(TroubleTicketStatus.class, attribute.getNewValue()));
			} else if(PRIORITY.equals(attribute.getName())) {
				change.setOldValue(valueOf(TroubleTicketPriority.class, attribute.getOldValue()));
				change.setNewValue(valueOf(TroubleTicketPriority.class, attribute.getNewValue()));
			} else {
				change.setOldValue(attribute.getOldValue());
				change.setNewValue(attribute.getNewValue());
			}
			return change;
		}

		@SuppressWarnings("unchecked")
		@Override
		public AttributeChange marshal(ChangeOfAttribute source) throws Exception {
			AttributeChange change = new AttributeChange();
			change.setName(source.getName());
			if(LIST_VALUES.contains(source.getName())){
				// castCollection returns null for an empty or wrongly typed value, so an empty
				// list is written the same way as a missing one.
				Collection<String> oldVal = castCollection(source.getOldValue(), String.class);
				Collection<String> newVal = castCollection(source.getNewValue(), String.class);
				change.setOldValueCollection(oldVal == null ? null : new ArrayList<String>(oldVal));
				change.setNewValueCollection(newVal == null ? null : new ArrayList<String>(newVal));
			} else if(GROUP_INFO.equals(source.getName())) {
				Collection<TroubleTicketGroupInfo> oldVal = castCollection(source.getOldValue(), TroubleTicketGroupInfo.class);
				Collection<TroubleTicketGroupInfo> newVal = castCollection(source.getNewValue(), TroubleTicketGroupInfo.class);
				change.setOldGroupInfoCollection(oldVal == null ? null : new LinkedHashSet<TroubleTicketGroupInfo>(oldVal));
				change.setNewGroupInfoCollection(newVal == null ? null : new LinkedHashSet<TroubleTicketGroupInfo>(newVal));
			} else if(STATUS.equals(source.getName())) {
				// Writes the constant's name, which the unmarshal side reads back with valueOf.
				change.setOldValue(toStatus(source.getOldValue()));
				change.setNewValue(toStatus(source.getNewValue()));
			} else if(PRIORITY.equals(source.getName())) {
				change.setOldValue(toPriority(source.getOldValue()));
				change.setNewValue(toPriority(source.getNewValue()));
			} else {
				// Values for any other name must be Strings or null, or the cast throws
				// ClassCastException.
				change.setOldValue((String) source.getOldValue());
				change.setNewValue((String) source.getNewValue());
			}
			return change;
		}		
		
		/**
		 * Returns the value as a collection of the given type when it is a non-empty collection whose
		 * first element has that type, otherwise null.
		 */
		@SuppressWarnings("unchecked")
		private <T> Collection<T> castCollection(Serializable value, Class<T> type) {
			// Only the first element's type is checked, so a list whose first entry is a String
			// returns non-null for String.class, whatever the later entries are.
			if(value != null && Collection.class.isAssignableFrom(value.getClass())){
				Collection<?> collection = (Collection<?>) value;
				if(!collection.isEmpty() && type.isAssignableFrom(collection.iterator().next().getClass())){
					return (Collection<T>) collection;
				}
			}
			return null;
		}
		
		/**
		 * Returns the constant's name for a value whose class passes the assignability test
		 * against TroubleTicketStatus, and null otherwise, including for null.
		 */
		private String toStatus(Serializable value) {
			if(value != null && value.getClass().isAssignableFrom(TroubleTicketStatus.class)){
				return ((TroubleTicketStatus) value).name();
			}
			return null;
		}
		
		/**
		 * Same as toStatus, but for TroubleTicketPriority.
		 */
		private String toPriority(Serializable value) {
			if(value != null && value.getClass().isAssignableFrom(TroubleTicketPriority.class)){
				return ((TroubleTicketPriority) value).name();
			}
			return null;
		}
		
		/**
		 * Null maps to null instead of being passed to Enum.valueOf, which would throw on it.
		 */
		private<T extends Enum<T>> T valueOf(Class<T> enumType, String value) {
			if(value != null){
				return Enum.valueOf(enumType, value);
			}
			return null;
		}		
    }
    
    // XML shape of one change: every value is text, and Adapter sets only the fields for the
    // attribute's kind, leaving the rest null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "AttributeChange", namespace = "http://hpe.com/uttl/TroubleTicket", propOrder = {

    })
    private static class AttributeChange {
		private String name;
		private String oldValue;
    	private String newValue;
    
    	// String-list values are written as entry elements inside an oldValueCollection or
    	// newValueCollection wrapper.
    	@XmlElement(name = "entry")
    	@XmlElementWrapper(name = "oldValueCollection")
    	private List<String> oldValueCollection;
    	
    	@XmlElement(name = "entry")
    	@XmlElementWrapper(name = "newValueCollection")
    	private List<String> newValueCollection;
    	
    	// Group info values are written as groupInfo elements inside their own wrappers; the
    	// adapter fills them with LinkedHashSets, which keep insertion order and drop duplicates.
    	@XmlElement(name = "groupInfo")
    	@XmlElementWrapper(name = "oldGroupInfoCollection")
    	private Set<TroubleTicketGroupInfo> oldGroupInfoCollection;
    	
    	@XmlElement(name = "groupInfo")
    	@XmlElementWrapper(name = "newGroupInfoCollection")
    	private Set<TroubleTicketGroupInfo> newGroupInfoCollection;
    	
        /**
         * @return possible object is
         * {@link String }
         */
        
        public String getName() {
            return name;
        }

        /**
         * @param value allowed object is
         * {@link String }
         */       
        public void setName(String value) {
            this.name = value;
        }

        /**
         * @return possible object is
         * {@link String }
         */
       
        public String getOldValue() {
            return oldValue;
        }

        /**
         * @param value allowed object is
         * {@link String }
         */
        public void setOldValue(String value) {
            this.oldValue = value;
        }

        public List<String> getOldValueCollection() {
			return oldValueCollection;
		}

		public void setOldValueCollection(List<String> value) {
			this.oldValueCollection = value;
		}
		
		public Set<TroubleTicketGroupInfo> getOldGroupInfoCollection() {
			return oldGroupInfoCollection;
		}

		public void setOldGroupInfoCollection(Set<TroubleTicketGroupInfo> value) {
			this.oldGroupInfoCollection = value;
		}		

		/**
         * @return possible object is
         * {@link String }
         */
       
        public String getNewValue() {
            return newValue;
        }

        /**
         * @param value allowed object is
         * {@link String }
         */
        public void setNewValue(String value) {
            this.newValue = value;
        }
    	
        public List<String> getNewValueCollection() {
			return newValueCollection;
		}

		public void setNewValueCollection(List<String> value) {
			this.newValueCollection = value;
		}

		public Set<TroubleTicketGroupInfo> getNewGroupInfoCollection() {
			return newGroupInfoCollection;
		}

		public void setNewGroupInfoCollection(Set<TroubleTicketGroupInfo> value) {
			this.newGroupInfoCollection = value;
		}    
    }
}
