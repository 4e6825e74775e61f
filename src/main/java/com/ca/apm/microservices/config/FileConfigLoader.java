/*
 * Loads a properties file into a Properties object and keeps one shared loader that callers fetch
 * by path. getInstance builds that loader only on its first call and ignores the path on later
 * calls. reloadInstance always replaces it, so every getInstance after a reload sees the new file.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.docker.DockerMonitor;
import com.google.common.base.Throwables;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from one file. getInstance keeps the first load; reloadInstance reads the file
 * again. A file that cannot be read gives empty properties.
 */
public class FileConfigLoader implements IConfigurationLoader {

	private static FileConfigLoader instance = null;
	private final Properties props;

	public FileConfigLoader(String filePath) {
		this.props = getConfig(filePath);
	}

	/**
	 * Both static factories are synchronized on the class, so a first load and a reload cannot
	 * interleave and leave two shared instances.
	 */
	public static synchronized FileConfigLoader getInstance(String filePath) {
		if (instance == null) {
			instance = new FileConfigLoader(filePath);
		}
		return instance;
	}

	public static synchronized FileConfigLoader reloadInstance(String filePath) {
		instance = new FileConfigLoader(filePath);
		return instance;
	}

	public Properties getProps() {
		return props;
	}

	@Override
	public Properties getConfig(String filePath) {
		Properties properties = new Properties();
		// try-with-resources closes the stream on every path. An IOException, such as a missing
		// file, is logged and the Properties built so far is returned, so callers never get null.
		try (InputStream in = new FileInputStream(filePath)) {
			properties.load(in);
		} catch (IOException e) {
			DockerMonitor.getLogger().error(Throwables.getStackTraceAsString(e));
		}
		return properties;
	}
}
