// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.builder.event;

/** Stand-in for com.intellij.openapi.graph.builder.event.GraphBuilderEvent: only what this project calls, see stubs/README.md. */
public class GraphBuilderEvent {
}
