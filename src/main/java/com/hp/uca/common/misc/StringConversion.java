package com.hp.uca.common.misc;

public class StringConversion {
	
	/**
	 * Defined common character constants.
	 */
	public enum CharConstants {
		/** The Space. */
		Space(' '),
		/** The Double quote. */
		DoubleQuote('\"'),
		/** The Dot. */
		Dot('.'),
		/** The Comma. */
		Comma(',');

		private final char val;

		/**
		 * Instantiates a new char constant.
		 *
		 * @param val
		 *            the val
		 */
		CharConstants(final char val) {
			this.val = val;
		}

		// Value getter
		/**
		 * Value.
		 *
		 * @return the char
		 */
		public char val() {
			return val;
		}
	}

	public static String RemoveChar(String src, char ch){
		return src.replace(String.valueOf(ch),"");
	}
	
	public static String ReplaceSubStr(String src, String regex, String replacement){
		return src.replaceAll(regex, replacement);
	}
	
	public static String KeepLastSubstring(String src, char separator) {
		String reStr = "";
		if (src !=null && src.length()>0){
			Integer lastIndex = src.lastIndexOf(separator);
			// Example: "a.b.c" with '.' gives "c". Without the separator, lastIndexOf is -1 and
			// the whole string is kept. A trailing separator gives "", as does null or empty
			// input.
			if (lastIndex+1<src.length()){
				reStr = src.substring(lastIndex+1);
			}
		}
		return reStr;
	}

}
