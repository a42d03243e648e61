/*
 * Plain data holder for an image entry, linked to a category by CategoryId.
 */
package nl.norrania.android.Model;

public class ImageItem
{
	public int ImageItemId;
	public String Name;
	public int CategoryId;
	public String ImageFileName;
}
