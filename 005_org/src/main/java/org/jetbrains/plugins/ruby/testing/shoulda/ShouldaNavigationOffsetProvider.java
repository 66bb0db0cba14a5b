/*
 * Tells Ruby structure navigation which Shoulda calls to show: "should" examples and "context"
 * groups both count, but only context blocks are searched for nested calls.
 */
package org.jetbrains.plugins.ruby.testing.shoulda;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.structure.StructureCallNavigationOffsetProvider;

public class ShouldaNavigationOffsetProvider implements StructureCallNavigationOffsetProvider {
  public boolean isStructureCall(RPossibleCall call) {
    return ShouldaUtil.isExampleCall(call) || ShouldaUtil.isExampleGroupCall(call);
  }

  public boolean processChildren(RBlockCall call) {
    return ShouldaUtil.isExampleGroupCall(call);
  }
}
