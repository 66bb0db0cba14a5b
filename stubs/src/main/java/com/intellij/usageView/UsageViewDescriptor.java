// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.usageView;

/** Stand-in for com.intellij.usageView.UsageViewDescriptor: only what this project calls, see stubs/README.md. */
public class UsageViewDescriptor {
}
