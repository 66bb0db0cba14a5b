// Stand-in for the host's com.intellij.usages.Usage: one found usage.
package com.intellij.usages;

public interface Usage {
}
