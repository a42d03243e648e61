/*
 * Sends text to other apps through ACTION_SEND intents. It can target the app picked by a
 * SharingType or leave the choice to the system chooser. On first use it asks the package manager
 * for every activity that accepts text/plain or text/html sends, and keeps that list in a static
 * cache. IsSharingAvailable and the two targeted ShareText overloads look in that cache for the
 * first activity whose package name contains the lowercased enum name. The chooser overload skips
 * the lookup.
 */
package nl.norrania.android.Helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class SharingHelper
{
	/**
	 * Built once by checkSharingTypes and then only reused, so it reflects the apps found when it
	 * was first filled.
	 */
	private static List<ActivityInfo> sharingTypes = null;

	public static boolean IsSharingAvailable(Context context, SharingType sharingType)
	{
		return (getSharingType(context, sharingType) != null);
	}

	public static void ShareText(Context context, SharingType sharingType, String text)
	{
		ShareText(context, sharingType, text, null);
	}

	public static void ShareText(Context context, SharingType sharingType, String text, String title)
	{
		ActivityInfo shareType = getSharingType(context, sharingType);
		if (shareType == null)
		{
			// With no matching app the share does nothing, so callers can check IsSharingAvailable
			// first.
			return;
		}

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// Naming the exact activity sends the intent straight to that app without showing a
		// chooser.
		intent.setClassName(shareType.packageName, shareType.name);
		intent.setType("text/html");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		if (title != null)
		{
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		}
		context.startActivity(intent);
	}

	public static void ShareText(Context context, String text, String title)
	{
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		if (title != null)
		{
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		}
		context.startActivity(Intent.createChooser(intent, "Share using..."));
	}

	private static ActivityInfo getSharingType(Context context, SharingType sharingType)
	{
		checkSharingTypes(context);

		// Email becomes "email", for example, and is matched as a substring of each package name;
		// the first hit in list order wins.
		String shareName = sharingType.toString();
		shareName = shareName.toLowerCase();

		for (ActivityInfo ai : sharingTypes)
		{
			if (ai.packageName.contains(shareName))
			{
				return ai;
			}
		}
		return null;
	}

	private static void checkSharingTypes(Context context)
	{
		if (sharingTypes != null)
		{
			return;
		}

		sharingTypes = new ArrayList<ActivityInfo>();
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);

		for (ResolveInfo ri : resInfo)
		{
			sharingTypes.add(ri.activityInfo);
		}
		
		// Activities that accept only text/html are added after the text/plain ones, skipping
		// entries the list already contains.
		intent.setType("text/html");
		resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo ri : resInfo)
		{
			if (!sharingTypes.contains(ri.activityInfo))
			{
			sharingTypes.add(ri.activityInfo);
			}
		}
	}

	public enum SharingType
	{
		Email, Facebook, Twitter
	}
}
