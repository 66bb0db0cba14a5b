package com.intellij.psi.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.codeInsight.template.zencoding.ZenCodingTemplate;
import com.intellij.dupLocator.CssDuplicatesProfile;
import com.intellij.dupLocator.CssDuplocateSettings;
import com.intellij.dupLocator.CssDuplocateVisitor;
import com.intellij.dupLocator.DupInfo;
import com.intellij.dupLocator.DuplicatesProfile;
import com.intellij.dupLocator.DuplocateVisitor;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;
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

import start.Host;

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
  public void zenCodingAbbreviationExpands() {
    final PsiFile file = host.runJobs("z.css", ".a {}");
    assertEquals("<ul><li></li><li></li><li></li></ul>", ZenCodingTemplate.expand("ul>li*3", file));
    assertEquals("<div id=\"m\" class=\"x y\"><p></p><a></a></div>", ZenCodingTemplate.expand("div#m.x.y>p+a", file));
    assertEquals(null, ZenCodingTemplate.expand("ul>", file));
  }

  @Test
  public void duplicateRulesFound() throws Exception {
    final PsiFile file = host.runJobs("duplicates.css", new String(CssJobsTest.class.getResourceAsStream("/css/duplicates.css").readAllBytes(), StandardCharsets.UTF_8));
    final FragmentsCollector collector = new FragmentsCollector();
    final CssDuplocateVisitor visitor = new CssDuplocateVisitor(collector, 2);
    visitor.visitNode(file);
    visitor.hashingFinished();
    final List<List<PsiFragment>> duplicates = collector.getDuplicates();
    assertEquals(1, duplicates.size());
    final List<PsiFragment> group = duplicates.get(0);
    assertEquals(2, group.size());
    assertEquals("color: red", group.get(0).getElements()[0].getText());
    assertEquals(2, group.get(1).getElements().length);
    assertTrue(group.get(1).getStartOffset() > 45);
  }

  @Test
  public void registeredDuplicatesProfileFindsDuplicateRules() throws Exception {
    DuplicatesProfile profile = null;
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.duplicates.profile")) {
      if (entry.instance instanceof CssDuplicatesProfile) profile = (DuplicatesProfile)entry.instance;
    }
    assertNotNull(host.getFailures().toString(), profile);
    assertTrue(profile.isMyLanguage(CssFileType.INSTANCE.getLanguage()));
    final CssDuplocateSettings settings = CssDuplocateSettings.getInstance();
    final int lowerBound = settings.LOWER_BOUND;
    settings.LOWER_BOUND = 2;
    try {
      assertEquals(2, profile.getDuplocatorState(CssFileType.INSTANCE.getLanguage()).getLowerBound());
      final PsiFile file = host.runJobs("duplicates.css", new String(CssJobsTest.class.getResourceAsStream("/css/duplicates.css").readAllBytes(), StandardCharsets.UTF_8));
      final FragmentsCollector collector = new FragmentsCollector();
      final DuplocateVisitor visitor = profile.createVisitor(collector);
      visitor.visitNode(file);
      visitor.hashingFinished();
      final List<List<PsiFragment>> duplicates = collector.getDuplicates();
      assertEquals(1, duplicates.size());
      final PsiFragment[] group = duplicates.get(0).toArray(new PsiFragment[0]);
      assertEquals(2, group.length);
      final DupInfo info = new DupInfo() {
        public int getPatterns() { return 1; }
        public PsiFragment[] getFragmentOccurences(int pattern) { return group; }
      };
      assertTrue(profile.isMyDuplicate(info, 0));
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
}
