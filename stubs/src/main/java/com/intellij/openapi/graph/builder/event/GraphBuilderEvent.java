package com.intellij.openapi.graph.builder.event;

/** Stand-in for com.intellij.openapi.graph.builder.event.GraphBuilderEvent: only what this project calls, see stubs/README.md. */
public enum GraphBuilderEvent {
  NODES_MOVED, NODES_MOVED_BY_KEYBOARD, NODES_REMOVED, EDGES_REMOVED, EDGE_CREATED, ZOOM_CHANGED, LAYOUT_CHANGED
}
