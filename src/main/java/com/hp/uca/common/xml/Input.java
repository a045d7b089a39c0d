/*
 * Holds the values of a DOM Level 3 LSInput. The constructor fills the public id, system id and
 * byte stream. Every other property starts as null, or false for certifiedText, until its setter
 * is called. Each getter returns the field its setter or the constructor last stored, with no
 * conversion or check.
 */
package com.hp.uca.common.xml;

import java.io.InputStream;
import java.io.Reader;

import org.w3c.dom.ls.LSInput;

/**
 * Input handed back by the resource resolver of XmlConfiguration: a schema import or include read
 * from a stream.
 */
class Input implements LSInput {

	private String publicId;
	private String systemId;
	private String baseURI;
	private String encoding;
	private String stringData;
	/**
	 * Starts false, so a parser that reads it treats the text as not certified unless
	 * setCertifiedText(true) is called.
	 */
	private boolean certifiedText;
	private InputStream byteStream;
	/**
	 * Under the LSInput contract a parser tries the character stream before the byte stream, so a
	 * reader set here takes precedence over the stream given to the constructor.
	 */
	private Reader characterStream;

	public Input(String publicId, String systemId, InputStream byteStream) {
		this.publicId = publicId;
		this.systemId = systemId;
		this.byteStream = byteStream;
	}

	@Override
	public Reader getCharacterStream() {
		return characterStream;
	}

	@Override
	public void setCharacterStream(Reader characterStream) {
		this.characterStream = characterStream;
	}

	@Override
	public InputStream getByteStream() {
		return byteStream;
	}

	@Override
	public void setByteStream(InputStream byteStream) {
		this.byteStream = byteStream;
	}

	@Override
	public String getStringData() {
		return stringData;
	}

	@Override
	public void setStringData(String stringData) {
		this.stringData = stringData;
	}

	@Override
	public String getSystemId() {
		return systemId;
	}

	@Override
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	@Override
	public String getPublicId() {
		return publicId;
	}

	@Override
	public void setPublicId(String publicId) {
		this.publicId = publicId;
	}

	@Override
	public String getBaseURI() {
		return baseURI;
	}

	@Override
	public void setBaseURI(String baseURI) {
		this.baseURI = baseURI;
	}

	@Override
	public String getEncoding() {
		return encoding;
	}

	@Override
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	@Override
	public boolean getCertifiedText() {
		return certifiedText;
	}

	@Override
	public void setCertifiedText(boolean certifiedText) {
		this.certifiedText = certifiedText;
	}
}
