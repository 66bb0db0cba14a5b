// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.impl.builder;

/** Stand-in for com.intellij.openapi.graph.impl.builder.GraphEventManager: only what this project calls, see stubs/README.md. */
public class GraphEventManager {
}
