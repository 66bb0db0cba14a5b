// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.TailType: only what this project calls, see stubs/README.md. */
public class TailType {
}
