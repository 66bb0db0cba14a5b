package com.intellij.lang.javascript.psi.e4x;

import com.intellij.lang.javascript.psi.JSArgumentList;

/** Written from its callers in this project: only the members that they use. */
public interface JSE4XFilterQueryArgumentList extends JSArgumentList {
}
