// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.dataflow.map;

/** Stand-in for com.intellij.codeInsight.dataflow.map.DFAMap: only what this project calls, see stubs/README.md. */
public class DFAMap<T> {
}
