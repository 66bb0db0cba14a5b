package com.jetbrains.cidr.execution.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Debug;
import start.Host;

/**
 * The native debugger's jobs from the start: the example C++ program, built with g++ -g into target/native, is debugged
 * with --debug under GDB (the toolchain folder target/native/xcode holds Debian's gdb where the GDB starter looks).
 */
public class NativeDebuggerJobsTest {
  private static String debugged;

  @BeforeClass
  public static void debugTheProgram() throws Exception {
    File project = new File(NativeDebuggerJobsTest.class.getResource("/native").toURI());
    Path toolchain = Paths.get("target/native/xcode").toAbsolutePath();
    Files.createDirectories(toolchain.resolve("Applications/Xcode.app"));
    Files.createDirectories(toolchain.resolve("usr/bin"));
    Files.deleteIfExists(toolchain.resolve("usr/bin/gdb"));
    Files.createSymbolicLink(toolchain.resolve("usr/bin/gdb"), Paths.get("/usr/bin/gdb"));
    System.setProperty("xcode.base", toolchain.toString());
    String program = Paths.get("target/native/shapes").toAbsolutePath().toString();
    Process gcc = new ProcessBuilder("g++", "-g", "-O0", "-D_GLIBCXX_USE_CXX11_ABI=0", "-o", program,
                                     new File(project, "shapes.cpp").getPath()).inheritIO().start();
    assertEquals(0, gcc.waitFor());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.setProjectDir(project.toPath());
    host.loadPlugins(NativeDebuggerJobsTest.class.getClassLoader());
    Debug.debug(host, program);
    debugged = new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  @Test
  public void programStopsAtTheBreakpointWithItsValuesRendered() {
    assertTrue(debugged, debugged.contains("breakpoint shapes.cpp:26: verified\nbreakpoint reached shapes.cpp:26\n  frame 0: main shapes.cpp:26\n"));
    assertTrue(debugged, debugged.contains("    numbers = {std::vector<int, std::allocator<int> >} size=3\n"
                                           + "      [0] = {int} 2\n      [1] = {int} 3\n      [2] = {int} 5\n"));
    assertTrue(debugged, debugged.contains("size=2\n      [2] = {int} 4\n      [3] = {int} 9\n    title = {std::string} \"shapes\"\n"));
    assertTrue(debugged, debugged.contains("    corner = {Point *} 0x"));
    assertTrue(debugged, debugged.contains("      [0] = {Point} {...}\n    result = {int} 24\n"));
    assertTrue(debugged, debugged.contains("resumed\nconsole: Process finished with exit code 0\nstopped"));
  }
}
