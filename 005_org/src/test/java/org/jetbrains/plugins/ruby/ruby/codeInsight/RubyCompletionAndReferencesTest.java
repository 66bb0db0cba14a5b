/*
 * Checks name completion and resolution for a method call inside another method of the same class.
 * The shelf.rb resource is read once, and each test parses it, or an edited copy, through runJobs.
 * identifierAt walks the whole AST to find the Ruby identifier starting at a given offset. Its
 * reference, or a fallback RIdentifierReference, supplies the completion variants or the resolved
 * target. Host output is collected in OUT and appended to the assertion messages so that a failure
 * shows what the host printed.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RIdentifierReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The reference of a method name called in another method of its class, in a .rb file the start has read. */
public class RubyCompletionAndReferencesTest {
  /**
   * Holds all host output for the class. It is never reset, so it accumulates across tests.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static String text;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RubyCompletionAndReferencesTest.class.getClassLoader());
    try (InputStream in = RubyCompletionAndReferencesTest.class.getResourceAsStream("/ruby/symbols/shelf.rb")) {
      // The resource is decoded as UTF-8 and kept as text, so the tests can compute offsets with
      // indexOf on the same string that gets parsed.
      text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void aMethodNameIsCompletedInAnotherMethodOfItsClass() throws Exception {
    // "count_" typed in the body of report
    final String typed = text.replace("    count_books\n", "    count_\n");
    final RIdentifier identifier = identifierAt(host.runJobs("typed.rb", typed), typed.indexOf("count_\n"));
    final List<String> lookups = new ArrayList<String>();
    for (Object variant : reference(identifier).getVariants()) {
      // Variants may be plain objects as well as lookup elements, so non-lookups fall back to
      // their string form.
      lookups.add(variant instanceof LookupElement ? ((LookupElement)variant).getLookupString() : String.valueOf(variant));
    }
    assertTrue(lookups + "\n" + OUT.toString("UTF-8"), lookups.contains("count_books"));
  }

  @Test
  public void aCallResolvesToTheMethodDefinition() throws Exception {
    // Searching from "def report" skips the definition of count_books and finds the call inside
    // report's body.
    final int call = text.indexOf("count_books", text.indexOf("def report"));
    final RIdentifier identifier = identifierAt(host.runJobs("shelf.rb", text), call);
    final PsiElement target = reference(identifier).resolve();
    assertTrue(String.valueOf(target) + "\n" + OUT.toString("UTF-8"), target instanceof RMethod);
    assertEquals("count_books", ((RMethod)target).getName());
    // The resolved method's range starts at its def keyword, so it must equal the offset of "def
    // count_books".
    assertEquals(text.indexOf("def count_books"), target.getTextRange().getStartOffset());
  }

  /** The identifier's own reference, as the start prints it; the Ruby identifier reference when it gives none. */
  private static PsiReference reference(RIdentifier identifier) {
    final PsiReference own = identifier.getReference();
    return own != null ? own : new RIdentifierReference(identifier.getProject(), identifier, identifier);
  }

  /**
   * Matches on the exact start offset. An offset in the middle of a name finds nothing and ends in
   * an AssertionError.
   */
  private static RIdentifier identifierAt(PsiFile file, int offset) {
    assertNotNull(OUT.toString(), file);
    final List<RIdentifier> found = new ArrayList<RIdentifier>();
    collect(file.getNode(), found);
    for (RIdentifier identifier : found) {
      if (identifier.getTextRange().getStartOffset() == offset) return identifier;
    }
    throw new AssertionError("no identifier at " + offset);
  }

  private static void collect(ASTNode node, List<RIdentifier> result) {
    if (node.getPsi() instanceof RIdentifier) result.add((RIdentifier)node.getPsi());
    // The traversal is depth-first and visits a node before its children, following first-child
    // and next-sibling links.
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) collect(child, result);
  }
}
