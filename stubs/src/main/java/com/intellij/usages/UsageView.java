// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.usages;

/** Stand-in for com.intellij.usages.UsageView: only what this project calls, see stubs/README.md. */
public class UsageView {
}
