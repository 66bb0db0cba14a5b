package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.graph.base.EdgeMap;
import com.intellij.openapi.graph.base.NodeMap;

/** Stand-in for the graph builder's update model: per node and edge data of the last update, see stubs/README.md. */
public class GraphUpdateModel {
  private final NodeMap myNodeUpdates = new NodeMap();
  private final EdgeMap myEdgeUpdates = new EdgeMap();

  public NodeMap getNodeUpdatesDataMap() { return myNodeUpdates; }
  public EdgeMap getEdgeUpdatesDataMap() { return myEdgeUpdates; }
}
