package org.jetbrains.plugins.haml;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The jobs on .haml files as the start runs them. */
public class HamlJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(HamlJobsTest.class.getClassLoader());
  }

  private static PsiFile run(String name) throws Exception {
    OUT.reset();
    try (InputStream in = HamlJobsTest.class.getResourceAsStream("/haml/" + name)) {
      return host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  @Test
  public void tokensAndHighlighting() throws Exception {
    run("example.haml");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("Tag [132,135) '%li' [HAML_TAG]"));
    assertTrue(out, out.contains("Class start [135,136) '.' [HAML_CLASS]"));
    assertTrue(out, out.contains("Ruby code [102,123) '@items.each do |item|' [HAML_RUBY_CODE]"));
  }

  /**
   * The do block ends where the HAML indentation does, and the next line's code is a statement of its own; so are a
   * tag's attributes and its output.
   */
  @Test
  public void rubyLinesParseAsRubyInsideTheHamlFileAndAreInspected() throws Exception {
    run("example.haml");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("\n        HAML Ruby code (102,123)\n          Ruby code (102,123) '@items.each do |item|'"));
    final String view = out.substring(out.indexOf("-- ruby view"));
    final String ruby = view.substring(view.indexOf("-- tree"), view.indexOf("-- problems"));
    assertTrue(ruby, ruby.contains("\n    Do block call (102,151)\n"));
    assertTrue(ruby, ruby.contains("\n    end of line (151,152) '\\n'\n"));
    assertTrue(ruby, ruby.contains("\n    Call (162,187)\n"));
    assertTrue(ruby, ruby.contains("\n    Assoc list (225,239)\n"));
    assertTrue(ruby, ruby.contains("\n    Identifier (241,245)\n"));
    assertFalse(ruby, ruby.contains("ERROR_ELEMENT"));
    assertTrue(out, out.contains("GENERIC_ERROR_OR_WARNING (170,176): Double-quoted string without substitutions or escapes"));
  }

  /** If, else, case and when lines: each statement ends where the HAML indentation does, else and when go on with it. */
  @Test
  public void blockStatementsEndByIndentation() throws Exception {
    run("blocks.haml");
    final String out = OUT.toString("UTF-8");
    final String view = out.substring(out.indexOf("-- ruby view"));
    final String ruby = view.substring(view.indexOf("-- tree"), view.indexOf("-- problems"));
    assertTrue(ruby, ruby.contains("\n    If statement (2,34)\n"));
    assertTrue(ruby, ruby.contains("\n      Else block (30,34)\n"));
    assertTrue(ruby, ruby.contains("\n    Case statement (48,87)\n"));
    assertTrue(ruby, ruby.contains("\n      When case (61,76)\n"));
    assertTrue(ruby, ruby.contains("\n    Identifier (92,96)\n"));
    assertFalse(ruby, ruby.contains("ERROR_ELEMENT"));
  }

  /** A tag's '#id' and '.class' shortcuts are nodes of the HAML class-or-id type, not plain XML attributes. */
  @Test
  public void classAndIdShortcutsAreHamlClassOrIdNodes() throws Exception {
    run("menu.haml");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("\n    HAML class or id (3,8)\n      ID start (3,4) '#'\n"));
    assertTrue(out, out.contains("\n    HAML class or id (8,12)\n      Class start (8,9) '.'\n"));
  }

  @Test
  public void classAndIdReferencesResolveToTheCssBesideIt() throws Exception {
    run("menu.css");
    run("menu.haml");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (4,8) 'menu' -> menu.css (20,25)"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (9,12) 'nav' -> menu.css (0,4)"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (13,20) 'missing' -> unresolved"));
  }
}
