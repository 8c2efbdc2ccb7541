package com.cyrevan.homepage.activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * Background writer that serializes the homepage lists to the cache file.
 */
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
			FileOutputStream fileoutputstream = new FileOutputStream(activity.cacheFile);
			ObjectOutputStream objectoutputstream = new ObjectOutputStream(fileoutputstream);
			// Read order must match write order: the preach list first, then the new enterprises.
			objectoutputstream.writeObject(activity.preachList);
			objectoutputstream.writeObject(activity.newEnterprises);
			// The streams are not closed if a write fails; every failure is only printed and the
			// thread ends.
			objectoutputstream.close();
			fileoutputstream.close();
			return;
		}
		catch(FileNotFoundException filenotfoundexception)
		{
			filenotfoundexception.printStackTrace();
			return;
		}
		catch(StreamCorruptedException streamcorruptedexception)
		{
			streamcorruptedexception.printStackTrace();
			return;
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
		}
	}
}
