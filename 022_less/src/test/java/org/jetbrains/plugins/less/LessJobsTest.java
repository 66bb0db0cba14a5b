/*
 * Tests the LESS plugin end to end through a Host that loads the plugins once for the class. Each
 * helper resets the shared output buffer and feeds a resource or inline text to runJobs, or
 * performs an action, completion or settings page. The assertions then look for substrings of what
 * was printed, with offsets as printed. Rename tests build a Host of their own on a temporary copy
 * of the resource, so the renamed files do not leak into the shared project.
 */
package org.jetbrains.plugins.less;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl;
import com.intellij.lang.annotation.Annotation;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.plugins.bgtask.config.FileDependencyFinder;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.awt.Color;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.jetbrains.plugins.less.annotator.LESSColorGutterRenderer;
import org.jetbrains.plugins.less.annotator.LessColorAnnotator;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;
import start.Host;
import start.Settings;

/** The jobs on .less files as the start runs them. */
public class LessJobsTest {
  /**
   * Every Host here prints into this one buffer. Each helper resets it first, so the text read
   * back belongs to that call only.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // The stream flushes automatically and writes UTF-8, matching how the buffer is decoded.
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(LessJobsTest.class.getClassLoader());
  }

  private static String run(String name) throws Exception {
    OUT.reset();
    // Resources are read from "/less/" on the classpath. A missing resource gives a null stream,
    // and readAllBytes then fails with a NullPointerException.
    try (InputStream in = LessJobsTest.class.getResourceAsStream("/less/" + name)) {
      host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    return OUT.toString("UTF-8");
  }

  @Test
  public void tokensAndHighlighting() throws Exception {
    final String out = run("example.less");
    // Token ranges print half-open, so [23,28) covers the five characters of "@base".
    assertTrue(out, out.contains("LESS_VARIABLE [23,28) '@base' [LESS_VARIABLE]"));
    assertTrue(out, out.contains("LESS_WHEN [73,77) 'when' [LESS_KEYWORD]"));
  }

  @Test
  public void treeHoldsVariablesMixinsAndInvocations() throws Exception {
    final String out = run("example.less");
    assertTrue(out, out.contains("\n      PsiElement(LESS_VARIABLE_DECLARATION) (23,37)\n        LESS_VARIABLE (23,28)"));
    assertTrue(out, out.contains("\n      PsiElement(LESS_MIXIN) (54,116)\n        LESS_MIXIN_NAME (54,63)"));
    assertTrue(out, out.contains("LESS_MIXIN_INVOCATION (186,200)"));
  }

  private static String runText(String name, String text) throws Exception {
    OUT.reset();
    host.runJobs(name, text);
    return OUT.toString("UTF-8");
  }

  @Test
  public void variableAndMixinReferencesResolve() throws Exception {
    // A declaration range runs from "@" to the end of the value: (0,14) is "@base: #f938ab". A
    // reference range covers only the name without "@": 'w' at (46,47) is the w of "@w" in
    // "border: @w".
    final String out = runText("refs.less", "@base: #f938ab;\n.bordered(@w: 2px) { border: @w solid @base; }\n.box { color: @base; .bordered(4px); }\n");
    assertTrue(out, out.contains("LESSVariableReference (55,59) 'base' -> refs.less (0,14)"));
    assertTrue(out, out.contains("LESSVariableReference (46,47) 'w' -> refs.less (26,33)"));
    assertTrue(out, out.contains("LESSMixinReference (85,93) 'bordered' -> refs.less (16,62)"));
    assertFalse(out, out.contains("resolved only by name"));
  }

  @Test
  public void thirdNamespaceOfAPathResolves() throws Exception {
    // A namespace path three levels deep must resolve its third segment to the "#c" block at
    // (10,12).
    final String out = runText("ns.less", "#a { #b { #c { .m() { color: red; } } } }\n.x { #a > #b > #c > .m; }\n");
    assertTrue(out, out.contains("LESSNamespaceReference (58,59) 'c' -> ns.less (10,12)"));
    assertFalse(out, out.contains("Cannot find namespace 'c'"));
  }

  @Test
  public void variableCompletionOffersDeclaredVariables() throws Exception {
    // Offset 53 is just after "@b" in ".a { color: @b }". The typed prefix keeps "@base" and
    // "@border" and drops "@size".
    final List<String> lookups = host.complete("complete.less", "@base: red;\n@border: blue;\n@size: 1px;\n.a { color: @b }\n", 53);
    assertTrue(lookups.toString(), lookups.contains("@base") && lookups.contains("@border"));
    assertFalse(lookups.toString(), lookups.contains("@size"));
  }

  @Test
  public void inspectionsReportUnresolvedAndNameOnlyReferences() throws Exception {
    // These files are run first so that the host knows them when faults.less is analysed.
    // mixins.less is imported, while shared.less is found only by name.
    runText("shared.less", "@shared: red;\n");
    runText("mixins.less", ".framed(@w) { border: @w; }\n");
    final String out = runText("faults.less", "@import \"mixins.less\";\n@import \"missing.less\";\n"
                                              + ".box { color: @nope; .absent(); .framed(1px); background: @shared; }\n");
    assertTrue(out, out.contains("(61,66): Cannot find variable 'nope'"));
    assertTrue(out, out.contains("(68,77): Cannot find mixin 'absent'"));
    assertTrue(out, out.contains("(105,112): 'shared' is resolved only by name, without imports"));
    // Splitting with limit -1 keeps trailing pieces, so pieces minus one is the number of reports.
    // (31,45) is the quoted "missing.less" on the second line, and it must be reported exactly
    // once.
    assertEquals(out, 1, out.split("\\(31,45\\): Unresolved import", -1).length - 1);
    assertFalse(out, out.contains("'framed' is resolved only by name"));
  }

  @Test
  public void colorVariableGetsAGutterColor() throws Exception {
    final PsiFile file = host.runJobs("color.less", "@base: #f938ab;\n.box { color: @base; }\n");
    // The second LESSVariableImpl in tree order is the use inside ".box". Its "@" is at offset 30,
    // where the annotation must start.
    final LESSVariableImpl use = PsiTreeUtil.findChildrenOfType(file, LESSVariableImpl.class).toArray(new LESSVariableImpl[0])[1];
    final AnnotationHolderImpl holder = new AnnotationHolderImpl();
    new LessColorAnnotator().annotate(use, holder);
    assertEquals(1, holder.size());
    final Annotation annotation = holder.get(0);
    assertEquals(30, annotation.getStartOffset());
    assertEquals(new Color(0xf9, 0x38, 0xab), ((LESSColorGutterRenderer)annotation.getGutterIconRenderer()).getColor());
  }

  @Test
  public void dependentFilesAreTheImportingOnes() throws Exception {
    final PsiFile mixins = host.runJobs("base.less", ".framed(@w) { border: @w; }\n");
    final PsiFile main = host.runJobs("site.less", "@import \"base.less\";\n.box { .framed(1px); }\n");
    host.runJobs("other.less", ".x { color: red; }\n");
    // The first finder registered on the extension point must accept the "less" extension. It must
    // report only site.less, the one file that imports base.less; other.less is left out.
    final List<Extensions.Entry> finders = Extensions.getEntries("com.intellij.bgtask.fileDependencyFinder");
    final FileDependencyFinder finder = (FileDependencyFinder)finders.get(0).instance;
    assertTrue(finder.accept("less"));
    assertEquals("[" + main.getVirtualFile() + "]", finder.findDependentFiles(host.getProject(), mixins.getVirtualFile(),
                                                                            GlobalSearchScope.allScope(host.getProject())).toString());
  }

  @Test
  public void mixinRenameRenamesTheDeclarationAndItsUses() throws Exception {
    String out = renamed("framed", 56);
    // The output must name the rename handler that ran and show the rewritten declaration and
    // invocation.
    assertTrue(out, out.contains("(LessMixinRenameHandler)\n") && out.contains("\n.framed(@w: 2px) when") && out.contains("  .framed(4px);\n"));
  }


  /** What the start prints for the action performed on the resource with the caret at offset. */
  private static String action(String id, String resource, int offset, boolean done) throws Exception {
    OUT.reset();
    String path = new java.io.File(LessJobsTest.class.getResource(resource).toURI()).getPath();
    assertEquals(done, Actions.perform(host, id, path + ":" + offset));
    return OUT.toString("UTF-8");
  }

  /**
   * What the start prints for the rename to newName at offset of a copy of example.less, in a project of its own (a rename
   * changes the project's files, which a later save writes).
   */
  private static String renamed(String newName, int offset) throws Exception {
    // A separate Host writes into the same shared buffer, which is reset only after loading, so
    // the plugin output is dropped.
    Host renaming = new Host(new PrintStream(OUT, true, "UTF-8"));
    renaming.loadPlugins(LessJobsTest.class.getClassLoader());
    java.nio.file.Path copy = java.nio.file.Files.createTempFile("example", ".less");
    copy.toFile().deleteOnExit();
    java.nio.file.Files.copy(new java.io.File(LessJobsTest.class.getResource("/less/example.less").toURI()).toPath(), copy,
                             java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    OUT.reset();
    assertTrue(Actions.perform(renaming, "RenameElement=" + newName, copy + ":" + offset));
    return OUT.toString("UTF-8");
  }

  @Test
  public void renameChecksTheNameThenRenamesTheVariableAndItsUses() throws Exception {
    // An invalid name is refused by the validator and the action returns false. The valid rename
    // then runs in a copy and rewrites both the declaration and its use.
    String out = action("RenameElement=1x", "/less/example.less", 24, false);
    assertTrue(out, out.contains("'1x' is not a valid name (LESSRenameInputValidator)"));
    out = renamed("@color", 24);
    assertTrue(out, out.contains("\n@color: #f938ab;\n") && out.contains("border: @w solid @color;"));
  }

  @Test
  public void usagesAndDeclarationOfAVariable() throws Exception {
    // Offset 24 lies inside the declaration "@base" [23,28), and offset 110 lies inside its use at
    // (109,113).
    String out = action("FindUsages", "/less/example.less", 24, true);
    assertTrue(out, out.endsWith("-- usages of variable base\nexample.less (109,113) 'base'\n"));
    out = action("GotoDeclaration", "/less/example.less", 110, true);
    assertTrue(out, out.endsWith("declaration: example.less (23,37) '@base: #f938ab'\n"));
  }

  @Test
  public void colourAndCodeStylePages() throws Exception {
    OUT.reset();
    // Each page must show exactly once, and its printed labels and number fields are checked
    // below.
    assertEquals(1, Settings.show(host, "LESSColorsPage"));
    assertEquals(1, Settings.show(host, "LESSCodeStyle"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("label 'Variable (LESS_VARIABLE): 9 in the demo'\n"));
    assertTrue(out, out.contains("label 'Indent:'\n  number 4\n"));
  }
}
