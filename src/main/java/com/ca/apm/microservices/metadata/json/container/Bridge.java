/*
 * Gson binding target for one JSON object: each @SerializedName field takes the value under that
 * exact key, and the accessors read or replace fields with no checks. Gson skips keys that match
 * no field instead of gathering them here, so additionalProperties fills only through
 * setAdditionalProperty or through the map that getAdditionalProperties returns.
 */
package com.ca.apm.microservices.metadata.json.container;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Bridge {

    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a map for an object, a list for
     * an array, a Double for a number, or null. Links and Aliases behave the same way.
     */
    @SerializedName("IPAMConfig")
    private Object iPAMConfig;
    @SerializedName("Links")
    private Object links;
    @SerializedName("Aliases")
    private Object aliases;
    @SerializedName("NetworkID")
    private String networkID;
    @SerializedName("EndpointID")
    private String endpointID;
    @SerializedName("Gateway")
    private String gateway;
    @SerializedName("IPAddress")
    private String iPAddress;
    /**
     * Boxed Integer, so an absent key stays null instead of reading as 0; a fractional JSON number
     * here makes Gson throw.
     */
    @SerializedName("IPPrefixLen")
    private Integer iPPrefixLen;
    @SerializedName("IPv6Gateway")
    private String iPv6Gateway;
    @SerializedName("GlobalIPv6Address")
    private String globalIPv6Address;
    /**
     * Follows the same nullable convention as IPPrefixLen.
     */
    @SerializedName("GlobalIPv6PrefixLen")
    private Integer globalIPv6PrefixLen;
    @SerializedName("MacAddress")
    private String macAddress;
    /**
     * Starts empty for every instance; a repeated name in setAdditionalProperty replaces the
     * earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The iPAMConfig
     */
    @SerializedName("IPAMConfig")
    public Object getIPAMConfig() {
        // Gson reads and writes the field directly, so the @SerializedName on this accessor plays
        // no part in binding.
        return iPAMConfig;
    }

    /**
     * 
     * @param iPAMConfig
     *     The IPAMConfig
     */
    @SerializedName("IPAMConfig")
    public void setIPAMConfig(Object iPAMConfig) {
        // Stores the given reference as is, with no copy or type check.
        this.iPAMConfig = iPAMConfig;
    }

    /**
     * 
     * @return
     *     The links
     */
    @SerializedName("Links")
    public Object getLinks() {
        return links;
    }

    /**
     * 
     * @param links
     *     The Links
     */
    @SerializedName("Links")
    public void setLinks(Object links) {
        this.links = links;
    }

    /**
     * 
     * @return
     *     The aliases
     */
    @SerializedName("Aliases")
    public Object getAliases() {
        return aliases;
    }

    /**
     * 
     * @param aliases
     *     The Aliases
     */
    @SerializedName("Aliases")
    public void setAliases(Object aliases) {
        this.aliases = aliases;
    }

    /**
     * 
     * @return
     *     The networkID
     */
    @SerializedName("NetworkID")
    public String getNetworkID() {
        return networkID;
    }

    /**
     * 
     * @param networkID
     *     The NetworkID
     */
    @SerializedName("NetworkID")
    public void setNetworkID(String networkID) {
        this.networkID = networkID;
    }

    /**
     * 
     * @return
     *     The endpointID
     */
    @SerializedName("EndpointID")
    public String getEndpointID() {
        return endpointID;
    }

    /**
     * 
     * @param endpointID
     *     The EndpointID
     */
    @SerializedName("EndpointID")
    public void setEndpointID(String endpointID) {
        this.endpointID = endpointID;
    }

    /**
     * 
     * @return
     *     The gateway
     */
    @SerializedName("Gateway")
    public String getGateway() {
        return gateway;
    }

    /**
     * 
     * @param gateway
     *     The Gateway
     */
    @SerializedName("Gateway")
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * 
     * @return
     *     The iPAddress
     */
    @SerializedName("IPAddress")
    public String getIPAddress() {
        return iPAddress;
    }

    /**
     * 
     * @param iPAddress
     *     The IPAddress
     */
    @SerializedName("IPAddress")
    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    /**
     * 
     * @return
     *     The iPPrefixLen
     */
    @SerializedName("IPPrefixLen")
    public Integer getIPPrefixLen() {
        // Returns null when the key was absent from the JSON, so unboxing it into an int would
        // throw.
        return iPPrefixLen;
    }

    /**
     * 
     * @param iPPrefixLen
     *     The IPPrefixLen
     */
    @SerializedName("IPPrefixLen")
    public void setIPPrefixLen(Integer iPPrefixLen) {
        this.iPPrefixLen = iPPrefixLen;
    }

    /**
     * 
     * @return
     *     The iPv6Gateway
     */
    @SerializedName("IPv6Gateway")
    public String getIPv6Gateway() {
        return iPv6Gateway;
    }

    /**
     * 
     * @param iPv6Gateway
     *     The IPv6Gateway
     */
    @SerializedName("IPv6Gateway")
    public void setIPv6Gateway(String iPv6Gateway) {
        this.iPv6Gateway = iPv6Gateway;
    }

    /**
     * 
     * @return
     *     The globalIPv6Address
     */
    @SerializedName("GlobalIPv6Address")
    public String getGlobalIPv6Address() {
        return globalIPv6Address;
    }

    /**
     * 
     * @param globalIPv6Address
     *     The GlobalIPv6Address
     */
    @SerializedName("GlobalIPv6Address")
    public void setGlobalIPv6Address(String globalIPv6Address) {
        this.globalIPv6Address = globalIPv6Address;
    }

    /**
     * 
     * @return
     *     The globalIPv6PrefixLen
     */
    @SerializedName("GlobalIPv6PrefixLen")
    public Integer getGlobalIPv6PrefixLen() {
        // Null when the key was absent, like the other Integer fields.
        return globalIPv6PrefixLen;
    }

    /**
     * 
     * @param globalIPv6PrefixLen
     *     The GlobalIPv6PrefixLen
     */
    @SerializedName("GlobalIPv6PrefixLen")
    public void setGlobalIPv6PrefixLen(Integer globalIPv6PrefixLen) {
        this.globalIPv6PrefixLen = globalIPv6PrefixLen;
    }

    /**
     * 
     * @return
     *     The macAddress
     */
    @SerializedName("MacAddress")
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * 
     * @param macAddress
     *     The MacAddress
     */
    @SerializedName("MacAddress")
    public void setMacAddress(String macAddress) {
        // No format check: any string, including null, is stored.
        this.macAddress = macAddress;
    }

    public Map<String, Object> getAdditionalProperties() {
        // Returns the backing map itself, so puts and removes by callers change this object's
        // extra properties.
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        // HashMap accepts a null name or value, so neither is rejected here.
        this.additionalProperties.put(name, value);
    }

}
