package com.intellij.openapi.graph.builder.util;

import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.GraphBuilder;
import java.awt.Point;

/** Stand-in for com.intellij.openapi.graph.builder.util.NodeFactory: only what this project calls, see stubs/README.md. */
public class NodeFactory {
  private static final NodeFactory ourInstance = new NodeFactory();

  public static NodeFactory getInstance() { return ourInstance; }

  /** Puts the dropped node's graph node in place: the builder makes it on its next graph update, so none is returned here. */
  public Node createDraggedNode(GraphBuilder builder, Object node, String nodeName, Point point) { return null; }
}
