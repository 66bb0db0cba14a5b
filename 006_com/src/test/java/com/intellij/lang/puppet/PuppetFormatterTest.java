/*
 * Formats unformatted.pp through a freshly loaded Host and compares the result with the exact
 * expected text, so any change in indentation, blank lines or spacing fails the test.
 */
package com.intellij.lang.puppet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;
import start.Host;

import static org.junit.Assert.assertEquals;

public class PuppetFormatterTest {

  @Test
  public void indentsResourceParametersAndSpacesBracesAndColons() throws Exception {
    // Host output is discarded here; only the string returned by format is checked.
    Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(PuppetFormatterTest.class.getClassLoader());
    String text;
    // Try-with-resources closes the resource stream once its bytes are read.
    try (InputStream in = PuppetFormatterTest.class.getResourceAsStream("/puppet/unformatted.pp")) {
      text = new String(in.readAllBytes(), "UTF-8");
    }
    // Only a resource instance indents its children; a block keeps its statements at its own line's indent.
    assertEquals("class ntp($enable = true) {\n" +
                 "package {'ntp':\n" +
                 "    ensure => installed,\n" +
                 "    require => File['x'],\n" +
                 "}\n" +
                 "\n" +
                 "\n" +
                 "if $enable { $x = 1 }\n" +
                 "}\n", host.format("unformatted.pp", text));
  }
}
