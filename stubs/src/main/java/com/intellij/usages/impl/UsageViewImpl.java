// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.usages.impl;

/** Stand-in for com.intellij.usages.impl.UsageViewImpl: only what this project calls, see stubs/README.md. */
public class UsageViewImpl {
}
