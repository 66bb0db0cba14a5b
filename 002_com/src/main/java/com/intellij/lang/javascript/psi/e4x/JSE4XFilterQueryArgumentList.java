// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.e4x;

import com.intellij.lang.javascript.psi.JSArgumentList;

/** Written from its callers in this project: only the members that they use. */
public class JSE4XFilterQueryArgumentList extends JSArgumentList {
}
