// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.builder;

/** Stand-in for com.intellij.openapi.graph.builder.GraphBuilder: only what this project calls, see stubs/README.md. */
public class GraphBuilder {
}
