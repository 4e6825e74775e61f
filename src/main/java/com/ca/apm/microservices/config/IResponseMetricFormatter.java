/*
 * Declares two no-argument hooks, parseResponse and updateMetricTable, for formatters to
 * implement.
 */
package com.ca.apm.microservices.config;

public interface IResponseMetricFormatter {
    public void parseResponse();
    public void updateMetricTable();
}
