// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.controlflow.impl;

/** Stand-in for com.intellij.codeInsight.controlflow.impl.ConditionalInstructionImpl: only what this project calls, see stubs/README.md. */
public class ConditionalInstructionImpl {
}
