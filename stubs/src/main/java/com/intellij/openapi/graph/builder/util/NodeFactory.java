// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.builder.util;

/** Stand-in for com.intellij.openapi.graph.builder.util.NodeFactory: only what this project calls, see stubs/README.md. */
public class NodeFactory {
}
