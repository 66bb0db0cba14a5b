// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.testframework;

/** Stand-in for com.intellij.execution.testframework.AbstractTestProxy: only what this project calls, see stubs/README.md. */
public class AbstractTestProxy {
}
