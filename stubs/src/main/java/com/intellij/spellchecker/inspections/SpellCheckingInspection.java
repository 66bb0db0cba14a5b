// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker.inspections;

/** Stand-in for com.intellij.spellchecker.inspections.SpellCheckingInspection: only what this project calls, see stubs/README.md. */
public class SpellCheckingInspection {
}
