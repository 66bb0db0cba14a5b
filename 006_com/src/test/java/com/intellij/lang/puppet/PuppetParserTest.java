/*
 * Parses Puppet text through a shared Host and inspects the resulting tree with the PSI
 * interfaces. The host is built once per class with a discarded output stream. The parse helper
 * asserts that a file came back, and the first helper asserts that a direct child of the wanted
 * type exists, naming the type on failure. The tests cover declarations and control flow from
 * site.pp, operator precedence, and multi-instance resources with overrides.
 */
package com.intellij.lang.puppet;

import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetClassDeclaration;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetIfStatement;
import com.intellij.lang.puppet.psi.PuppetNodeDeclaration;
import com.intellij.lang.puppet.psi.PuppetRelationship;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class PuppetParserTest {
  private static Host ourHost;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    ourHost = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    ourHost.loadPlugins(PuppetParserTest.class.getClassLoader());
  }

  private static PsiFile parse(String text) {
    PsiFile file = ourHost.runJobs("test.pp", text);
    assertNotNull(file);
    return file;
  }

  /**
   * getChildOfType looks only at direct children of the file, so this helper finds top-level
   * declarations only.
   */
  private static <T extends PsiElement> T first(PsiFile file, Class<T> type) {
    T element = PsiTreeUtil.getChildOfType(file, type);
    assertNotNull(type.getSimpleName(), element);
    return element;
  }

  @Test
  public void parsesClassesNodesConditionalsAndRelationships() throws Exception {
    String text;
    try (InputStream in = PuppetParserTest.class.getResourceAsStream("/puppet/site.pp")) {
      text = new String(in.readAllBytes(), "UTF-8");
    }
    PsiFile file = parse(text);
    PuppetClassDeclaration ntp = first(file, PuppetClassDeclaration.class);
    assertEquals("ntp", ntp.getClassName().getText());
    assertEquals(2, ntp.getClassArgumentList().size());
    assertEquals("base", ntp.getInheritsStatement().getClassName().getText());
    PuppetBlock body = ntp.getBlock();
    assertEquals(3, body.getResourceList().size());
    // Resource 1 is the second resource in the class block, and the name of its first instance
    // keeps its quotes.
    assertEquals("'/etc/ntp.conf'", body.getResourceList().get(1).getResourceBody().getResourceInstanceList().get(0).getResourceName().getText());
    PuppetRelationship chain = body.getRelationshipList().get(0);
    assertEquals("->", chain.getEdge().getText());
    // Chained arrows nest: the right side of the first relationship is itself a relationship,
    // whose own right side is Service['ntp'].
    assertEquals("Service['ntp']", chain.getRelationshipRightSide().getRelationship().getRelationshipRightSide().getText());

    PuppetNodeDeclaration node = first(file, PuppetNodeDeclaration.class);
    assertEquals(2, node.getRegExpList().size());
    PuppetIfStatement condition = node.getBlock().getIfStatementList().get(0);
    assertEquals(1, condition.getElseIfStatementList().size());
    assertNotNull(condition.getElseStatement());
    assertNotNull(node.getBlock().getCaseStatementList().get(0).getCaseStatementBody().getDefaultCase());
    assertEquals(1, node.getBlock().getCollectionList().size());
    assertEquals(1, node.getBlock().getVirtualResourceDeclarationList().size());
    // findChildOfType searches the whole tree, so a parse error anywhere fails the test.
    assertNull(PsiTreeUtil.findChildOfType(file, PsiErrorElement.class));
  }

  @Test
  public void multiplicationBindsTighterThanAddition() {
    PsiFile file = parse("$r = $a + $b * $c - 1");
    // The first expression found is the whole right side. Because * binds tightest and + groups
    // left, the text parses as ($a + ($b * $c)) - 1, with - on top.
    PuppetExpression sum = PsiTreeUtil.findChildOfType(file, PuppetExpression.class);
    assertEquals("-", sum.getOperator().getText());
    List<PuppetExpression> operands = sum.getExpressionList();
    assertEquals("$a + $b * $c", operands.get(0).getText());
    // Within $a + $b * $c, operand 1 is $b * $c, whose operator is *.
    assertEquals("*", operands.get(0).getExpressionList().get(1).getOperator().getText());
  }

  @Test
  public void readsSeveralInstancesAndOverrides() {
    // The ; separates two instances of one file resource, and the second statement overrides
    // Exec['x'] with +>.
    PsiFile file = parse("file { 'a': mode => '0644'; 'b': ensure => absent, unless => true }\nExec['x'] { require +> $r }");
    List<PuppetResource> resources = PsiTreeUtil.getChildrenOfTypeAsList(file, PuppetResource.class);
    assertEquals(2, resources.size());
    assertEquals(2, resources.get(0).getResourceBody().getResourceInstanceList().size());
    // Parameter 1 of instance 'b' is unless, a keyword used as a parameter name.
    assertNotNull(resources.get(0).getResourceBody().getResourceInstanceList().get(1).getResourceParameterList().get(1)
                    .getParameterName().getKeyword());
    assertEquals("Exec['x']", resources.get(1).getResourceReference().getText());
    assertEquals(1, resources.get(1).getResourceParameterList().size());
    // An override carries its parameters directly and has no resource body.
    assertNull(resources.get(1).getResourceBody());
  }
}
