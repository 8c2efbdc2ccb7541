/*
 * Writes the home screen's preach list and then its new-enterprise list to one fixed cache file,
 * using Java object serialization on a background thread. Anything that reads this file must read
 * the two objects back in the same order. Each failure is only printed.
 */
package com.cyrevan.homepage.activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

final class CacheHomepageThread extends Thread
{
	private HomeActivity activity;

	CacheHomepageThread(HomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void run()
	{
		try
		{
			activity.cacheFile = new File("/mnt/sdcard/cyrevan/cache/homepage");
			FileOutputStream fileOut = new FileOutputStream(activity.cacheFile);
			ObjectOutputStream out = new ObjectOutputStream(fileOut);
			// Every element of both lists must be serializable; otherwise writeObject throws
			// NotSerializableException, which is an IOException and lands in the last catch.
			out.writeObject(activity.preachList);
			out.writeObject(activity.newEnterprises);
			// The object stream is closed before the file stream it wraps.
			out.close();
			fileOut.close();
			return;
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			return;
		}
		catch(StreamCorruptedException e)
		{
			e.printStackTrace();
			return;
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
