/*
 * Receives whether filling the easy_cet database ended in success or failure.
 */
package com.velvora.db;

public interface CopyCallback
{
	public void onCopyFinished(boolean result);

}
