// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.presentation;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;

/** Written from its callers in this project: only the members that they use. */
public class RContainerPresentationUtil {
  public static <R> R getContainerNameWithLocation(RPsiStructureElement p0, boolean p1) { return null; }
}
