/*
 * Checks how TestUnitUtil names the test to run from a place in a test file. The file is parsed
 * once for the whole class. at finds the Ruby PSI element covering the first occurrence of a
 * snippet in TEXT. The test checks the ActiveSupport closure, the method name derived from it, and
 * the lookup from that name back to the closure. It then checks the MiniTest::Spec example's full
 * name and its --name filter.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/**
 * The test that a Test::Unit run made at a place in a test file runs: the method of an ActiveSupport test closure
 * (test "..." do), or the name and the --name filter of a MiniTest::Spec example; and back from the method to its closure.
 */
public class TestUnitTestNamesTest {
  /**
   * Offsets in TEXT equal offsets in the parsed file, because runJobs gets this very string, and
   * at relies on that.
   */
  private static final String TEXT = "class UserTest < ActiveSupport::TestCase\n"
                                     + "  test 'saves a new user' do\n    assert user.save\n  end\n"
                                     + "end\n"
                                     + "describe 'Stack' do\n"
                                     + "  describe 'when empty' do\n"
                                     + "    it 'pops nil?' do\n      assert_nil stack.pop\n    end\n"
                                     + "  end\n"
                                     + "end\n";
  private static Host host;
  private static PsiFile file;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(TestUnitTestNamesTest.class.getClassLoader());
    file = host.runJobs("user_test.rb", TEXT);
  }

  private static RPsiElement at(String text) {
    // indexOf finds only the first occurrence, so each snippet must first appear where the test
    // means it.
    return RubyPsiUtil.getCoveringRPsiElement(file.findElementAt(TEXT.indexOf(text)));
  }

  @Test
  public void testsAreNamedAsTheirFrameworksRunThem() {
    final RPsiElement inClosure = at("assert user");
    assertTrue(TestUnitUtil.isInActiveSupportTestClosureRegion(inClosure));
    assertFalse(TestUnitUtil.isInMiniTestSpecExampleOrGroupRegion(inClosure));
    // The name is test_ followed by the closure's string with spaces turned into underscores:
    // 'saves a new user' gives test_saves_a_new_user.
    assertEquals("test_saves_a_new_user", TestUnitUtil.determineCurrentTestNameByTestClosure(inClosure));

    final RClass testCase = PsiTreeUtil.findChildOfType(file, RClass.class);
    // The lookup goes from the name back to the block call enclosing the closure within the test
    // case class; a name with no matching closure gives null.
    assertSame(PsiTreeUtil.getParentOfType(inClosure, RBlockCall.class), TestUnitUtil.findValidTestClosure("test_saves_a_new_user", testCase));
    assertNull(TestUnitUtil.findValidTestClosure("test_deletes", testCase));

    final RPsiElement inExample = at("assert_nil");
    assertTrue(TestUnitUtil.isInMiniTestSpecExampleOrGroupRegion(inExample));
    final Pair<String, String> nameAndFilter = TestUnitUtil.determineCurrentTestNameAndFilterByMiniTestClosure(inExample);
    // The name joins the describe strings and the example string with spaces, from the outermost
    // inward: Stack, when empty, pops nil?.
    assertEquals("Stack when empty pops nil?", nameAndFilter.first);
    // The filter is a regexp anchored at both ends: test_, digits and an underscore, then the
    // example's text with its question mark escaped.
    assertEquals("/^test_\\d+_pops nil\\?$/", nameAndFilter.second);
    // in a group but in no example: no single test
    assertNull(TestUnitUtil.determineCurrentTestNameAndFilterByMiniTestClosure(at("describe 'when")));
  }
}
