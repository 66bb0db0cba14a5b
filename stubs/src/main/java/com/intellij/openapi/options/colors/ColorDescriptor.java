// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options.colors;

/** Stand-in for com.intellij.openapi.options.colors.ColorDescriptor: only what this project calls, see stubs/README.md. */
public class ColorDescriptor {
}
