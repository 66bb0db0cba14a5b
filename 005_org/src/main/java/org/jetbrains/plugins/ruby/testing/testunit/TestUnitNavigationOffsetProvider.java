/*
 * Tells structure-view navigation which Ruby calls are test structure calls by delegating to
 * TestUnitUtil's test closure check. processChildren returns false for every block call.
 */
package org.jetbrains.plugins.ruby.testing.testunit;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.structure.StructureCallNavigationOffsetProvider;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class TestUnitNavigationOffsetProvider implements StructureCallNavigationOffsetProvider {
    @Override public boolean isStructureCall(final RPossibleCall call) {
      return TestUnitUtil.isTestClosureCall(call);
    }

    @Override public boolean processChildren(final RBlockCall possibleCall) {
      return false;
    }
  }
