// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;

/** Written from its callers in this project: only the members that they use. */
public class ReadWriteInstructionImpl {
  public Access getAccess() { return null; }
}
