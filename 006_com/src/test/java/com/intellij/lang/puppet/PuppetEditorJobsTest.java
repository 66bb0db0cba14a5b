/*
 * Drives the editor through the Host from start and checks what it prints. Plugins load once into
 * a host whose output goes to a shared in-memory buffer. Each test clears the buffer, triggers one
 * job, and searches the UTF-8 text for an expected line. Because the host and buffer are shared,
 * each test must reset the buffer before acting.
 */
package com.intellij.lang.puppet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;
import start.Host;
import start.Settings;

/** The editor's jobs on .pp files and Puppet's settings page, as the start reaches them. */
public class PuppetEditorJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(PuppetEditorJobsTest.class.getClassLoader());
  }

  @Test
  public void enterRightAfterAResourceBodyMovesTheCaretOneIndentOn() throws Exception {
    // Without this reset, lines printed by plugin loading or by an earlier test could satisfy the
    // check.
    OUT.reset();
    // after "installed," the new line keeps the line's indent (4), and the caret goes one indent (4) further
    assertTrue(Actions.perform(host, "EditorEnter", new File(PuppetEditorJobsTest.class.getResource("/puppet/site.pp").toURI()).getPath() + ":134"));
    // Passing the whole output as the message shows what the host printed when the expected line
    // is missing.
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").contains("caret at line 4 column 8\n"));
  }

  @Test
  public void colourPageListsTheKindsTheDemoShows() throws Exception {
    OUT.reset();
    assertEquals(1, Settings.show(host, "PuppetColorSettingsPage"));
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").contains("label 'Keywords (PUPPET_KEYWORD): 4 in the demo'\n"));
  }
}
