/*
 * Contract for loading a Properties set from the file at a given path.
 */
package com.ca.apm.microservices.config;

import java.util.Properties;

public interface IConfigurationLoader {
	
	Properties getConfig(String filePath);
	
}
