package com.ca.apm.microservices.atc.json.get.ats;

/**
 * Gson model of a link of the "_links" section. Nothing reads its fields yet.
 */
public class Parent_ {
}
