package com.intellij.util.graph;

import java.util.Collection;
import java.util.Iterator;

/** Stand-in for com.intellij.util.graph.Graph: a directed graph given by its nodes and each node's in and out neighbours. */
public interface Graph<Node> {
  Collection<Node> getNodes();
  Iterator<Node> getIn(Node n);
  Iterator<Node> getOut(Node n);
}
