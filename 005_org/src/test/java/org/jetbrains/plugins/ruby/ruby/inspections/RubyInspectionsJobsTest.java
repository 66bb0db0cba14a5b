/*
 * Checks the problems reported by the registered Ruby inspections. Most tests load a resource file
 * through runFile and read the host's printed report between the "-- problems" and "-- references"
 * markers. Entries take the form "(start,end): message", with offsets in that file. Some tests
 * instead switch settings that inspections read and restore them in finally: the SDK language
 * level, the force.ruby.19.support property, or an inspection's public option. Because OUT and the
 * host are shared, each run resets OUT first, so the text searched belongs only to the file just
 * run.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.plugins.ruby.ruby.inspections.suppress.RubySuppressionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;
import start.Host;

/** The problems the registered Ruby inspections report, as the start runs them on .rb files with their faults. */
public class RubyInspectionsJobsTest {
  /**
   * All host output for the class lands here. runFile and the inline runs reset it before each
   * job.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RubyInspectionsJobsTest.class.getClassLoader());
  }

  private static PsiFile runFile(String name) throws Exception {
    OUT.reset();
    try (InputStream in = RubyInspectionsJobsTest.class.getResourceAsStream("/ruby/inspections/" + name)) {
      // The resource is read as UTF-8 and parsed under its own name, so the reported offsets are
      // offsets in that file.
      final PsiFile file = host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
      assertTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
      return file;
    }
  }

  /** The problems part of the start's output for the file. */
  private static String problems(String name) throws Exception {
    runFile(name);
    final String out = OUT.toString("UTF-8");
    final int start = out.indexOf("-- problems");
    final int end = out.indexOf("-- references");
    // If the problems marker is missing, the whole output is returned. If the references marker is
    // missing or comes earlier, the slice runs to the end. For example, with the markers at 10 and
    // 40, the result covers characters 10 to 39.
    return start < 0 ? out : out.substring(start, end > start ? end : out.length());
  }

  @Test
  public void namingConventions() throws Exception {
    final String out = problems("naming.rb");
    // The entry spans 43 characters, from 23 to 66, which is exactly the length of the reported
    // variable name.
    assertTrue(out, out.contains("(23,66): Local variable name 'a_local_variable_whose_name_is_far_too_long' is too long"));
    assertTrue(out, out.contains("(132,141): Method name 'BadMethod' doesn't match regex"));
    assertTrue(out, out.contains("(155,174): Class method name 'self.BadClassMethod' doesn't match regex"));
    assertTrue(out, out.contains("(190,219): Parameter name 'a_parameter_name_far_too_long' is too long"));
    assertTrue(out, out.contains("(225,233): Instance variable name '@BadIvar' doesn't match regex"));
    assertTrue(out, out.contains("(270,279): Class variable name '@@BadCvar' doesn't match regex"));
    assertTrue(out, out.contains("(288,298): Global variable name '$BadGlobal' doesn't match regex"));
    // Ranges are character offsets, so the two-letter constant ID spans just 312 to 314.
    assertTrue(out, out.contains("(312,314): Constant name 'ID' is too short"));
    assertTrue(out, out.contains("(331,333): Class/module name 'Ab' is too short"));
  }

  @Test
  public void dynamicConstantAssignment() throws Exception {
    final String out = problems("const_assignment.rb");
    assertTrue(out, out.contains("(13,25): Dynamic constant assignment"));
  }

  @Test
  public void unnecessarySemicolon() throws Exception {
    final String out = problems("semicolon.rb");
    assertTrue(out, out.contains("(5,6): Unnecessary semicolon"));
  }

  @Test
  public void assignmentInConditional() throws Exception {
    final String out = problems("assignment_in_conditional.rb");
    assertTrue(out, out.contains("(9,14): Found '=' in conditional, should be '=='"));
  }

  @Test
  public void defWithoutParentheses() throws Exception {
    final String out = problems("def_parentheses.rb");
    assertTrue(out, out.contains("(8,12): Method parameters without parentheses"));
    // the def whose parameters stand in parentheses is not flagged
    assertTrue(out, out.indexOf("Method parameters without parentheses") == out.lastIndexOf("Method parameters without parentheses"));
  }

  @Test
  public void emptyRescueBlock() throws Exception {
    final String out = problems("empty_rescue.rb");
    assertTrue(out, out.contains("Empty rescue block"));
  }

  @Test
  public void doubleQuotedString() throws Exception {
    final String out = problems("quoted_string.rb");
    assertTrue(out, out.contains("(5,12): Double-quoted string without substitutions or escapes"));
  }

  @Test
  public void noinspectionCommentSuppressesTheStatement() throws Exception {
    final PsiFile file = runFile("suppressed.rb");
    final String text = file.getText();
    // findElementAt gives the leaf token, and its parent is the variable element. The first
    // occurrence is the flagged assignment, while the last is a later use.
    final PsiElement variable = file.findElementAt(text.indexOf("a_local_variable")).getParent();
    final PsiElement use = file.findElementAt(text.lastIndexOf("a_local_variable")).getParent();
    assertTrue(RubySuppressionUtil.isSuppressedFor(variable, "RubyLocalVariableNamingConvention"));
    assertFalse(RubySuppressionUtil.isSuppressedFor(variable, "RubyQuotedStrings"));
    // The suppression is checked per element, and the later use is expected to be unaffected.
    assertFalse(RubySuppressionUtil.isSuppressedFor(use, "RubyLocalVariableNamingConvention"));
  }

  @Test
  public void forLoop() throws Exception {
    final String out = problems("for_loop.rb");
    assertTrue(out, out.contains("'for' loop"));
  }

  @Test
  public void forLoopFixIteratesTheWholeSum() throws Exception {
    final File file = File.createTempFile("for_sum", ".rb");
    // The file lives on disk because Actions.perform takes a path. It is removed when the JVM
    // exits.
    file.deleteOnExit();
    Files.write(file.toPath(), "a = [1]\nb = [2]\nfor x in a + b do puts x end\n".getBytes(StandardCharsets.UTF_8));
    OUT.reset();
    assertTrue(Actions.perform(host, "ShowIntentionActions=Convert the 'for' loop to 'each'", file.getPath() + ":20"));
    final String out = OUT.toString("UTF-8");
    // The sum must be wrapped in parentheses. Without them, Ruby would parse b.each as binding
    // tighter than the plus, and only b would be iterated.
    assertTrue(out, out.contains("\n(a + b).each { |x| puts x }\n"));
  }

  @Test
  public void parenthesesAroundCondition() throws Exception {
    final String out = problems("parentheses_condition.rb");
    assertTrue(out, out.contains("(9,12): Parentheses around condition"));
  }

  @Test
  public void unusedLocalVariable() throws Exception {
    final String out = problems("unused_local.rb");
    assertTrue(out, out.contains("Local variable 'unused' is not used"));
  }

  @Test
  public void negatedCondition() throws Exception {
    final String out = problems("negated_condition.rb");
    assertTrue(out, out.contains("(22,28): Negated condition in if/unless"));
  }

  @Test
  public void nestedTernaryOperator() throws Exception {
    final String out = problems("nested_ternary.rb");
    assertTrue(out, out.contains("(17,36): Nested ternary operator"));
  }

  @Test
  public void duplicatedKeyInHash() throws Exception {
    final String out = problems("duplicated_keys.rb");
    assertTrue(out, out.contains("(13,14): Duplicated key in hash"));
    // Two separate entries are expected, one at each repeated key.
    assertTrue(out, out.contains("(22,23): Duplicated key in hash"));
  }

  @Test
  public void wrongHashArguments() throws Exception {
    final String out = problems("hash_arguments.rb");
    assertTrue(out, out.contains("(12,27): Wrong arguments of Hash[...]"));
  }
  @Test
  public void stringKeysInHash() throws Exception {
    final String out = problems("string_keys.rb");
    assertTrue(out, out.contains("(6,9): String used as a hash key, a symbol is preferred"));
  }

  @Test
  public void literalArrayOfStrings() throws Exception {
    final String out = problems("literal_array.rb");
    assertTrue(out, out.contains("(7,17): Array of string literals can be a %w array"));
  }

  @Test
  public void unreachableCode() throws Exception {
    final String out = problems("unreachable_code.rb");
    assertTrue(out, out.contains("(19,25): Unreachable code"));
  }

  @Test
  public void deprecatedColonInsteadOfThen() throws Exception {
    // Ruby 1.8 syntax, deprecated there: the host's Ruby SDK is set to 1.8 for this
    org.jetbrains.plugins.ruby.ruby.actions.intention.RubyIntentionsTest.setRubySdksLevel(org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel.RUBY18);
    try {
      final String out = problems("deprecated_syntax.rb");
      // Both entries are single characters, which matches a colon used in place of then.
      assertTrue(out, out.contains("(19,20): Deprecated syntax"));
      assertTrue(out, out.contains("(50,51): Deprecated syntax"));
    }
    finally {
      // Level 1.9 is restored even if an assertion fails, so the other tests in the run see it.
      org.jetbrains.plugins.ruby.ruby.actions.intention.RubyIntentionsTest.setRubySdksLevel(org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel.RUBY19);
    }
  }

  @Test
  public void thenInMultilineConditional() throws Exception {
    final String out = problems("then_multiline.rb");
    assertTrue(out, out.contains("(28,32): 'then' in multiline conditional"));
  }

  @Test
  public void unlessWithElse() throws Exception {
    final String out = problems("unless_else.rb");
    assertTrue(out, out.contains("(26,31): 'unless' with 'else'"));
  }

  @Test
  public void ifCanBeCase() throws Exception {
    final String out = problems("if_can_be_case.rb");
    assertTrue(out, out.contains("(14,16): 'if' can be 'case'"));
  }

  @Test
  public void ifWithAnOrChainCanBeCase() throws Exception {
    OUT.reset();
    // The text is given inline rather than read from a resource. runFile is not used, so OUT is
    // reset by hand.
    host.runJobs("if_or.rb", "def kind(x)\n  if x == 1 || x == 5\n    :one\n  elsif x == 2\n    :two\n"
                             + "  elsif x == 3\n    :three\n  elsif x == 4\n    :four\n  end\nend\n");
    final String out = OUT.toString("UTF-8");
    // "def kind(x)\n" is 12 characters, so the if keyword spans 14 to 16.
    assertTrue(out, out.contains("(14,16): 'if' can be 'case'"));
  }

  @Test
  public void instanceVariableInStringSubstitution() throws Exception {
    final String out = problems("ivar_in_string.rb");
    assertTrue(out, out.contains("(34,41): Instance variable in string substitution"));
  }

  @Test
  public void spaceBeforeArgumentParentheses() throws Exception {
    final String out = problems("space_before_parentheses.rb");
    assertTrue(out, out.contains("(13,25): Space between the method name and the parentheses of its arguments"));
    // Two calls in the file are expected to be reported, each covering the method name, the space
    // and the parenthesized arguments.
    assertTrue(out, out.contains("(31,42): Space between the method name and the parentheses of its arguments"));
  }

  @Test
  public void oldStyleHashesInRuby19File() throws Exception {
    // the hashes are only offered for conversion in Ruby 1.9 files: the project's own VM option makes every file 1.9
    System.setProperty("force.ruby.19.support", "true");
    try {
      final String out = problems("old_style_hash.rb");
      assertTrue(out, out.contains("(5,12): Hashes in the old style"));
      assertTrue(out, out.contains("(14,21): Hashes in the old style"));
    }
    finally {
      // Cleared in finally, because the property is JVM-wide and would make every later file count
      // as 1.9.
      System.clearProperty("force.ruby.19.support");
    }
  }

  @Test
  public void missingArguments() throws Exception {
    final String out = problems("arg_count.rb");
    assertTrue(out, out.contains("(22,28): 1 argument(s) missing. 2 expected: a, b"));
  }

  @Test
  public void unnecessaryReturnStatement() throws Exception {
    final String out = problems("unnecessary_return.rb");
    assertTrue(out, out.contains("(33,39): Unnecessary return statement"));
  }

  @Test
  public void unnecessaryReturnValue() throws Exception {
    final String out = problems("unnecessary_return_value.rb");
    assertTrue(out, out.contains("(33,34): Return value is not used"));
  }

  @Test
  public void superCallWithoutSuperclass() throws Exception {
    final String out = problems("super_call.rb");
    assertTrue(out, out.contains("(36,41): Call to 'super' without superclass method"));
  }

  @Test
  public void rails3Deprecated() throws Exception {
    // the start's project is no Rails 3 application: the inspection's option "show for older projects" is ticked
    org.jetbrains.plugins.ruby.rails.inspections.rails3.Rails3DeprecatedInspection inspection = null;
    // Scans all local inspections registered for Ruby and keeps the last one that is a
    // Rails3DeprecatedInspection.
    for (Object tool : new com.intellij.lang.LanguageExtension<Object>("com.intellij.localInspection")
      .allForLanguage(org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage.INSTANCE)) {
      if (tool instanceof org.jetbrains.plugins.ruby.rails.inspections.rails3.Rails3DeprecatedInspection) {
        inspection = (org.jetbrains.plugins.ruby.rails.inspections.rails3.Rails3DeprecatedInspection)tool;
      }
    }
    assertTrue("the inspection is registered", inspection != null);
    // The option is set on the registered instance itself, so it affects every later run until it
    // is reset.
    inspection.showForOldProjects = true;
    try {
      final String out = problems("rails3_deprecated.rb");
      assertTrue(out, out.contains("(7,17): Use 'Rails.root'. 'RAILS_ROOT' is deprecated in Rails 3"));
      assertTrue(out, out.contains("(18,32): Use 'link_to' with :remote => true. 'link_to_remote' is deprecated in Rails 3"));
    }
    finally {
      // Turning the option back off in finally stops it from altering the problems reported in
      // other tests.
      inspection.showForOldProjects = false;
    }
  }
}
