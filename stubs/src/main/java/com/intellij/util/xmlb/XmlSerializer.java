// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.xmlb;

/** Stand-in for com.intellij.util.xmlb.XmlSerializer: only what this project calls, see stubs/README.md. */
public class XmlSerializer {
}
