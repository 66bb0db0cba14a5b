// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.xcode.plist;

import java.io.File;

/** Written from its callers in this project: only the members that they use. */
public class PlistDriver {
  public static <R> R readAnyFormatSafe(File p0) { return null; }
}
