// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.uml.java.providers;

import com.intellij.diagram.DiagramElementsProvider;

/** Written from its callers in this project: only the members that they use. */
public class PsiClassParents implements DiagramElementsProvider {
}
