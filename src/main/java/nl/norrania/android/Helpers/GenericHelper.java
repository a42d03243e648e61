/*
 * Joins list elements with the delimiter placed only between elements, so an empty list gives an
 * empty string and one element gets no delimiter.
 */
package nl.norrania.android.Helpers;

import java.util.List;

public class GenericHelper {

	public static String JoinStrings(List<String> list, String delim) {
	    StringBuilder sb = new StringBuilder();
	    boolean loopOnce = true;
	    for(String s:list)
	    {
	        if (loopOnce)
	        	loopOnce = false;
	        else
	            sb.append(delim);
	        sb.append(s);
	    }
	    return sb.toString();
	}	

	/**
	 * Same as JoinStrings; a null element is appended as the text null.
	 */
	public static String JoinIntegers(List<Integer> list, String delim) {
	    StringBuilder sb = new StringBuilder();
	    boolean loopOnce = true;
	    for(Integer s:list)
	    {
	        if (loopOnce)
	        	loopOnce = false;
	        else
	            sb.append(delim);
	        sb.append(s);
	    }
	    return sb.toString();
	}		
}
