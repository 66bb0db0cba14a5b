package com.jetbrains.cidr.execution.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.intellij.execution.ExecutionException;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.impl.XDebuggerManagerImpl;
import com.intellij.xdebugger.impl.breakpoints.XBreakpointManagerImpl;
import com.jetbrains.cidr.execution.AppRunParameters;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.backend.gdb.lang.GDBLanguage;
import com.jetbrains.cidr.execution.debugger.backend.lang.GDBExpressionPlaceholder;
import com.jetbrains.licenseServer.openapi.LicenseServer;
import com.jetbrains.licenseServer.openapi.requests.ObtainPermanentTicketRequest;
import com.jetbrains.licenseServer.openapi.responses.ObtainPermanentTicketResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Debug;
import start.Host;
import start.Settings;

/**
 * The native debugger's jobs from the start: the example C++ program, built with g++ -g into target/native, is debugged
 * with --debug under GDB (the toolchain folder target/native/xcode holds Debian's gdb where the GDB starter looks).
 */
public class NativeDebuggerJobsTest {
  private static String debugged;
  private static Host host;
  private static ByteArrayOutputStream out;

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
    out = new ByteArrayOutputStream();
    host = new Host(new PrintStream(out, true, "UTF-8"));
    host.setProjectDir(project.toPath());
    host.loadPlugins(NativeDebuggerJobsTest.class.getClassLoader());
    Debug.debug(host, program);
    debugged = new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  @Test
  public void programStopsAtTheBreakpointWithItsValuesRendered() {
    assertTrue(debugged, debugged.contains("breakpoint shapes.cpp:28: verified\n"));
    assertTrue(debugged, debugged.contains("breakpoint reached shapes.cpp:28\n  frame 0: main shapes.cpp:28\n"));
    assertTrue(debugged, debugged.contains("    numbers = {std::vector<int, std::allocator<int> >} size=3\n"
                                           + "      [0] = {int} 2\n      [1] = {int} 3\n      [2] = {int} 5\n"));
    assertTrue(debugged, debugged.contains("size=2\n      [2] = {int} 4\n      [3] = {int} 9\n    harbours = "));
    assertTrue(debugged, debugged.contains("size=1\n      [\"harbour\"] = {int} 3\n    title = {std::string} \"shapes\"\n"));
    assertTrue(debugged, debugged.contains("    corner = {Point *} 0x"));
    assertTrue(debugged, debugged.contains("      [0] = {Point} {...}\n    result = {int} 24\n"));
    assertTrue(debugged, debugged.contains("resumed\nconsole: Process finished with exit code 0\n"));
  }

  @Test
  public void breakpointInAFileNotInTheProgramIsRefusedWithGdbsReason() {
    assertTrue(debugged, debugged.contains("breakpoint missing.cpp:3: "));
    assertTrue(debugged, debugged.contains("No source file named "));
  }

  @Test
  public void removedBreakpointNoLongerStopsTheProgram() throws Exception {
    out.reset();
    final XDebuggerManagerImpl manager = (XDebuggerManagerImpl)XDebuggerManager.getInstance(host.getProject());
    final AppRunParameters parameters = new AppRunParameters();
    parameters.setExecutable(Paths.get("target/native/shapes").toAbsolutePath().toString());
    manager.startSessionAndShowTab("shapes", null, null, false, new XDebugProcessStarter() {
      @Override
      public XDebugProcess start(XDebugSession session) throws ExecutionException {
        OCDebugProcess process = new OCDebugProcess(session, parameters) {
          @Override
          @SuppressWarnings({"unchecked", "rawtypes"})
          public void sessionInitialized() {
            for (XBreakpoint<?> breakpoint : ((XBreakpointManagerImpl)manager.getBreakpointManager()).getAllBreakpoints()) {
              ((XBreakpointHandler)getBreakpointHandlers()[0]).unregisterBreakpoint(breakpoint, false);
            }
            super.sessionInitialized();
          }
        };
        process.start();
        return process;
      }
    });
    manager.getCurrentSession().awaitStop(10000, 60000);
    String shown = new String(out.toByteArray(), StandardCharsets.UTF_8);
    assertTrue(shown, shown.contains("console: Process finished with exit code 0\n"));
    assertFalse(shown, shown.contains("paused"));
  }

  @Test
  public void gdbOutputParsesIntoItsTree() throws Exception {
    List<String> records = Files.readAllLines(Paths.get(NativeDebuggerJobsTest.class.getResource("/native/stopped.mi").toURI()));
    Map<String, Object> stopped = GDBDriver.parseRecord(records.get(0).substring(1));
    assertEquals("stopped", stopped.get(""));
    assertEquals("breakpoint-hit", stopped.get("reason"));
    assertEquals("26", ((Map<?, ?>)stopped.get("frame")).get("line"));
    assertEquals(Collections.emptyList(), ((Map<?, ?>)stopped.get("frame")).get("args"));
    assertEquals("1", stopped.get("thread-id"));
    Map<String, Object> done = GDBDriver.parseRecord(records.get(1).substring(1));
    List<?> children = (List<?>)done.get("children");
    assertEquals(2, children.size());
    assertEquals("0x4052b0 \"say \\\"hi\\\"\\n\"", ((Map<?, ?>)children.get(1)).get("value"));
    assertEquals("0", done.get("has_more"));
  }

  @Test
  public void gdbCommandParsesIntoItsTree() throws Exception {
    String text = new String(Files.readAllBytes(Paths.get(NativeDebuggerJobsTest.class.getResource("/native/commands.gdb").toURI())), StandardCharsets.UTF_8);
    PsiFile file = PsiFileFactory.getInstance(host.getProject()).createFileFromText("commands.gdb", GDBLanguage.INSTANCE, text.trim());
    PsiElement command = file.getFirstChild();
    assertEquals("print", command.getFirstChild().getText());
    assertTrue(command.getLastChild() instanceof GDBExpressionPlaceholder);
    assertEquals("numbers", command.getLastChild().getText());
  }

  @Test
  public void debuggerSettingsPageOpensAndApplies() {
    out.reset();
    assertEquals(1, Settings.show(host, "Objective-C"));
    String shown = new String(out.toByteArray(), StandardCharsets.UTF_8);
    assertTrue(shown, shown.contains("== settings page Objective-C (com.jetbrains.cidr.execution.debugger.OCDebuggerSettings)\n"));
    assertTrue(shown, shown.contains("[x] "));
    assertTrue(shown, shown.contains("modified: false\napplied\n"));
  }

  @Test
  public void ticketRequestIsRefused() {
    ObtainPermanentTicketRequest request = new ObtainPermanentTicketRequest(1, null, 50, 20121212, false, "user", "password", "RM", "user@localhost", "");
    ObtainPermanentTicketResponse response = LicenseServer.send(request);
    assertFalse(response.isGranted());
    assertEquals("No licence server: obtainPermanentTicket.action refused", response.getMessage());
  }
}
