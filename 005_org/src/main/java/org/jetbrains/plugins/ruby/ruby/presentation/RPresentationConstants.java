// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.navigation.ItemPresentation;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Written from its callers in this project: only the members that they use. */
public interface RPresentationConstants {
  default RContainer getParentContainer() { return null; }
  default ItemPresentation getPresentation() { return null; }
}
