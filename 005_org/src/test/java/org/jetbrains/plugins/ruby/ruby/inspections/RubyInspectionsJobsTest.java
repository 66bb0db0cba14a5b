package org.jetbrains.plugins.ruby.ruby.inspections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.jetbrains.plugins.ruby.ruby.inspections.suppress.RubySuppressionUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The problems the registered Ruby inspections report, as the start runs them on .rb files with their faults. */
public class RubyInspectionsJobsTest {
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
    return start < 0 ? out : out.substring(start, end > start ? end : out.length());
  }

  @Test
  public void namingConventions() throws Exception {
    final String out = problems("naming.rb");
    assertTrue(out, out.contains("(23,66): Local variable name 'a_local_variable_whose_name_is_far_too_long' is too long"));
    assertTrue(out, out.contains("(132,141): Method name 'BadMethod' doesn't match regex"));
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
    final PsiElement variable = file.findElementAt(text.indexOf("a_local_variable")).getParent();
    final PsiElement use = file.findElementAt(text.lastIndexOf("a_local_variable")).getParent();
    assertTrue(RubySuppressionUtil.isSuppressedFor(variable, "RubyLocalVariableNamingConvention"));
    assertFalse(RubySuppressionUtil.isSuppressedFor(variable, "RubyQuotedStrings"));
    assertFalse(RubySuppressionUtil.isSuppressedFor(use, "RubyLocalVariableNamingConvention"));
  }

  @Test
  public void forLoop() throws Exception {
    final String out = problems("for_loop.rb");
    assertTrue(out, out.contains("'for' loop"));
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
  public void missingArguments() throws Exception {
    final String out = problems("arg_count.rb");
    assertTrue(out, out.contains("(22,28): 1 argument(s) missing. 2 expected: a, b"));
  }
}
