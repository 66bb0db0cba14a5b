// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.usages.impl.rules;

/** Stand-in for com.intellij.usages.impl.rules.UsageTypeProvider: only what this project calls, see stubs/README.md. */
public interface UsageTypeProvider {
}
