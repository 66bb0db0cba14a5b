// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.formatting;

/** Stand-in for com.intellij.formatting.SpacingBuilder: only what this project calls, see stubs/README.md. */
public class SpacingBuilder {
}
