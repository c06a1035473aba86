/*
 * Stand-in for the object printer of the oit utility library, which no registry serves.
 */
package oit.util;

public class Jpp {
	/** a readable text of the object, "null" for null */
	public static String print_object(Object o) {
		return String.valueOf(o);
	}
}
