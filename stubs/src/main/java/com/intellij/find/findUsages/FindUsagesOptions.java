// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.find.findUsages;

/** Stand-in for com.intellij.find.findUsages.FindUsagesOptions: only what this project calls, see stubs/README.md. */
public class FindUsagesOptions {
}
