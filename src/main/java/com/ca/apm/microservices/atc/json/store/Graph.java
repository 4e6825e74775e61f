/*
 * Vertices and edges are kept in copy-on-write lists, so threads can iterate over them while
 * others append. Each add copies the backing array, and duplicates are not filtered.
 */
package com.ca.apm.microservices.atc.json.store;

import java.util.concurrent.CopyOnWriteArrayList;

public class Graph {

	CopyOnWriteArrayList<Vertex> vertices = new CopyOnWriteArrayList<Vertex>();
	CopyOnWriteArrayList<Edge> edges = new CopyOnWriteArrayList<Edge>();

	public CopyOnWriteArrayList<Vertex> getVertices() {
		return vertices;
	}

	public CopyOnWriteArrayList<Edge> getEdges() {
		return edges;
	}

	public void putVertexInfo(Vertex vertex) {
		this.vertices.add(vertex);
	}

	public void putEdgeInfo(Edge edge) {
		this.edges.add(edge);
	}
}
