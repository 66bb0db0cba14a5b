// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.graph;

/** Stand-in for com.intellij.util.graph.Graph: only what this project calls, see stubs/README.md. */
public class Graph<T> {
}
