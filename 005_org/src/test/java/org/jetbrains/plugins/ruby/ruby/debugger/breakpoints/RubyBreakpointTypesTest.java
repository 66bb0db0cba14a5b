/*
 * Checks the two Ruby breakpoint types the plug-in registers under the debugger's breakpointType
 * extension point. registered picks each type out of that registry by class. The line type is
 * queried on an in-memory Ruby file, and the exception type for its id and properties.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.breakpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.testFramework.LightVirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The Ruby breakpoint types the start registers from the Ruby plug-in. */
public class RubyBreakpointTypesTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // The host's output is not inspected, so it goes to a discarded buffer.
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyBreakpointTypesTest.class.getClassLoader());
  }

  private static <T> T registered(final Class<T> type) {
    for (Object breakpointType : Extensions.getExtensions("com.intellij.xdebugger.breakpointType")) {
      if (type.isInstance(breakpointType)) return type.cast(breakpointType);
    }
    return null;
  }

  @Test
  public void lineBreakpointsGoOnCodeLinesOfRubyFiles() {
    final RubyLineBreakpointType type = registered(RubyLineBreakpointType.class);
    assertNotNull("the Ruby plug-in registers its line breakpoint type", type);
    final LightVirtualFile file = new LightVirtualFile("script.rb", RubyFileType.RUBY, "# greet\nputs 'hi'\n\n");
    assertFalse(type.canPutAt(file, 0, host.getProject()));
    assertTrue(type.canPutAt(file, 1, host.getProject()));
    assertFalse(type.canPutAt(file, 2, host.getProject()));
  }

  @Test
  public void exceptionBreakpointsShowTheirExceptionClass() {
    final RubyExceptionBreakpointType type = registered(RubyExceptionBreakpointType.class);
    assertNotNull("the Ruby plug-in registers its exception breakpoint type", type);
    // Only checks that properties are created at all. Their content is not examined.
    assertNotNull(type.createProperties());
    assertEquals("ruby-exception", type.getId());
  }
}
