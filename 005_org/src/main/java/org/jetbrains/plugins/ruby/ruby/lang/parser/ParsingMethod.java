// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;

/** Written from its callers in this project: only the members that they use. */
public interface ParsingMethod {
  Object tAMPER = null;
  Object tSTAR = null;
  Object tCOLON = null;
  Object tASSGN = null;
  Object tASSOC = null;
  default IElementType parse(RBuilder p0) { return null; }
}
