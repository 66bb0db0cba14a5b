package org.jetbrains.plugins.ruby.ruby.codeInsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The code model of a .rb file run through the start: the symbols of a class, the types of expressions. */
public class RubySymbolsAndTypesTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static PsiFile file;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RubySymbolsAndTypesTest.class.getClassLoader());
    try (InputStream in = RubySymbolsAndTypesTest.class.getResourceAsStream("/ruby/symbols/library.rb")) {
      file = host.runJobs("library.rb", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    assertNotNull(OUT.toString("UTF-8"), file);
  }

  @Test
  public void symbolsOfAClassAreListed() {
    final RClass library = find(file.getNode(), RClass.class, "Library");
    final Symbol symbol = SymbolUtil.getSymbolByContainer(library);
    assertNotNull(symbol);
    assertEquals(Type.CLASS, symbol.getType());
    final List<String> names = new ArrayList<String>();
    for (Symbol child : symbol.getChildren(library).getAll()) {
      names.add(child.getType() + " " + child.getName());
    }
    assertTrue(names.toString(), names.contains("INSTANCE_METHOD initialize"));
    assertTrue(names.toString(), names.contains("INSTANCE_METHOD title"));
    assertTrue(names.toString(), names.contains("CLASS_METHOD open"));
    assertTrue(names.toString(), names.contains("CONSTANT SHELVES"));
    assertTrue(names.toString(), names.contains("CONSTANT NAME"));
  }

  @Test
  public void typesOfAStringAHashAndAMethodsReturnAreComputed() {
    assertEquals("String", typeOfValueAssignedTo("greeting").getPresentableName());
    assertEquals("Hash", typeOfValueAssignedTo("catalog").getPresentableName());
    assertEquals("String", typeOfValueAssignedTo("heading").getPresentableName());
  }

  @Test
  public void anArrayWhoseLastElementRepeatsAnEarlierTypeKeepsEveryElementsType() throws Exception {
    final PsiFile calls = host.runJobs("calls.rb", "class String\nend\nclass Hash\nend\nclass Array\nend\nkind = [\"x\", {}, \"y\"]\n");
    final RAssignmentExpression assignment = findAll(calls.getNode(), RAssignmentExpression.class).get(0);
    assertEquals("Array of String or Hash", ((RExpression) assignment.getValue()).getType().getPresentableName());
  }

  @Test
  public void aCallOfAQuestionMarkMethodResolvesToTheMethod() throws Exception {
    final String out = jobsOutput("empty?\n", "def empty?\n  true\nend\n");
    assertTrue(out, out.contains("'empty?' -> calls.rb (0,21)"));
  }

  @Test
  public void aVariableAssignedFromACallOnItselfInABlockTakesItsOtherAssignmentsType() throws Exception {
    final String out = jobsOutput("def count(list)\n  list.each do |item|\n    if item\n      n = n.succ\n    else\n      n = 1\n    end\n  end\nend\n",
                                  "class Integer\n  def succ\n  end\nend\n");
    assertTrue(out, out.contains("'succ' -> calls.rb (16,30)"));
  }

  @Test
  public void variablesAssignedFromEachOtherInALoopResolve() throws Exception {
    final String out = jobsOutput("[1].each do |n|\n  while n\n    a = b.to_i\n    b = a.to_i\n  end\n  a.to_i\nend\n", "");
    assertTrue(out, out.contains("(64,65) 'a' -> calls.rb (30,31)"));
  }

  /** The start's output for a file of the definitions followed by the code. */
  private static String jobsOutput(String code, String definitions) throws Exception {
    OUT.reset();
    host.runJobs("calls.rb", definitions + code);
    return OUT.toString("UTF-8");
  }

  private static RType typeOfValueAssignedTo(String variable) {
    for (RAssignmentExpression assignment : findAll(file.getNode(), RAssignmentExpression.class)) {
      if (variable.equals(assignment.getObject().getText())) {
        return ((RExpression) assignment.getValue()).getType();
      }
    }
    throw new AssertionError("no assignment to " + variable);
  }

  private static <T extends PsiElement> T find(ASTNode node, Class<T> type, String name) {
    for (T element : findAll(node, type)) {
      if (element instanceof RClass && name.equals(((RClass) element).getName())) return element;
    }
    throw new AssertionError("no " + type.getSimpleName() + " " + name);
  }

  private static <T extends PsiElement> List<T> findAll(ASTNode node, Class<T> type) {
    final List<T> result = new ArrayList<T>();
    collect(node, type, result);
    return result;
  }

  private static <T extends PsiElement> void collect(ASTNode node, Class<T> type, List<T> result) {
    final PsiElement psi = node.getPsi();
    if (type.isInstance(psi)) result.add(type.cast(psi));
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) collect(child, type, result);
  }
}
