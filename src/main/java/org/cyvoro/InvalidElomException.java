package org.cyvoro;

/**
 * Thrown when an elom can't be saved as it is, e.g. a required branch is missing.
 */
public class InvalidElomException extends Exception {
	public InvalidElomException(String message){
		super(message);
	}
}
