// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.layout;

/** Stand-in for com.intellij.openapi.graph.layout.Layouter: only what this project calls, see stubs/README.md. */
public class Layouter {
}
