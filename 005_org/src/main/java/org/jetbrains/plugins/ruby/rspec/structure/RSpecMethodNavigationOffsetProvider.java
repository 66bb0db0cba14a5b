/*
 * Tells the Ruby structure navigation which calls in an RSpec file are structure nodes and which
 * block calls to descend into: examples, example groups and before/after hooks are nodes, and only
 * groups are expanded.
 */
package org.jetbrains.plugins.ruby.rspec.structure;

import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.structure.StructureCallNavigationOffsetProvider;

public class RSpecMethodNavigationOffsetProvider implements StructureCallNavigationOffsetProvider {

  @Override
  public boolean isStructureCall(final RPossibleCall call) {
    return RSpecUtil.isExampleCall(call) || RSpecUtil.isExampleGroupCall(call) || RSpecUtil.isExampleBeforeAfterCall(call);
  }

  @Override
  public boolean processChildren(final RBlockCall call) {
    return RSpecUtil.isExampleGroupCall(call);
  }

}
