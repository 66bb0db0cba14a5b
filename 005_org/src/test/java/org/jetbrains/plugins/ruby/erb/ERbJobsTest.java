/*
 * Runs the host's jobs once on list.html.erb in @BeforeClass and keeps the whole report in out.
 * The tests look for the template's token and tree dumps, the Ruby view's tokens, tree and
 * resolved references, and an inspection warning. Ranges are character offsets in the template.
 */
package org.jetbrains.plugins.ruby.erb;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** ERb templates as the start runs its jobs: the template's tags, and their Ruby code lexed, parsed and inspected as Ruby. */
public class ERbJobsTest {
  private static String out;

  @BeforeClass
  public static void runJobs() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(bytes, true, "UTF-8"));
    host.loadPlugins(ERbJobsTest.class.getClassLoader());
    try (InputStream in = ERbJobsTest.class.getResourceAsStream("/erb/list.html.erb")) {
      // The name passed with the text makes the jobs treat it as RHTML, as the report's first
      // header shows.
      host.runJobs("list.html.erb", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    out = bytes.toString("UTF-8");
  }

  @Test
  public void templateTagsAndRubyCodeAreLexedAndParsed() {
    assertTrue(out, out.contains("== list.html.erb: RHTML (language RHTML)"));
    // Token ranges are half-open: the '-' of "-%>" is its own one-character token at [55,56).
    assertTrue(out, out.contains("\nOMIT_NEW_LINE [55,56) '-'\nERB_SCRIPTLET_END [56,58) '%>'\n"));
    assertTrue(out, out.contains("\n  RHTML_XML_TAG (65,81)\n    ERB_EXPRESSION_START (65,68) '<%='\n    RUBY_CODE (68,79) ' item.name '\n"));
    // the block opened in one tag ends in another: the text between them is Ruby's statement end
    assertTrue(out, out.contains("-- ruby view\n-- tokens\nERB_OUTER_ELEMENT (0,32) '<%# the list of items %>\\n<ul>\\n<%'\n"));
    assertTrue(out, out.contains("\n    Do block call (33,93)\n"));
    // The reference to 'item' at (69,73) resolves to (49,53), a declaration earlier in the same
    // template.
    assertTrue(out, out.contains("RIdentifierReference (69,73) 'item' -> list.html.erb (49,53)"));
  }

  @Test
  public void rubyInspectionsReportInTheTemplate() {
    // The warning's range lies within the template, where Ruby's inspection reports it.
    assertTrue(out, out.contains("GENERIC_ERROR_OR_WARNING (107,113): Double-quoted string without substitutions or escapes"));
  }
}
