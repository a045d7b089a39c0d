package com.hp.uca.expert.marshal;

import com.hp.uca.expert.marshal.exception.BundleMarshallingException;
import com.hp.uca.expert.marshal.exception.BundleParsingException;

import java.io.Reader;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Contract for a marshaller and unmarshaller pair bound to one type. Both marshal forms append to
 * a buffer, and the two-argument form returns the same buffer it was given. MarshallingBundle
 * locks on the returned Marshaller and Unmarshaller during each call, so code that uses them
 * directly should hold the same lock. The encoding is the one the marshaller writes with.
 */
public interface MarshallingBundleInterface {
	
    /**
     * Parse a string representing some data, and return an
     * java object.
     * The actual type or the object depends on the concrete
     * implementation of this class.
     * @param message String to be parsed
     * @return resulting object of the parsing, to be interpreted / cast by the caller
     * @throws BundleParsingException Exception on parsing
     */
	Object unmarshal(String message)
			throws BundleParsingException;

	/**
	 * Parse a string representing some data, and return an
	 * java object.
	 * The actual type or the object depends on the concrete
	 * implementation of this class.
	 * @param reader Reader instance to read from
	 * @return resulting object of the parsing, to be interpreted / cast by the caller
	 * @throws BundleParsingException Exception on parsing
	 */
	Object unmarshal(Reader reader) throws BundleParsingException;

	/**
	 * Marshal an object and return a StringBuffer representing the object.
	 * @param object object where XML annotations are present
	 * @return String representation of the object as a StringBuffer  
	 * @throws BundleMarshallingException Exception on marshalling
	 */
	StringBuffer marshal(Object object) throws BundleMarshallingException;

	/**
	 * Marshal an object and put the result in the existing StringBuffer.
	 * @param object object where XML annotations are present
	 * @param existingBuffer a StringBuffer with some content in it
	 * @return Result of the marshaling, a StringBuffer with potential old content
	 * @throws BundleMarshallingException Exception on marshalling
	 */
	StringBuffer marshal(Object object, StringBuffer existingBuffer) throws BundleMarshallingException;

	/**
	 * Return the actual JAXB marshaller.
	 * Useful if you have some special operations to apply this marshaller
	 * @return actual JAXB marshaller
	 */
	Marshaller getMarshaller();

	/**
	 * Return the actual JAXB unmarshaller.
	 * Useful if you have some special operations to apply this unmarshaller
	 * @return actual JAXB unmarshaller
	 */
	Unmarshaller getUnmarshaller();

	/**
	 * get the character encoding system
	 * @return String
	 */
	String getEncodingCharacter();
}
