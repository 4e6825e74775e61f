package com.ca.apm.microservices.config;

/**
 * An error of the monitor itself, recorded in the error snapshot.
 */
public class CustomException extends Exception {

	public CustomException(String message) {
		super(message);
	}
}
