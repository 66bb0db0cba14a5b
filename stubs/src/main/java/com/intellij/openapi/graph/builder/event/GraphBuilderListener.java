package com.intellij.openapi.graph.builder.event;

import com.intellij.openapi.graph.builder.GraphBuilder;

/** Stand-in for com.intellij.openapi.graph.builder.event.GraphBuilderListener: only what this project calls, see stubs/README.md. */
public interface GraphBuilderListener {
  void beforeActionPerformed(GraphBuilder builder, GraphBuilderEvent event);
  void actionPerformed(GraphBuilder builder, GraphBuilderEvent event);
}
