// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.flex;

import com.intellij.ide.util.PsiElementListCellRenderer;

/** Written from its callers in this project: only the members that they use. */
public class JSQualifiedNamedElementRenderer<T> extends PsiElementListCellRenderer {
}
