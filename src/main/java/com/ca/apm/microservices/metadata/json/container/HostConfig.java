/*
 * Binds a JSON object with capitalized keys such as Binds, NetworkMode, Memory and CpuShares to
 * typed Java fields through Gson. Gson maps each field to the key in its field-level
 * @SerializedName, so a Java field can be renamed without changing the JSON key. Gson's reflective
 * mapping reads fields, not accessors, so the copies of the annotation on the getters and setters
 * do not change the mapping. Nested objects go to LogConfig, PortBindings and RestartPolicy,
 * loosely shaped values to Object, lists to List, and numbers to Integer or Long. No method checks
 * or links values, so any setter may be called in any order. A separate map holds extra name/value
 * pairs that callers add by hand.
 */
package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so the implicit no-arg one is used, and its field initializers give
 * the list fields their empty starting lists.
 */
public class HostConfig {

    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON has: an array becomes a
     * List, an object becomes a Map, a number becomes a Double, and a JSON null stays null.
     * Callers must check the runtime type before casting; the same holds for every other Object
     * field here.
     */
    @SerializedName("Binds")
    private Object binds;
    @SerializedName("ContainerIDFile")
    private String containerIDFile;
    @SerializedName("LogConfig")
    private LogConfig logConfig;
    @SerializedName("NetworkMode")
    private String networkMode;
    /**
     * Bound to a nested object through the PortBindings class; when the key is missing this stays
     * null, so callers of getPortBindings() need a null check first.
     */
    @SerializedName("PortBindings")
    private PortBindings portBindings;
    @SerializedName("RestartPolicy")
    private RestartPolicy restartPolicy;
    /**
     * Boxed, so an absent key leaves null, and assigning getAutoRemove() to a plain boolean then
     * throws NullPointerException; this holds for every Boolean, Integer and Long field in the
     * class.
     */
    @SerializedName("AutoRemove")
    private Boolean autoRemove;
    @SerializedName("VolumeDriver")
    private String volumeDriver;
    @SerializedName("VolumesFrom")
    private Object volumesFrom;
    @SerializedName("CapAdd")
    private Object capAdd;
    @SerializedName("CapDrop")
    private Object capDrop;
    /**
     * Starts as an empty list, so an absent Dns key yields an empty list rather than null. An
     * explicit JSON null or setDns(null) still stores null. DnsOptions, DnsSearch, ConsoleSize and
     * Devices behave the same way.
     */
    @SerializedName("Dns")
    private List<Object> dns = new ArrayList<Object>();
    @SerializedName("DnsOptions")
    private List<Object> dnsOptions = new ArrayList<Object>();
    @SerializedName("DnsSearch")
    private List<Object> dnsSearch = new ArrayList<Object>();
    @SerializedName("ExtraHosts")
    private Object extraHosts;
    @SerializedName("GroupAdd")
    private Object groupAdd;
    @SerializedName("IpcMode")
    private String ipcMode;
    @SerializedName("Cgroup")
    private String cgroup;
    @SerializedName("Links")
    private Object links;
    /**
     * Integer keeps a negative number such as -500 as given; nothing here limits the range.
     */
    @SerializedName("OomScoreAdj")
    private Integer oomScoreAdj;
    @SerializedName("PidMode")
    private String pidMode;
    @SerializedName("Privileged")
    private Boolean privileged;
    @SerializedName("PublishAllPorts")
    private Boolean publishAllPorts;
    @SerializedName("ReadonlyRootfs")
    private Boolean readonlyRootfs;
    @SerializedName("SecurityOpt")
    private Object securityOpt;
    @SerializedName("UTSMode")
    private String uTSMode;
    @SerializedName("UsernsMode")
    private String usernsMode;
    /**
     * Integer caps the value at 2147483647. A JSON number such as 3000000000 makes Gson throw
     * JsonSyntaxException and abandon the whole object, while Long fields such as Memory accept
     * it.
     */
    @SerializedName("ShmSize")
    private Integer shmSize;
    @SerializedName("Runtime")
    private String runtime;
    /**
     * The declared element type makes Gson parse each element as Integer, so [24, 80] gives 24 and
     * 80 as Integer. In the List<Object> fields, the same numbers would come back as Double 24.0
     * and 80.0.
     */
    @SerializedName("ConsoleSize")
    private List<Integer> consoleSize = new ArrayList<Integer>();
    @SerializedName("Isolation")
    private String isolation;
    @SerializedName("CpuShares")
    private Integer cpuShares;
    /**
     * Long holds values past the int range, for example 4294967296 (2^32), which an Integer field
     * such as ShmSize would reject.
     */
    @SerializedName("Memory")
    private Long memory;
    @SerializedName("CgroupParent")
    private String cgroupParent;
    @SerializedName("BlkioWeight")
    private Integer blkioWeight;
    @SerializedName("BlkioWeightDevice")
    private Object blkioWeightDevice;
    @SerializedName("BlkioDeviceReadBps")
    private Object blkioDeviceReadBps;
    @SerializedName("BlkioDeviceWriteBps")
    private Object blkioDeviceWriteBps;
    @SerializedName("BlkioDeviceReadIOps")
    private Object blkioDeviceReadIOps;
    @SerializedName("BlkioDeviceWriteIOps")
    private Object blkioDeviceWriteIOps;
    @SerializedName("CpuPeriod")
    private Integer cpuPeriod;
    @SerializedName("CpuQuota")
    private Integer cpuQuota;
    @SerializedName("CpusetCpus")
    private String cpusetCpus;
    @SerializedName("CpusetMems")
    private String cpusetMems;
    /**
     * Elements are built as untyped values, so a device given as a JSON object comes back as a Map
     * keyed by its property names, with any numbers inside as Double.
     */
    @SerializedName("Devices")
    private List<Object> devices = new ArrayList<Object>();
    @SerializedName("DiskQuota")
    private Integer diskQuota;
    @SerializedName("KernelMemory")
    private Long kernelMemory;
    @SerializedName("MemoryReservation")
    private Long memoryReservation;
    @SerializedName("MemorySwap")
    private Long memorySwap;
    @SerializedName("MemorySwappiness")
    private Long memorySwappiness;
    @SerializedName("OomKillDisable")
    private Boolean oomKillDisable;
    @SerializedName("PidsLimit")
    private Integer pidsLimit;
    /**
     * Like Binds, typed Object; a JSON array of objects comes back as a List of Maps whose numbers
     * are Double, so 1024 reads back as 1024.0.
     */
    @SerializedName("Ulimits")
    private Object ulimits;
    @SerializedName("CpuCount")
    private Integer cpuCount;
    @SerializedName("CpuPercent")
    private Integer cpuPercent;
    @SerializedName("IOMaximumIOps")
    private Integer iOMaximumIOps;
    @SerializedName("IOMaximumBandwidth")
    private Integer iOMaximumBandwidth;
    /**
     * Holds extra name/value pairs outside the typed fields; it starts empty and no method
     * reassigns it, so the reference from getAdditionalProperties stays tied to this object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the stored reference itself, so a List or Map obtained here is shared with this
     * object, and edits to it appear the next time the object is serialized.
     */
    @SerializedName("Binds")
    public Object getBinds() {
        return binds;
    }

    /**
     * Stores any object without a type check; Gson writes it out using its runtime class, so
     * whatever shape is stored here is the shape that appears in the JSON.
     */
    @SerializedName("Binds")
    public void setBinds(Object binds) {
        this.binds = binds;
    }

    @SerializedName("ContainerIDFile")
    public String getContainerIDFile() {
        return containerIDFile;
    }

    @SerializedName("ContainerIDFile")
    public void setContainerIDFile(String containerIDFile) {
        this.containerIDFile = containerIDFile;
    }

    @SerializedName("LogConfig")
    public LogConfig getLogConfig() {
        return logConfig;
    }

    @SerializedName("LogConfig")
    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    @SerializedName("NetworkMode")
    public String getNetworkMode() {
        return networkMode;
    }

    @SerializedName("NetworkMode")
    public void setNetworkMode(String networkMode) {
        this.networkMode = networkMode;
    }

    @SerializedName("PortBindings")
    public PortBindings getPortBindings() {
        return portBindings;
    }

    @SerializedName("PortBindings")
    public void setPortBindings(PortBindings portBindings) {
        this.portBindings = portBindings;
    }

    @SerializedName("RestartPolicy")
    public RestartPolicy getRestartPolicy() {
        return restartPolicy;
    }

    @SerializedName("RestartPolicy")
    public void setRestartPolicy(RestartPolicy restartPolicy) {
        this.restartPolicy = restartPolicy;
    }

    @SerializedName("AutoRemove")
    public Boolean getAutoRemove() {
        return autoRemove;
    }

    @SerializedName("AutoRemove")
    public void setAutoRemove(Boolean autoRemove) {
        this.autoRemove = autoRemove;
    }

    @SerializedName("VolumeDriver")
    public String getVolumeDriver() {
        return volumeDriver;
    }

    @SerializedName("VolumeDriver")
    public void setVolumeDriver(String volumeDriver) {
        this.volumeDriver = volumeDriver;
    }

    @SerializedName("VolumesFrom")
    public Object getVolumesFrom() {
        return volumesFrom;
    }

    @SerializedName("VolumesFrom")
    public void setVolumesFrom(Object volumesFrom) {
        this.volumesFrom = volumesFrom;
    }

    @SerializedName("CapAdd")
    public Object getCapAdd() {
        return capAdd;
    }

    @SerializedName("CapAdd")
    public void setCapAdd(Object capAdd) {
        this.capAdd = capAdd;
    }

    @SerializedName("CapDrop")
    public Object getCapDrop() {
        return capDrop;
    }

    @SerializedName("CapDrop")
    public void setCapDrop(Object capDrop) {
        this.capDrop = capDrop;
    }

    /**
     * Hands out the list itself rather than a copy, so entries added through it change what this
     * object later serializes.
     */
    @SerializedName("Dns")
    public List<Object> getDns() {
        return dns;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list also
     * show here; passing null discards the empty default.
     */
    @SerializedName("Dns")
    public void setDns(List<Object> dns) {
        this.dns = dns;
    }

    @SerializedName("DnsOptions")
    public List<Object> getDnsOptions() {
        return dnsOptions;
    }

    @SerializedName("DnsOptions")
    public void setDnsOptions(List<Object> dnsOptions) {
        this.dnsOptions = dnsOptions;
    }

    @SerializedName("DnsSearch")
    public List<Object> getDnsSearch() {
        return dnsSearch;
    }

    @SerializedName("DnsSearch")
    public void setDnsSearch(List<Object> dnsSearch) {
        this.dnsSearch = dnsSearch;
    }

    @SerializedName("ExtraHosts")
    public Object getExtraHosts() {
        return extraHosts;
    }

    @SerializedName("ExtraHosts")
    public void setExtraHosts(Object extraHosts) {
        this.extraHosts = extraHosts;
    }

    @SerializedName("GroupAdd")
    public Object getGroupAdd() {
        return groupAdd;
    }

    @SerializedName("GroupAdd")
    public void setGroupAdd(Object groupAdd) {
        this.groupAdd = groupAdd;
    }

    @SerializedName("IpcMode")
    public String getIpcMode() {
        return ipcMode;
    }

    @SerializedName("IpcMode")
    public void setIpcMode(String ipcMode) {
        this.ipcMode = ipcMode;
    }

    @SerializedName("Cgroup")
    public String getCgroup() {
        return cgroup;
    }

    @SerializedName("Cgroup")
    public void setCgroup(String cgroup) {
        this.cgroup = cgroup;
    }

    @SerializedName("Links")
    public Object getLinks() {
        return links;
    }

    @SerializedName("Links")
    public void setLinks(Object links) {
        this.links = links;
    }

    @SerializedName("OomScoreAdj")
    public Integer getOomScoreAdj() {
        return oomScoreAdj;
    }

    @SerializedName("OomScoreAdj")
    public void setOomScoreAdj(Integer oomScoreAdj) {
        this.oomScoreAdj = oomScoreAdj;
    }

    @SerializedName("PidMode")
    public String getPidMode() {
        return pidMode;
    }

    @SerializedName("PidMode")
    public void setPidMode(String pidMode) {
        this.pidMode = pidMode;
    }

    @SerializedName("Privileged")
    public Boolean getPrivileged() {
        return privileged;
    }

    @SerializedName("Privileged")
    public void setPrivileged(Boolean privileged) {
        this.privileged = privileged;
    }

    @SerializedName("PublishAllPorts")
    public Boolean getPublishAllPorts() {
        return publishAllPorts;
    }

    @SerializedName("PublishAllPorts")
    public void setPublishAllPorts(Boolean publishAllPorts) {
        this.publishAllPorts = publishAllPorts;
    }

    @SerializedName("ReadonlyRootfs")
    public Boolean getReadonlyRootfs() {
        return readonlyRootfs;
    }

    @SerializedName("ReadonlyRootfs")
    public void setReadonlyRootfs(Boolean readonlyRootfs) {
        this.readonlyRootfs = readonlyRootfs;
    }

    @SerializedName("SecurityOpt")
    public Object getSecurityOpt() {
        return securityOpt;
    }

    @SerializedName("SecurityOpt")
    public void setSecurityOpt(Object securityOpt) {
        this.securityOpt = securityOpt;
    }

    @SerializedName("UTSMode")
    public String getUTSMode() {
        return uTSMode;
    }

    @SerializedName("UTSMode")
    public void setUTSMode(String uTSMode) {
        this.uTSMode = uTSMode;
    }

    @SerializedName("UsernsMode")
    public String getUsernsMode() {
        return usernsMode;
    }

    @SerializedName("UsernsMode")
    public void setUsernsMode(String usernsMode) {
        this.usernsMode = usernsMode;
    }

    @SerializedName("ShmSize")
    public Integer getShmSize() {
        return shmSize;
    }

    @SerializedName("ShmSize")
    public void setShmSize(Integer shmSize) {
        this.shmSize = shmSize;
    }

    @SerializedName("Runtime")
    public String getRuntime() {
        return runtime;
    }

    @SerializedName("Runtime")
    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    @SerializedName("ConsoleSize")
    public List<Integer> getConsoleSize() {
        return consoleSize;
    }

    @SerializedName("ConsoleSize")
    public void setConsoleSize(List<Integer> consoleSize) {
        this.consoleSize = consoleSize;
    }

    @SerializedName("Isolation")
    public String getIsolation() {
        return isolation;
    }

    @SerializedName("Isolation")
    public void setIsolation(String isolation) {
        this.isolation = isolation;
    }

    @SerializedName("CpuShares")
    public Integer getCpuShares() {
        return cpuShares;
    }

    @SerializedName("CpuShares")
    public void setCpuShares(Integer cpuShares) {
        this.cpuShares = cpuShares;
    }

    /**
     * Returns null, not 0, when the Memory key was absent, so callers must tell an unset value
     * apart from an explicit 0 themselves.
     */
    @SerializedName("Memory")
    public Long getMemory() {
        return memory;
    }

    @SerializedName("Memory")
    public void setMemory(Long memory) {
        this.memory = memory;
    }

    @SerializedName("CgroupParent")
    public String getCgroupParent() {
        return cgroupParent;
    }

    @SerializedName("CgroupParent")
    public void setCgroupParent(String cgroupParent) {
        this.cgroupParent = cgroupParent;
    }

    @SerializedName("BlkioWeight")
    public Integer getBlkioWeight() {
        return blkioWeight;
    }

    @SerializedName("BlkioWeight")
    public void setBlkioWeight(Integer blkioWeight) {
        this.blkioWeight = blkioWeight;
    }

    @SerializedName("BlkioWeightDevice")
    public Object getBlkioWeightDevice() {
        return blkioWeightDevice;
    }

    @SerializedName("BlkioWeightDevice")
    public void setBlkioWeightDevice(Object blkioWeightDevice) {
        this.blkioWeightDevice = blkioWeightDevice;
    }

    @SerializedName("BlkioDeviceReadBps")
    public Object getBlkioDeviceReadBps() {
        return blkioDeviceReadBps;
    }

    @SerializedName("BlkioDeviceReadBps")
    public void setBlkioDeviceReadBps(Object blkioDeviceReadBps) {
        this.blkioDeviceReadBps = blkioDeviceReadBps;
    }

    @SerializedName("BlkioDeviceWriteBps")
    public Object getBlkioDeviceWriteBps() {
        return blkioDeviceWriteBps;
    }

    @SerializedName("BlkioDeviceWriteBps")
    public void setBlkioDeviceWriteBps(Object blkioDeviceWriteBps) {
        this.blkioDeviceWriteBps = blkioDeviceWriteBps;
    }

    @SerializedName("BlkioDeviceReadIOps")
    public Object getBlkioDeviceReadIOps() {
        return blkioDeviceReadIOps;
    }

    @SerializedName("BlkioDeviceReadIOps")
    public void setBlkioDeviceReadIOps(Object blkioDeviceReadIOps) {
        this.blkioDeviceReadIOps = blkioDeviceReadIOps;
    }

    @SerializedName("BlkioDeviceWriteIOps")
    public Object getBlkioDeviceWriteIOps() {
        return blkioDeviceWriteIOps;
    }

    @SerializedName("BlkioDeviceWriteIOps")
    public void setBlkioDeviceWriteIOps(Object blkioDeviceWriteIOps) {
        this.blkioDeviceWriteIOps = blkioDeviceWriteIOps;
    }

    @SerializedName("CpuPeriod")
    public Integer getCpuPeriod() {
        return cpuPeriod;
    }

    @SerializedName("CpuPeriod")
    public void setCpuPeriod(Integer cpuPeriod) {
        this.cpuPeriod = cpuPeriod;
    }

    @SerializedName("CpuQuota")
    public Integer getCpuQuota() {
        return cpuQuota;
    }

    @SerializedName("CpuQuota")
    public void setCpuQuota(Integer cpuQuota) {
        this.cpuQuota = cpuQuota;
    }

    @SerializedName("CpusetCpus")
    public String getCpusetCpus() {
        return cpusetCpus;
    }

    @SerializedName("CpusetCpus")
    public void setCpusetCpus(String cpusetCpus) {
        this.cpusetCpus = cpusetCpus;
    }

    @SerializedName("CpusetMems")
    public String getCpusetMems() {
        return cpusetMems;
    }

    @SerializedName("CpusetMems")
    public void setCpusetMems(String cpusetMems) {
        this.cpusetMems = cpusetMems;
    }

    @SerializedName("Devices")
    public List<Object> getDevices() {
        return devices;
    }

    @SerializedName("Devices")
    public void setDevices(List<Object> devices) {
        this.devices = devices;
    }

    @SerializedName("DiskQuota")
    public Integer getDiskQuota() {
        return diskQuota;
    }

    @SerializedName("DiskQuota")
    public void setDiskQuota(Integer diskQuota) {
        this.diskQuota = diskQuota;
    }

    @SerializedName("KernelMemory")
    public Long getKernelMemory() {
        return kernelMemory;
    }

    @SerializedName("KernelMemory")
    public void setKernelMemory(Long kernelMemory) {
        this.kernelMemory = kernelMemory;
    }

    @SerializedName("MemoryReservation")
    public Long getMemoryReservation() {
        return memoryReservation;
    }

    @SerializedName("MemoryReservation")
    public void setMemoryReservation(Long memoryReservation) {
        this.memoryReservation = memoryReservation;
    }

    @SerializedName("MemorySwap")
    public Long getMemorySwap() {
        return memorySwap;
    }

    @SerializedName("MemorySwap")
    public void setMemorySwap(Long memorySwap) {
        this.memorySwap = memorySwap;
    }

    @SerializedName("MemorySwappiness")
    public Long getMemorySwappiness() {
        return memorySwappiness;
    }

    @SerializedName("MemorySwappiness")
    public void setMemorySwappiness(Long memorySwappiness) {
        this.memorySwappiness = memorySwappiness;
    }

    @SerializedName("OomKillDisable")
    public Boolean getOomKillDisable() {
        return oomKillDisable;
    }

    @SerializedName("OomKillDisable")
    public void setOomKillDisable(Boolean oomKillDisable) {
        this.oomKillDisable = oomKillDisable;
    }

    @SerializedName("PidsLimit")
    public Integer getPidsLimit() {
        return pidsLimit;
    }

    @SerializedName("PidsLimit")
    public void setPidsLimit(Integer pidsLimit) {
        this.pidsLimit = pidsLimit;
    }

    @SerializedName("Ulimits")
    public Object getUlimits() {
        return ulimits;
    }

    @SerializedName("Ulimits")
    public void setUlimits(Object ulimits) {
        this.ulimits = ulimits;
    }

    @SerializedName("CpuCount")
    public Integer getCpuCount() {
        return cpuCount;
    }

    @SerializedName("CpuCount")
    public void setCpuCount(Integer cpuCount) {
        this.cpuCount = cpuCount;
    }

    @SerializedName("CpuPercent")
    public Integer getCpuPercent() {
        return cpuPercent;
    }

    @SerializedName("CpuPercent")
    public void setCpuPercent(Integer cpuPercent) {
        this.cpuPercent = cpuPercent;
    }

    @SerializedName("IOMaximumIOps")
    public Integer getIOMaximumIOps() {
        return iOMaximumIOps;
    }

    @SerializedName("IOMaximumIOps")
    public void setIOMaximumIOps(Integer iOMaximumIOps) {
        this.iOMaximumIOps = iOMaximumIOps;
    }

    /**
     * Parsed as Integer like ShmSize, so a value above 2147483647 fails the whole parse.
     */
    @SerializedName("IOMaximumBandwidth")
    public Integer getIOMaximumBandwidth() {
        return iOMaximumBandwidth;
    }

    @SerializedName("IOMaximumBandwidth")
    public void setIOMaximumBandwidth(Integer iOMaximumBandwidth) {
        this.iOMaximumBandwidth = iOMaximumBandwidth;
    }

    /**
     * Returns the map itself, so callers can read, add or remove entries directly. These entries
     * are separate from the typed fields: putting Memory here does not change getMemory().
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Uses HashMap.put, so a repeated name replaces the earlier value, a null name or value is
     * accepted, and insertion order is not kept.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
