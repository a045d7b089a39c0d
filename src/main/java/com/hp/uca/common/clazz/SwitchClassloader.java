package com.hp.uca.common.clazz;

/**
 * This class allows you to switch the ClassLoader of the current thread.
 */
public class SwitchClassloader {

	// Main class loader of this thread.
	private ClassLoader threadClassLoader;

	/**
	 * Sets the given ClassLoader as context ClassLoader of the current thread.
	 * 
	 * @param newClassLoader
	 *            the ClassLoader to use
	 */
	public SwitchClassloader(ClassLoader newClassLoader) {
		// The previous loader is saved so resume() can put it back; construct and resume on the
		// same thread.
		threadClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(newClassLoader);
	}

	/**
	 * Restore the ClassLoader of this thread.
	 */
	public void resume() {
		// Affects only the calling thread; call it in a finally block so the switched loader
		// cannot stay set after an exception.
		Thread.currentThread().setContextClassLoader(threadClassLoader);
	}
}
