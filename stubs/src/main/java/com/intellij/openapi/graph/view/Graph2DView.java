// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.view;

/** Stand-in for com.intellij.openapi.graph.view.Graph2DView: only what this project calls, see stubs/README.md. */
public class Graph2DView {
}
