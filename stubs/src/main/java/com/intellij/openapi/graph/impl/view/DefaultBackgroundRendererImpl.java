// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.impl.view;

/** Stand-in for com.intellij.openapi.graph.impl.view.DefaultBackgroundRendererImpl: only what this project calls, see stubs/README.md. */
public class DefaultBackgroundRendererImpl {
}
