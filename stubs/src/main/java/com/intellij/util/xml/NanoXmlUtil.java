// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.xml;

/** Stand-in for com.intellij.util.xml.NanoXmlUtil: only what this project calls, see stubs/README.md. */
public class NanoXmlUtil {
}
