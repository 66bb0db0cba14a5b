/*
 * Loads the plugins into a Host, runs its jobs once on the list.slim resource, and keeps both the
 * resulting PSI file and the printed report, cut to start at the ruby view section. Each test
 * checks one part of that shared report: parse tree ranges, inspection messages or resolved
 * references. The exception is the structure view test, which builds the views from the kept file
 * itself. The offsets in the expected strings are character offsets into list.slim, so editing
 * that resource means updating them.
 */
package org.jetbrains.plugins.slim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.ide.structureView.StructureView;
import com.intellij.ide.structureView.impl.StructureViewComposite;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The Ruby code of .slim files as the start runs its jobs: lexed, parsed, inspected and resolved as Ruby. */
public class SlimRubyJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static PsiFile file;
  private static String out;

  @BeforeClass
  public static void runJobs() throws Exception {
    // Autoflush makes every job's output land in OUT before it is read back below.
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(SlimRubyJobsTest.class.getClassLoader());
    try (InputStream in = SlimRubyJobsTest.class.getResourceAsStream("/slim/list.slim")) {
      file = host.runJobs("list.slim", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    out = OUT.toString("UTF-8");
    // Everything before the ruby view marker is dropped; without the marker indexOf gives -1 and
    // substring throws, failing every test in setup.
    out = out.substring(out.indexOf("-- ruby view"));
  }

  @Test
  public void rubyCodeIsLexedAndParsedAsRuby() {
    assertTrue(out, out.contains("\ndo (31,33) 'do'\n"));
    assertTrue(out, out.contains("\n    Do block call (19,90)\n"));
    // blocks and branches end where the indentation goes back: the if line is a statement of its own, its else
    // branch ends before the last line
    assertTrue(out, out.contains("\n    If statement (91,144)\n"));
    assertTrue(out, out.contains("\n      Else block (124,144)\n"));
    assertTrue(out, out.contains("\n            Call (56,86)\n              Identifier (56,63)\n"));
  }

  @Test
  public void rubyInspectionsReportInTheSlimFile() {
    assertTrue(out, out.contains("GENERIC_ERROR_OR_WARNING (94,104): Found '=' in conditional, should be '=='"));
  }

  @Test
  public void referenceResolvesToBlockVariableOfOuterLine() {
    assertTrue(out, out.contains("RIdentifierReference (64,68) 'item' -> list.slim (35,39)"));
  }

  @Test
  public void structureViewListsTagsAndRubyNodes() {
    final PsiStructureViewFactory factory =
      new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory").forLanguage(file.getLanguage());
    final StructureView view = factory.getStructureViewBuilder(file).createStructureView(null, host.getProject());
    final StringBuilder text = new StringBuilder();
    // The cast assumes a composite view with one descriptor per language view; each descriptor's
    // tree is printed under its title.
    for (StructureViewComposite.StructureViewDescriptor descriptor : ((StructureViewComposite)view).getStructureViews()) {
      text.append("== ").append(descriptor.title).append('\n');
      print(descriptor.structureView.getTreeModel().getRoot(), "", text);
    }
    // In the Slim view, tags show their names, Ruby lines show their code and text lines are
    // absent; the Ruby view lists the instance variables.
    assertEquals("== Slim\nlist.slim\n  h1\n  ul\n    @items.each do |item|\n      li\n        link_to item, \"/items/#{item}\"\n"
                 + "    if @count = 0\n      p\n    else\n      p\n  p\n== Ruby\nlist.slim\n  @title\n  @items\n  @count\n", text.toString());
  }

  private static void print(TreeElement element, String indent, StringBuilder text) {
    // Depth-first with two more spaces per level, so the expected string encodes the tree's shape.
    text.append(indent).append(element.getPresentation().getPresentableText()).append('\n');
    for (TreeElement child : element.getChildren()) print(child, indent + "  ", text);
  }
}
