package com.ls.smart.ui.imageViewTouch.it.sephiroth.android.library.imagezoom.utils;

/**
 * For objects holding resources that must be released by hand.
 */
public interface IDisposable {

	/**
	 * A hook to release resources that must be manually managed by the object.
	 * After this call, the object should never be used again.
	 */
	public void dispose();
}
