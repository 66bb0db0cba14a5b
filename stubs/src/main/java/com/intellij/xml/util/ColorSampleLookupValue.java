// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xml.util;

/** Stand-in for com.intellij.xml.util.ColorSampleLookupValue: only what this project calls, see stubs/README.md. */
public class ColorSampleLookupValue {
}
