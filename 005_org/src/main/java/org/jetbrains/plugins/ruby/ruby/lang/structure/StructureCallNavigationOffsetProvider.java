/*
 * Declares the extension point that lets plug-ins mark calls as navigation stops and choose which
 * blocks method up/down navigation searches.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

/** Tells method up/down navigation which calls are structure entries (e.g. test cases) and which blocks to enter. */
public interface StructureCallNavigationOffsetProvider {
  /**
   * Providers are registered under this id. The two questions are separate, so a call may be a
   * stop whose block is not entered, or the reverse.
   */
  ExtensionPointName<StructureCallNavigationOffsetProvider> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.structureCallNavigationOffsetProvider");

  /** Whether the call is a stop of its own. */
  boolean isStructureCall(RPossibleCall call);

  /** Whether the statements of the call's block are walked for more stops. */
  boolean processChildren(RBlockCall call);
}
