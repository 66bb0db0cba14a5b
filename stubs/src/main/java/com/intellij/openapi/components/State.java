// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.components;

import com.intellij.lang.annotation.Annotation;

/** Stand-in for com.intellij.openapi.components.State: only what this project calls, see stubs/README.md. */
public class State extends Annotation {
}
