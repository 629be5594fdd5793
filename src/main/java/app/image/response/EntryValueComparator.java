/*
 * Compares values in String natural order, case-sensitive, so "B" sorts before "a"; keys play no
 * part.
 */
package app.image.response;

import java.util.Comparator;
import java.util.Map;

// Orders params by their values.
class EntryValueComparator implements Comparator<Map.Entry<String, String>> {

	public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
		return a.getValue().compareTo(b.getValue());
	}
}
