/*
 * Completion requested on the empty comment line above def add must offer exactly @param and
 * @return.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

import start.Host;

/** Completion in the comment of a method, as the start runs it: the YARD tag names are offered. */
public class YARDCompletionTest {
  @Test
  public void tagNamesAreOfferedInAMethodComment() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(YARDCompletionTest.class.getClassLoader());
    String text = "# Adds a book.\n# \ndef add(book)\nend\n";
    // indexOf finds the "# " line, and +2 places the caret after the space; the captured output
    // serves as the failure message.
    assertEquals(out.toString("UTF-8"), Arrays.asList("@param", "@return"), host.complete("shelf.rb", text, text.indexOf("# \n") + 2));
  }
}
