/*
 * Parses one test file through the host and checks the call type that the plugin gives each
 * test-DSL call. The host is built once with its output discarded. The test runs its jobs on
 * inline text and maps each RCall's command to its call type. It then checks group calls (context,
 * describe) against test calls (test, should, it) by their closure flag, and a call of no known
 * DSL against the empty command name.
 */
package org.jetbrains.plugins.ruby.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/**
 * The calls of the test DSLs (Test::Unit, Shoulda, MiniTest::Spec) get their call types from the registered provider:
 * a group call keeps its block's statements in the structure, a test or hook call keeps them in its code block.
 */
public class TestsDSLCallTypesTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // Output goes to a throwaway buffer; only the returned PSI is inspected.
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(TestsDSLCallTypesTest.class.getClassLoader());
  }

  @Test
  public void groupAndTestCallsOfTheTestDSLsHaveTheirCallTypes() {
    final PsiFile file = host.runJobs("user_test.rb", "class UserTest < ActiveSupport::TestCase\n"
                                                      + "  test 'saves' do\n    assert user.save\n  end\n"
                                                      + "  context 'a new user' do\n"
                                                      + "    should 'be valid' do\n      assert user.valid?\n    end\n"
                                                      + "  end\n"
                                                      + "  describe 'names' do\n    it 'are given' do\n    end\n  end\n"
                                                      + "  wrap 'x' do\n  end\n"
                                                      + "end\n");
    final Map<String, RubyCallType> types = new HashMap<String, RubyCallType>();
    // Keyed by command, so a command used more than once keeps only its last call's type; here
    // each command appears once.
    for (RCall call : PsiTreeUtil.findChildrenOfType(file, RCall.class)) types.put(call.getCommand(), call.getCallType());

    for (String group : new String[]{"context", "describe"}) {
      // If a command was never found as a call, types.get returns null and this line throws
      // instead of failing the assertion.
      assertEquals(group, types.get(group).getCommandName());
      assertFalse(group, types.get(group).isClosureStatementsInsideCodeBlock());
    }
    for (String test : new String[]{"test", "should", "it"}) {
      assertEquals(test, types.get(test).getCommandName());
      assertTrue(test, types.get(test).isClosureStatementsInsideCodeBlock());
    }
    // a call that no DSL knows keeps the unknown type
    assertEquals("", types.get("wrap").getCommandName());
  }
}
