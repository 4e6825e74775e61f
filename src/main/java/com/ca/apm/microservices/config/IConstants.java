/*
 * Derives the extension's file locations, loads its properties file once, and holds the keys,
 * endpoints and flags shared by the classes that implement it. When the agent reports an optional
 * extension directory, the config and root paths sit under that directory plus the extension name,
 * and settings come from bundle.properties. Otherwise the configdir system property serves as both
 * paths, and settings come from docker.properties. All values are fixed when the interface first
 * initializes, so the agent in DockerMonitor must already be set by then.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.docker.DockerMonitor;
import com.wily.util.io.ExtendedFile;

import java.io.File;

public interface IConstants {
    public static final ExtendedFile extensionDir = DockerMonitor.agent.IAgent_getExtensionAdministrator().getOptionalExtensionDirectory();
    public static final String extensionName = System.getProperty("extensionName") == null ? "DockerMonitor" : System.getProperty("extensionName");
    /**
     * With an extension directory of /ext and no extensionName property, this gives
     * /ext/DockerMonitor/config with a Unix separator.
     */
    public static final String kConfigDir = extensionDir == null ? System.getProperty("configdir") : new ExtendedFile(extensionDir.getAbsolutePath()+File.separator+extensionName+File.separator+"config").getAbsolutePath();
    public static final String kRootDir = extensionDir == null ? kConfigDir : new ExtendedFile(extensionDir.getAbsolutePath()+File.separator+extensionName).getAbsolutePath();
    public static final String ATTRIBUTES_JSON_FILE = kConfigDir+File.separator+"attributes.json";
    public static final String CONFIGURE_JSON_FILE = kConfigDir+File.separator+"configure.json";
    public static final String DOCKER_PROPERTY = extensionDir == null ? kRootDir+File.separator+"docker.properties" : kRootDir+File.separator+"bundle.properties";

    /**
     * Loaded from DOCKER_PROPERTY, so the choice between the two property files is made before any
     * setting below is read.
     */
    public static final FileConfigLoader fLoader = FileConfigLoader.getInstance(DOCKER_PROPERTY);
    public static final String DOCKER_HOSTNAME = "docker.hostname";
    public static final String DOCKER_PORT = "docker.port";
    public static final String POLLING_INTERVAL = "docker.interval.seconds";
    public static final String DOCKER_CONTAINER_INFO = "/containers/json?all=1";
    public static final String RUNNING_DOCKER_CONTAINER_INFO = "/containers/json";

    /**
     * A missing property reads as false, and so does any text other than true (ignoring case).
     */
    public static final boolean bSkipStoppedContainer = Boolean.parseBoolean(fLoader.getProps().getProperty("docker.skip.stopped.container") == null ? "false" : fLoader.getProps().getProperty("docker.skip.stopped.container"));
    public static final boolean fCleanAttributes = Boolean.parseBoolean(fLoader.getProps().getProperty("docker.clean.attributes") == null ? "false" : fLoader.getProps().getProperty("docker.clean.attributes"));

    public static final String store_endpoint = "/apm/appmap/ats/graph/store";
    public static final String configure_endpoint = "/apm/appmap/ats/extension/configure";
    public static final String get_endpoint = "/apm/appmap/graph/vertex";
    public static final String PIPE = "|";
    public static final boolean bIsSustainabilityEnabled = true;
    public static final long kDefaultATCReportTime = 1200000L;

    public static final String kDefaultLayer = "INFRASTRUCTURE";

    /**
     * Interface fields are implicitly public static final. The type environment variable wins over
     * the monitoring.type property.
     */
    String monitoringType = System.getenv("type") == null ? fLoader.getProps().getProperty("monitoring.type") : System.getenv("type");
    String atcType = monitoringType == null ? "OPENSHIFT" : monitoringType.toUpperCase().trim();
    /**
     * Example: type set to " docker " becomes DOCKER and gives ose_, while KUBERNETES or any other
     * value gives k8s_.
     */
    String prefix = atcType.equalsIgnoreCase("OPENSHIFT") || atcType.equalsIgnoreCase("DOCKER") ? "ose_" : "k8s_";
}
