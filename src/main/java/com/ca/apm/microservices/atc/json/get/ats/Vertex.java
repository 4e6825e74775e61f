package com.ca.apm.microservices.atc.json.get.ats;

/**
 * Gson model of one vertex of a map response. Nothing reads its fields yet.
 */
public class Vertex {
}
