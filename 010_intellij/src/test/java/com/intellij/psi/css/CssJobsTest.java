package com.intellij.psi.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.intellij.dupLocator.CssDuplocateSettings;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;
import start.Host;
import start.Settings;

/** The jobs on .css files as the start runs them. */
public class CssJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(CssJobsTest.class.getClassLoader());
  }

  private static String run(String name) throws Exception {
    OUT.reset();
    try (InputStream in = CssJobsTest.class.getResourceAsStream("/css/" + name)) {
      host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    return OUT.toString("UTF-8");
  }

  @Test
  public void tokensAndTree() throws Exception {
    final String out = run("example.css");
    assertTrue(out, out.contains("CSS_HASH [36,41) '#main'"));
    assertTrue(out, out.contains("CSS_PROPERTY_NAME [5,10) 'color' [CSS.PROPERTY_NAME"));
    assertTrue(out, out.contains("\n          CSS_DECLARATION (5,15)\n            CSS_IDENT (5,10) 'color'"));
    assertTrue(out, out.contains("\n                CSS_CLASS (45,47)\n                  CSS_PERIOD (45,46) '.'"));
  }

  @Test
  public void highlightingRestartsInsideAUrlWithTheSameTokens() {
    final String text = ".a { background: url( x.png ); }";
    final com.intellij.psi.css.impl.util.CssHighlighterLexer lexer = new com.intellij.psi.css.impl.util.CssHighlighterLexer();
    lexer.start(text, 0, text.length(), 0);
    while (!text.substring(lexer.getTokenStart(), lexer.getTokenEnd()).equals("x.png")) lexer.advance();
    // restart at the url value in the state the lexer had there
    final com.intellij.psi.css.impl.util.CssHighlighterLexer restarted = new com.intellij.psi.css.impl.util.CssHighlighterLexer();
    restarted.start(text, lexer.getTokenStart(), text.length(), lexer.getState());
    assertEquals(CssElementTypes.CSS_URL, restarted.getTokenType());
    assertEquals(text.indexOf(" )"), restarted.getTokenEnd());
  }

  @Test
  public void completesPropertyNameAndValue() {
    final List<String> names = host.complete("a.css", ".a { marg }", 9);
    assertTrue(names.toString(), names.containsAll(Arrays.asList("margin", "margin-left")));
    assertFalse(names.toString(), names.contains("color"));

    final List<String> values = host.complete("a.css", ".a { display: bl }", 16);
    assertTrue(values.toString(), values.contains("block"));
    assertFalse(values.toString(), values.contains("none"));
  }

  @Test
  public void shorthandsExpandFromTheTables() {
    final CssPropertyDescriptor margin = CssElementDescriptorFactory.getDescriptor("margin");
    assertNotNull(margin);
    assertTrue(margin.isShorthandValue());
    final CssPropertyDescriptor border = CssElementDescriptorFactory.getDescriptor("-moz-border");
    assertNotNull("vendor prefix falls back", border);
    assertEquals(Arrays.asList("border-width", "border-style", "border-color"), Arrays.asList(border.getRefNames()));
    assertFalse(CssElementDescriptorFactory.getDescriptor("color").isShorthandValue());
  }

  @Test
  public void tableGeneratorsFindTheTableOfAPageWhoseTagsAreAllClosed() throws Exception {
    for (Class<?> util : new Class<?>[]{com.intellij.psi.css.impl.util.table.CssTableGeneratorUtil.class,
                                        com.intellij.psi.css.impl.util.table.Css3TableGeneratorUtil.class}) {
      final java.lang.reflect.Method parse = util.getDeclaredMethod("parse", InputStream.class);
      final java.lang.reflect.Method find = util.getDeclaredMethod("findFirstChildTag", String.class, Class.forName(util.getName() + "$Tag"));
      parse.setAccessible(true);
      find.setAccessible(true);
      final Object root = parse.invoke(null, new java.io.ByteArrayInputStream(
        "<html><body><table><tbody><tr><td>a</td></tr></tbody></table></body></html>".getBytes(StandardCharsets.UTF_8)));
      assertEquals(util.getSimpleName(), "tbody", String.valueOf(find.invoke(null, "tbody", root)));
    }
  }

  /** What the start prints for the action performed on the resource with the caret at offset. */
  private static String action(String id, String resource, int offset) throws Exception {
    OUT.reset();
    String path = new java.io.File(CssJobsTest.class.getResource(resource).toURI()).getPath();
    assertTrue(OUT.toString("UTF-8"), Actions.perform(host, id, path + ":" + offset));
    return OUT.toString("UTF-8");
  }

  @Test
  public void tabExpandsAZenCodingAbbreviation() throws Exception {
    String out = action("ExpandLiveTemplateByTab", "/css/example.css", 47);
    assertTrue(out, out.contains("-- zen coding 'p.b'\n-- changed text\n.a { color: red; margin: 1px 2px; }\n#main > <p class=\"b\"></p> {"));
  }

  @Test
  public void rulesetMovesPastTheNextRuleset() throws Exception {
    String out = action("MoveStatementDown", "/css/example.css", 3);
    assertTrue(out, out.contains("-- CssRulesetUpDownMover: lines line range: [0-1] swap with line range: [1-2]\n-- changed text\n"
                                 + "#main > p.b { font: 12px/1.5 Arial; }\n.a { color: red; margin: 1px 2px; }\n"));
  }

  @Test
  public void duplicatesAreLocatedWithTheProfilesLowerBound() throws Exception {
    final CssDuplocateSettings settings = CssDuplocateSettings.getInstance();
    final int lowerBound = settings.LOWER_BOUND;
    try {
      assertTrue(action("LocateDuplicates", "/css/duplicates.css", 0).endsWith("(CssDuplicatesProfile)\n"));
      OUT.reset();
      assertEquals(1, Settings.show(host, "Duplicates"));
      assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").contains("label 'Minimal number of equal declarations:'\n  number " + lowerBound + "\n"));
      settings.LOWER_BOUND = 2;
      assertTrue(action("LocateDuplicates", "/css/duplicates.css", 0)
                   .endsWith("(CssDuplicatesProfile)\n(5,26) 'color: red; margin: 0', (49,70) 'margin: 0; color: red'\n"));
    }
    finally {
      settings.LOWER_BOUND = lowerBound;
    }
  }


  @Test
  public void htmlClassAndIdResolveToTheLinkedRules() throws Exception {
    run("site.css");
    run("other.css");
    final String out = run("page.html");
    assertTrue(out, out.contains("FileReference (42,50) 'site.css' -> site.css"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (87,90) 'nav' -> site.css (0,4)"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (103,107) 'item' -> site.css (27,32)"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (70,73) 'top' -> site.css (21,25)"));
    // other.css is open but not linked: the page sees only the style sheets it links
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (108,113) 'other' -> unresolved"));
  }

  /**
   * Show Applied Styles on a tag (--action Css.ShowAppliedStyles page.html:OFFSET), from behind the plug-in verification:
   * the test registers the CSS resolve manager that the refused component would have given. The tab lists each property
   * applied to the tag with its value and the style sheet it comes from.
   */
  @Test
  public void appliedStylesOfATagComeFromTheLinkedStyleSheet() throws Exception {
    com.intellij.openapi.extensions.Extensions.registerExtension("com.intellij.projectService",
      java.util.Collections.singletonMap("serviceInterface", com.intellij.psi.css.resolve.CssResolveManager.class.getName()),
      new com.intellij.psi.css.resolve.CssResolveManager() {
        @Override
        public com.intellij.psi.css.resolve.CssResolver getNewResolver() {
          return new com.intellij.psi.css.resolve.impl.CssResolverImpl();
        }
      });
    run("site.css");
    assertTrue(action("Css.ShowAppliedStyles", "/css/page.html", 97).contains("action Css.ShowAppliedStyles (Show Applied Styles for Tag)"));
    List<com.intellij.psi.css.browse.CssStyles> tabs = com.intellij.psi.css.browse.BrowseCssStylesManager.getInstance(host.getProject()).getTabs();
    StringBuilder rows = new StringBuilder();
    com.intellij.psi.css.browse.CssStyles tab = tabs.get(tabs.size() - 1);
    for (int row = 0; tab.getDeclarationAt(row) != null; row++) {
      CssDeclaration declaration = tab.getDeclarationAt(row);
      rows.append(declaration.getPropertyName()).append(": ").append(declaration.getValue().getText()).append(" (")
        .append(declaration.getContainingFile().getName()).append(")\n");
    }
    // the host's default style sheet first, then the page's own
    assertTrue(rows.toString(), rows.toString().startsWith("display: list-item (css2default_.css)\nmargin: 0 (site.css)\n"));
  }

  /**
   * Extract Inline CSS on a declaration of a style attribute (--action Css.ExtractInlineCss inline.html:OFFSET): the dialog's
   * default selector names the tag's id; the declarations go to a rule in the page's style tag and the attribute goes.
   * Outside a style attribute the action is not offered.
   */
  @Test
  public void inlineStyleMovesToARuleOfTheStyleTag() throws Exception {
    // on a copy: the refactoring changes the page, which a later save of the documents writes
    java.nio.file.Path copy = java.nio.file.Files.createTempFile("inline", ".html");
    copy.toFile().deleteOnExit();
    java.nio.file.Files.copy(new java.io.File(CssJobsTest.class.getResource("/css/inline.html").toURI()).toPath(), copy,
                             java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    OUT.reset();
    assertTrue(Actions.perform(host, "Css.ExtractInlineCss", copy + ":112"));
    assertTrue(OUT.toString("UTF-8").endsWith(
      "dialog Extract Embedded CSS\nSelector:\n#main\n-- changed text\n<html>\n<head><style>\n.nav { color: blue; }\n\n"
      + "#main {\n  color: red;\n  margin: 0;\n}\n</style></head>\n<body>\n<div id=\"main\" class=\"box\">Hello</div>\n</body>\n</html>\n\n"));
    assertFalse(Actions.perform(host, "Css.ExtractInlineCss",
                                new java.io.File(CssJobsTest.class.getResource("/css/page.html").toURI()).getPath() + ":88"));
  }

  @Test
  public void inlineStyleOfATagWithAValuelessAttributeMoves() throws Exception {
    // "hidden" has no value and its name contains "id"
    java.nio.file.Path page = java.nio.file.Files.createTempFile("hidden", ".html");
    page.toFile().deleteOnExit();
    java.nio.file.Files.write(page, ("<html>\n<head><style>\n.nav { color: blue; }\n</style></head>\n<body>\n"
                                     + "<div hidden class=\"box\" style=\"color: red; margin: 0\">Hello</div>\n</body>\n</html>\n")
      .getBytes(StandardCharsets.UTF_8));
    OUT.reset();
    assertTrue(OUT.toString("UTF-8"), Actions.perform(host, "Css.ExtractInlineCss", page + ":100"));
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").contains(
      "dialog Extract Embedded CSS\nSelector:\n.box\n-- changed text\n"));
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").contains("<div hidden class=\"box\">Hello</div>\n"));
  }

  @Test
  public void marginSidesWithALaterOverrideAreNotOfferedAsAShorthand() {
    OUT.reset();
    host.runJobs("m.css", "a { margin-top: 1px; margin-right: 2px; margin-bottom: 3px; margin-left: 4px; margin-top: 5px; }\n"
                          + "b { margin-top: 1px; margin-right: 2px; margin-bottom: 3px; margin-left: 4px; }\n");
    final String out = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
    assertFalse(out, out.contains("(4,19): Properties could be replaced with the shorthand 'margin'"));
    assertTrue(out, out.contains("(101,116): Properties could be replaced with the shorthand 'margin'"));
  }

  @Test
  public void formatterKeepsDeclarationsAndAttachesSemicolons() {
    assertEquals(".nav {\n    color: red;\n}\n", host.format("f.css", ".nav { color: red; }\n"));
    final String less = host.format("f.less", "@base: #f938ab ;\n.box { color: @base; }\n");
    assertTrue(less, less.startsWith("@base: #f938ab;\n"));
  }

  @Test
  public void lessPunctuationAndNumbersGetNoCssReferences() {
    OUT.reset();
    host.runJobs("r.less", "@base: #f938ab;\n.box { color: @base; margin: 1px; }\n");
    final String out = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
    assertTrue(out, out.contains("CssClassOrIdReference (17,20) 'box'"));
    for (String token : new String[]{"'.'", "':'", "'1'", "'px'", "';'"}) {
      assertFalse(token, out.matches("(?s).*Reference \\(\\d+,\\d+\\) " + Pattern.quote(token) + ".*"));
    }
  }

  @Test
  public void identifierGetsNewReferencesWhenItsPropertyIsRenamed() {
    final com.intellij.psi.PsiFile file = host.runJobs("k.css", ".a { animation: spin; }\n");
    final com.intellij.psi.PsiElement spin = file.findElementAt(16);
    final com.intellij.psi.css.impl.util.CssReferenceProvider provider = new com.intellij.psi.css.impl.util.CssReferenceProvider();
    String kinds = provider.getReferencesByElement(spin, new com.intellij.util.ProcessingContext())[0].getClass().getSimpleName();
    // the value's leaf stays as it is, as an incremental reparse keeps it
    ((com.intellij.psi.impl.source.tree.LeafElement)file.findElementAt(5).getNode()).replaceWithText("color");
    kinds += " " + provider.getReferencesByElement(spin, new com.intellij.util.ProcessingContext())[0].getClass().getSimpleName();
    assertEquals("CssKeyframesReference CssIdentifierReference", kinds);
  }

  @Test
  public void renameOfAClassFromItsUseInAPageRenamesTheSelectors() throws Exception {
    // a project of its own: a style sheet and a page that uses its class
    java.nio.file.Path project = java.nio.file.Files.createTempDirectory("cssrename");
    java.nio.file.Files.writeString(project.resolve("style.css"), ".note { color: red; }\n#top .note { margin: 0; }\n");
    java.nio.file.Files.writeString(project.resolve("page.html"), "<p id=\"top\" class=\"note big\">a</p>\n");
    Host renaming = new Host(new PrintStream(OUT, true, "UTF-8"));
    renaming.setProjectDir(project);
    renaming.loadPlugins(CssJobsTest.class.getClassLoader());
    OUT.reset();
    assertTrue(Actions.perform(renaming, "RenameElement=hint", project.resolve("page.html") + ":20"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- changed text of style.css\n.hint { color: red; }\n#top .hint { margin: 0; }\n"));
    assertTrue(out, out.endsWith("-- changed text\n<p id=\"top\" class=\"hint big\">a</p>\n\n"));
    // #1x is an id selector's token, yet 1x is no name: refused as a class's 1x is
    try {
      Actions.perform(renaming, "RenameElement=1x", project.resolve("style.css") + ":24");
      fail("1x taken");
    }
    catch (com.intellij.util.IncorrectOperationException e) {
      assertEquals("'1x' is not an id name", e.getMessage());
    }
  }

  /** Only media queries that match the screen count: "not screen" does not, a query with no media type does. */
  @Test
  public void screenRulesetsAndImportsLeaveOutQueriesThatDoNotMatchTheScreen() {
    final com.intellij.psi.PsiFile file = host.runJobs("media.css", "@import url(p.css) not screen;\n@import url(q.css) only screen and (color);\n"
        + "a { color: red; }\n@media not screen, print { b { color: red; } }\n@media (min-width: 5px) { c { color: red; } }\n");
    final StringBuilder screen = new StringBuilder();
    for (com.intellij.psi.css.CssImport anImport : com.intellij.psi.util.PsiTreeUtil.findChildrenOfType(file, com.intellij.psi.css.CssImport.class)) {
      screen.append(anImport.isScreen()).append(' ');
    }
    for (com.intellij.psi.css.CssRuleset ruleset : com.intellij.psi.util.PsiTreeUtil.findChildOfType(file, com.intellij.psi.css.CssStylesheet.class).getRulesets(false)) {
      screen.append(ruleset.getText().charAt(0));
    }
    assertEquals("false true ac", screen.toString());
  }
}
