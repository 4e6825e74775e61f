package com.ca.apm.microservices.metadata.json.info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson data holder for one info object. Every key binds to the annotated field, not to the
 * accessors, and any key not declared here is ignored. A missing key leaves its field null,
 * including the wrapper-typed flags and counts.
 */
public class Dockerinfo {

@SerializedName("Architecture")
private String architecture;
/**
 * Boolean wrappers keep three states: true, false, and null when the key is missing. Unboxing a
 * null Boolean into a boolean throws NullPointerException, so check for null first. This applies
 * to every Boolean field in this class.
 */
@SerializedName("BridgeNfIp6tables")
private Boolean bridgeNfIp6tables;
@SerializedName("BridgeNfIptables")
private Boolean bridgeNfIptables;
@SerializedName("CPUSet")
private Boolean cPUSet;
@SerializedName("CPUShares")
private Boolean cPUShares;
@SerializedName("CgroupDriver")
private String cgroupDriver;
@SerializedName("ClusterAdvertise")
private String clusterAdvertise;
@SerializedName("ClusterStore")
private String clusterStore;
/**
 * Counts are 32-bit ints. A fractional value or one above 2147483647 makes Gson reject the whole
 * object. Nothing here checks that the paused, running and stopped counts add up to this total.
 */
@SerializedName("Containers")
private Integer containers;
@SerializedName("ContainersPaused")
private Integer containersPaused;
@SerializedName("ContainersRunning")
private Integer containersRunning;
@SerializedName("ContainersStopped")
private Integer containersStopped;
@SerializedName("CpuCfsPeriod")
private Boolean cpuCfsPeriod;
@SerializedName("CpuCfsQuota")
private Boolean cpuCfsQuota;
@SerializedName("Debug")
private Boolean debug;
@SerializedName("DefaultRuntime")
private String defaultRuntime;
@SerializedName("DockerRootDir")
private String dockerRootDir;
@SerializedName("Driver")
private String driver;
/**
 * Declared as Object, so the shape is whatever the JSON holds. An array becomes a List, nested
 * arrays become nested Lists, and numbers become Double.
 */
@SerializedName("DriverStatus")
private Object driverStatus;
@SerializedName("ExecutionDriver")
private String executionDriver;
@SerializedName("ExperimentalBuild")
private Boolean experimentalBuild;
@SerializedName("HttpProxy")
private String httpProxy;
@SerializedName("HttpsProxy")
private String httpsProxy;
@SerializedName("ID")
private String iD;
@SerializedName("IPv4Forwarding")
private Boolean iPv4Forwarding;
@SerializedName("Images")
private Integer images;
@SerializedName("IndexServerAddress")
private String indexServerAddress;
@SerializedName("KernelMemory")
private Boolean kernelMemory;
@SerializedName("KernelVersion")
private String kernelVersion;
/**
 * Here "Labels" must be a JSON array of strings. A JSON object under this key fails with
 * JsonSyntaxException, unlike ContainerInfo, which maps the same key to a Map.
 */
@SerializedName("Labels")
private List<String> labels = null;
@SerializedName("LoggingDriver")
private String loggingDriver;
/**
 * Long rather than Integer because 8589934592 exceeds Integer's maximum of 2147483647. Parsed as
 * Integer it would throw, while a Long holds it.
 */
@SerializedName("MemTotal")
private Long memTotal;
@SerializedName("MemoryLimit")
private Boolean memoryLimit;
/**
 * Like the other counts, these four are 32-bit ints and stay null when absent.
 */
@SerializedName("NCPU")
private Integer nCPU;
@SerializedName("NEventsListener")
private Integer nEventsListener;
@SerializedName("NFd")
private Integer nFd;
@SerializedName("NGoroutines")
private Integer nGoroutines;
@SerializedName("Name")
private String name;
@SerializedName("NoProxy")
private String noProxy;
@SerializedName("OSType")
private String oSType;
@SerializedName("OomKillDisable")
private Boolean oomKillDisable;
@SerializedName("OperatingSystem")
private String operatingSystem;
@SerializedName("Plugins")
private Plugins plugins;
/**
 * RegistryConfig, Runtimes and SecurityOptions are kept as Gson's generic maps, lists and Doubles.
 * Callers must inspect the runtime type before casting.
 */
@SerializedName("RegistryConfig")
private Object registryConfig;
@SerializedName("Runtimes")
private Object runtimes;
@SerializedName("SecurityOptions")
private Object securityOptions;
@SerializedName("ServerVersion")
private String serverVersion;
@SerializedName("SwapLimit")
private Boolean swapLimit;
@SerializedName("Swarm")
private Swarm swarm;
/**
 * Each entry is itself an array of strings. Numbers and booleans inside an inner array are read as
 * their text, but an inner JSON object fails parsing. A missing key leaves the outer list null.
 */
@SerializedName("SystemStatus")
private List<List<String>> systemStatus = null;
/**
 * Kept as the raw text from the JSON. No date parsing happens here, so any format check is the
 * caller's job.
 */
@SerializedName("SystemTime")
private String systemTime;
/**
 * Gson never routes unknown keys into this map. It holds only what setAdditionalProperty adds, and
 * it is serialized as a nested "additionalProperties" object.
 */
@SuppressWarnings("UnusedDeclaration")
private Map<String, Object> additionalProperties = new HashMap<>();

/**
*
* @return
*     The architecture
*/
@SerializedName("Architecture")
public String getArchitecture() {
return architecture;
}

/**
*
* @param architecture
*     The Architecture
*/
@SerializedName("Architecture")
public void setArchitecture(String architecture) {
this.architecture = architecture;
}

/**
*
* @return
*     The bridgeNfIp6tables
*/
@SerializedName("BridgeNfIp6tables")
public Boolean getBridgeNfIp6tables() {
return bridgeNfIp6tables;
}

/**
*
* @param bridgeNfIp6tables
*     The BridgeNfIp6tables
*/
@SerializedName("BridgeNfIp6tables")
public void setBridgeNfIp6tables(Boolean bridgeNfIp6tables) {
this.bridgeNfIp6tables = bridgeNfIp6tables;
}

/**
*
* @return
*     The bridgeNfIptables
*/
@SerializedName("BridgeNfIptables")
public Boolean getBridgeNfIptables() {
return bridgeNfIptables;
}

/**
*
* @param bridgeNfIptables
*     The BridgeNfIptables
*/
@SerializedName("BridgeNfIptables")
public void setBridgeNfIptables(Boolean bridgeNfIptables) {
this.bridgeNfIptables = bridgeNfIptables;
}

/**
*
* @return
*     The cPUSet
*/
@SerializedName("CPUSet")
public Boolean getCPUSet() {
return cPUSet;
}

/**
*
* @param cPUSet
*     The CPUSet
*/
@SerializedName("CPUSet")
public void setCPUSet(Boolean cPUSet) {
this.cPUSet = cPUSet;
}

/**
*
* @return
*     The cPUShares
*/
@SerializedName("CPUShares")
public Boolean getCPUShares() {
return cPUShares;
}

/**
*
* @param cPUShares
*     The CPUShares
*/
@SerializedName("CPUShares")
public void setCPUShares(Boolean cPUShares) {
this.cPUShares = cPUShares;
}

/**
*
* @return
*     The cgroupDriver
*/
@SerializedName("CgroupDriver")
public String getCgroupDriver() {
return cgroupDriver;
}

/**
*
* @param cgroupDriver
*     The CgroupDriver
*/
@SerializedName("CgroupDriver")
public void setCgroupDriver(String cgroupDriver) {
this.cgroupDriver = cgroupDriver;
}

/**
*
* @return
*     The clusterAdvertise
*/
@SerializedName("ClusterAdvertise")
public String getClusterAdvertise() {
return clusterAdvertise;
}

/**
*
* @param clusterAdvertise
*     The ClusterAdvertise
*/
@SerializedName("ClusterAdvertise")
public void setClusterAdvertise(String clusterAdvertise) {
this.clusterAdvertise = clusterAdvertise;
}

/**
*
* @return
*     The clusterStore
*/
@SerializedName("ClusterStore")
public String getClusterStore() {
return clusterStore;
}

/**
*
* @param clusterStore
*     The ClusterStore
*/
@SerializedName("ClusterStore")
public void setClusterStore(String clusterStore) {
this.clusterStore = clusterStore;
}

/**
*
* @return
*     The containers
*/
@SerializedName("Containers")
public Integer getContainers() {
return containers;
}

/**
*
* @param containers
*     The Containers
*/
@SerializedName("Containers")
public void setContainers(Integer containers) {
this.containers = containers;
}

/**
*
* @return
*     The containersPaused
*/
@SerializedName("ContainersPaused")
public Integer getContainersPaused() {
return containersPaused;
}

/**
*
* @param containersPaused
*     The ContainersPaused
*/
@SerializedName("ContainersPaused")
public void setContainersPaused(Integer containersPaused) {
this.containersPaused = containersPaused;
}

/**
*
* @return
*     The containersRunning
*/
@SerializedName("ContainersRunning")
public Integer getContainersRunning() {
return containersRunning;
}

/**
*
* @param containersRunning
*     The ContainersRunning
*/
@SerializedName("ContainersRunning")
public void setContainersRunning(Integer containersRunning) {
this.containersRunning = containersRunning;
}

/**
*
* @return
*     The containersStopped
*/
@SerializedName("ContainersStopped")
public Integer getContainersStopped() {
return containersStopped;
}

/**
*
* @param containersStopped
*     The ContainersStopped
*/
@SerializedName("ContainersStopped")
public void setContainersStopped(Integer containersStopped) {
this.containersStopped = containersStopped;
}

/**
*
* @return
*     The cpuCfsPeriod
*/
@SerializedName("CpuCfsPeriod")
public Boolean getCpuCfsPeriod() {
return cpuCfsPeriod;
}

/**
*
* @param cpuCfsPeriod
*     The CpuCfsPeriod
*/
@SerializedName("CpuCfsPeriod")
public void setCpuCfsPeriod(Boolean cpuCfsPeriod) {
this.cpuCfsPeriod = cpuCfsPeriod;
}

/**
*
* @return
*     The cpuCfsQuota
*/
@SerializedName("CpuCfsQuota")
public Boolean getCpuCfsQuota() {
return cpuCfsQuota;
}

/**
*
* @param cpuCfsQuota
*     The CpuCfsQuota
*/
@SerializedName("CpuCfsQuota")
public void setCpuCfsQuota(Boolean cpuCfsQuota) {
this.cpuCfsQuota = cpuCfsQuota;
}

/**
*
* @return
*     The debug
*/
@SerializedName("Debug")
public Boolean getDebug() {
return debug;
}

/**
*
* @param debug
*     The Debug
*/
@SerializedName("Debug")
public void setDebug(Boolean debug) {
this.debug = debug;
}

/**
*
* @return
*     The defaultRuntime
*/
@SerializedName("DefaultRuntime")
public String getDefaultRuntime() {
return defaultRuntime;
}

/**
*
* @param defaultRuntime
*     The DefaultRuntime
*/
@SerializedName("DefaultRuntime")
public void setDefaultRuntime(String defaultRuntime) {
this.defaultRuntime = defaultRuntime;
}

/**
*
* @return
*     The dockerRootDir
*/
@SerializedName("DockerRootDir")
public String getDockerRootDir() {
return dockerRootDir;
}

/**
*
* @param dockerRootDir
*     The DockerRootDir
*/
@SerializedName("DockerRootDir")
public void setDockerRootDir(String dockerRootDir) {
this.dockerRootDir = dockerRootDir;
}

/**
*
* @return
*     The driver
*/
@SerializedName("Driver")
public String getDriver() {
return driver;
}

/**
*
* @param driver
*     The Driver
*/
@SerializedName("Driver")
public void setDriver(String driver) {
this.driver = driver;
}

/**
*
* @return
*     The driverStatus
*/
@SerializedName("DriverStatus")
public Object getDriverStatus() {
return driverStatus;
}

/**
*
* @param driverStatus
*     The DriverStatus
*/
@SerializedName("DriverStatus")
public void setDriverStatus(Object driverStatus) {
this.driverStatus = driverStatus;
}

/**
*
* @return
*     The executionDriver
*/
@SerializedName("ExecutionDriver")
public String getExecutionDriver() {
return executionDriver;
}

/**
*
* @param executionDriver
*     The ExecutionDriver
*/
@SerializedName("ExecutionDriver")
public void setExecutionDriver(String executionDriver) {
this.executionDriver = executionDriver;
}

/**
*
* @return
*     The experimentalBuild
*/
@SerializedName("ExperimentalBuild")
public Boolean getExperimentalBuild() {
return experimentalBuild;
}

/**
*
* @param experimentalBuild
*     The ExperimentalBuild
*/
@SerializedName("ExperimentalBuild")
public void setExperimentalBuild(Boolean experimentalBuild) {
this.experimentalBuild = experimentalBuild;
}

/**
*
* @return
*     The httpProxy
*/
@SerializedName("HttpProxy")
public String getHttpProxy() {
return httpProxy;
}

/**
*
* @param httpProxy
*     The HttpProxy
*/
@SerializedName("HttpProxy")
public void setHttpProxy(String httpProxy) {
this.httpProxy = httpProxy;
}

/**
*
* @return
*     The httpsProxy
*/
@SerializedName("HttpsProxy")
public String getHttpsProxy() {
return httpsProxy;
}

/**
*
* @param httpsProxy
*     The HttpsProxy
*/
@SerializedName("HttpsProxy")
public void setHttpsProxy(String httpsProxy) {
this.httpsProxy = httpsProxy;
}

/**
*
* @return
*     The iD
*/
@SerializedName("ID")
public String getID() {
return iD;
}

/**
*
* @param iD
*     The ID
*/
@SerializedName("ID")
public void setID(String iD) {
this.iD = iD;
}

/**
*
* @return
*     The iPv4Forwarding
*/
@SerializedName("IPv4Forwarding")
public Boolean getIPv4Forwarding() {
return iPv4Forwarding;
}

/**
*
* @param iPv4Forwarding
*     The IPv4Forwarding
*/
@SerializedName("IPv4Forwarding")
public void setIPv4Forwarding(Boolean iPv4Forwarding) {
this.iPv4Forwarding = iPv4Forwarding;
}

/**
*
* @return
*     The images
*/
@SerializedName("Images")
public Integer getImages() {
return images;
}

/**
*
* @param images
*     The Images
*/
@SerializedName("Images")
public void setImages(Integer images) {
this.images = images;
}

/**
*
* @return
*     The indexServerAddress
*/
@SerializedName("IndexServerAddress")
public String getIndexServerAddress() {
return indexServerAddress;
}

/**
*
* @param indexServerAddress
*     The IndexServerAddress
*/
@SerializedName("IndexServerAddress")
public void setIndexServerAddress(String indexServerAddress) {
this.indexServerAddress = indexServerAddress;
}

/**
*
* @return
*     The kernelMemory
*/
@SerializedName("KernelMemory")
public Boolean getKernelMemory() {
return kernelMemory;
}

/**
*
* @param kernelMemory
*     The KernelMemory
*/
@SerializedName("KernelMemory")
public void setKernelMemory(Boolean kernelMemory) {
this.kernelMemory = kernelMemory;
}

/**
*
* @return
*     The kernelVersion
*/
@SerializedName("KernelVersion")
public String getKernelVersion() {
return kernelVersion;
}

/**
*
* @param kernelVersion
*     The KernelVersion
*/
@SerializedName("KernelVersion")
public void setKernelVersion(String kernelVersion) {
this.kernelVersion = kernelVersion;
}

/**
*
* @return
*     The labels
*/
@SerializedName("Labels")
public List<String> getLabels() {
return labels;
}

/**
*
* @param labels
*     The Labels
*/
@SerializedName("Labels")
public void setLabels(List<String> labels) {
this.labels = labels;
}

/**
*
* @return
*     The loggingDriver
*/
@SerializedName("LoggingDriver")
public String getLoggingDriver() {
return loggingDriver;
}

/**
*
* @param loggingDriver
*     The LoggingDriver
*/
@SerializedName("LoggingDriver")
public void setLoggingDriver(String loggingDriver) {
this.loggingDriver = loggingDriver;
}

/**
*
* @return
*     The memTotal
*/
@SerializedName("MemTotal")
public Long getMemTotal() {
return memTotal;
}

/**
*
* @param memTotal
*     The MemTotal
*/
@SerializedName("MemTotal")
public void setMemTotal(Long memTotal) {
this.memTotal = memTotal;
}

/**
*
* @return
*     The memoryLimit
*/
@SerializedName("MemoryLimit")
public Boolean getMemoryLimit() {
return memoryLimit;
}

/**
*
* @param memoryLimit
*     The MemoryLimit
*/
@SerializedName("MemoryLimit")
public void setMemoryLimit(Boolean memoryLimit) {
this.memoryLimit = memoryLimit;
}

/**
*
* @return
*     The nCPU
*/
@SerializedName("NCPU")
public Integer getNCPU() {
return nCPU;
}

/**
*
* @param nCPU
*     The NCPU
*/
@SerializedName("NCPU")
public void setNCPU(Integer nCPU) {
this.nCPU = nCPU;
}

/**
*
* @return
*     The nEventsListener
*/
@SerializedName("NEventsListener")
public Integer getNEventsListener() {
return nEventsListener;
}

/**
*
* @param nEventsListener
*     The NEventsListener
*/
@SerializedName("NEventsListener")
public void setNEventsListener(Integer nEventsListener) {
this.nEventsListener = nEventsListener;
}

/**
*
* @return
*     The nFd
*/
@SerializedName("NFd")
public Integer getNFd() {
return nFd;
}

/**
*
* @param nFd
*     The NFd
*/
@SerializedName("NFd")
public void setNFd(Integer nFd) {
this.nFd = nFd;
}

/**
*
* @return
*     The nGoroutines
*/
@SerializedName("NGoroutines")
public Integer getNGoroutines() {
return nGoroutines;
}

/**
*
* @param nGoroutines
*     The NGoroutines
*/
@SerializedName("NGoroutines")
public void setNGoroutines(Integer nGoroutines) {
this.nGoroutines = nGoroutines;
}

/**
*
* @return
*     The name
*/
@SerializedName("Name")
public String getName() {
return name;
}

/**
*
* @param name
*     The Name
*/
@SerializedName("Name")
public void setName(String name) {
this.name = name;
}

/**
*
* @return
*     The noProxy
*/
@SerializedName("NoProxy")
public String getNoProxy() {
return noProxy;
}

/**
*
* @param noProxy
*     The NoProxy
*/
@SerializedName("NoProxy")
public void setNoProxy(String noProxy) {
this.noProxy = noProxy;
}

/**
*
* @return
*     The oSType
*/
@SerializedName("OSType")
public String getOSType() {
return oSType;
}

/**
*
* @param oSType
*     The OSType
*/
@SerializedName("OSType")
public void setOSType(String oSType) {
this.oSType = oSType;
}

/**
*
* @return
*     The oomKillDisable
*/
@SerializedName("OomKillDisable")
public Boolean getOomKillDisable() {
return oomKillDisable;
}

/**
*
* @param oomKillDisable
*     The OomKillDisable
*/
@SerializedName("OomKillDisable")
public void setOomKillDisable(Boolean oomKillDisable) {
this.oomKillDisable = oomKillDisable;
}

/**
*
* @return
*     The operatingSystem
*/
@SerializedName("OperatingSystem")
public String getOperatingSystem() {
return operatingSystem;
}

/**
*
* @param operatingSystem
*     The OperatingSystem
*/
@SerializedName("OperatingSystem")
public void setOperatingSystem(String operatingSystem) {
this.operatingSystem = operatingSystem;
}

/**
*
* @return
*     The plugins
*/
@SerializedName("Plugins")
public Plugins getPlugins() {
return plugins;
}

/**
*
* @param plugins
*     The Plugins
*/
@SerializedName("Plugins")
public void setPlugins(Plugins plugins) {
this.plugins = plugins;
}

/**
*
* @return
*     The registryConfig
*/
@SerializedName("RegistryConfig")
public Object getRegistryConfig() {
return registryConfig;
}

/**
*
* @param registryConfig
*     The RegistryConfig
*/
@SerializedName("RegistryConfig")
public void setRegistryConfig(Object registryConfig) {
this.registryConfig = registryConfig;
}

/**
*
* @return
*     The runtimes
*/
@SerializedName("Runtimes")
public Object getRuntimes() {
return runtimes;
}

/**
*
* @param runtimes
*     The Runtimes
*/
@SerializedName("Runtimes")
public void setRuntimes(Object runtimes) {
this.runtimes = runtimes;
}

/**
*
* @return
*     The securityOptions
*/
@SerializedName("SecurityOptions")
public Object getSecurityOptions() {
return securityOptions;
}

/**
*
* @param securityOptions
*     The SecurityOptions
*/
@SerializedName("SecurityOptions")
public void setSecurityOptions(Object securityOptions) {
this.securityOptions = securityOptions;
}

/**
*
* @return
*     The serverVersion
*/
@SerializedName("ServerVersion")
public String getServerVersion() {
return serverVersion;
}

/**
*
* @param serverVersion
*     The ServerVersion
*/
@SerializedName("ServerVersion")
public void setServerVersion(String serverVersion) {
this.serverVersion = serverVersion;
}

/**
*
* @return
*     The swapLimit
*/
@SerializedName("SwapLimit")
public Boolean getSwapLimit() {
return swapLimit;
}

/**
*
* @param swapLimit
*     The SwapLimit
*/
@SerializedName("SwapLimit")
public void setSwapLimit(Boolean swapLimit) {
this.swapLimit = swapLimit;
}

/**
*
* @return
*     The swarm
*/
@SerializedName("Swarm")
public Swarm getSwarm() {
return swarm;
}

/**
*
* @param swarm
*     The Swarm
*/
@SerializedName("Swarm")
public void setSwarm(Swarm swarm) {
this.swarm = swarm;
}

/**
*
* @return
*     The systemStatus
*/
@SerializedName("SystemStatus")
public List<List<String>> getSystemStatus() {
return systemStatus;
}

/**
*
* @param systemStatus
*     The SystemStatus
*/
@SerializedName("SystemStatus")
public void setSystemStatus(List<List<String>> systemStatus) {
this.systemStatus = systemStatus;
}

/**
*
* @return
*     The systemTime
*/
@SerializedName("SystemTime")
public String getSystemTime() {
return systemTime;
}

/**
*
* @param systemTime
*     The SystemTime
*/
@SerializedName("SystemTime")
public void setSystemTime(String systemTime) {
this.systemTime = systemTime;
}

@SuppressWarnings("UnusedDeclaration")
public Map<String, Object> getAdditionalProperties() {
// Returns the backing map itself, not a copy, so caller edits change this object.
return this.additionalProperties;
}

@SuppressWarnings("UnusedDeclaration")
public void setAdditionalProperty(String name, Object value) {
// A repeated name replaces the earlier value. HashMap accepts a null name and a null value.
this.additionalProperties.put(name, value);
}

}
