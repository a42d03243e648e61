/*
 * Plain data holder for a category, with public fields only.
 */
package nl.norrania.android.Model;

public class Category
{
	public int CategoryId;
	public String Name;
	public String SortOrder;
}
