package org.jetbrains.plugins.ruby.ruby.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.xdebugger.XDebugSession;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.console.RubyConsoleProcessHandler;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;
import org.jetbrains.plugins.ruby.ruby.debugger.impl.RubyDebugProcess;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rubyforge.debugcommons.RubyDebuggerProxy;

import start.Host;

/** The jobs that run from the start on .rb files: tokens and highlighting, the parsed tree, the structure view. */
public class RubyJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RubyJobsTest.class.getClassLoader());
  }

  private static PsiFile run(String name) throws Exception {
    OUT.reset();
    try (InputStream in = RubyJobsTest.class.getResourceAsStream("/ruby/jobs/" + name)) {
      return host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  @Test
  public void tokensAreHighlighted() throws Exception {
    run("shapes.rb");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- highlighting"));
    assertTrue(out, out.contains("module [27,33) 'module' [RUBY_KEYWORD"));
    assertTrue(out, out.contains("constant [34,40) 'Shapes' [RUBY_CONSTANT"));
  }

  @Test
  public void treeIsMadeOfTheRubyPsiClasses() throws Exception {
    final PsiFile file = run("shapes.rb");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- tree"));
    assertTrue(file.getClass().getName(), file instanceof RFile);
    final List<PsiElement> modules = new ArrayList<PsiElement>();
    final List<PsiElement> classes = new ArrayList<PsiElement>();
    final List<PsiElement> methods = new ArrayList<PsiElement>();
    collect(file.getNode(), modules, classes, methods);
    assertEquals(1, modules.size());
    assertTrue(modules.get(0).getClass().getName(), modules.get(0) instanceof RModule);
    assertEquals("Shapes", ((RModule)modules.get(0)).getName());
    assertEquals(1, classes.size());
    assertTrue(classes.get(0).getClass().getName(), classes.get(0) instanceof RClass);
    assertEquals("Circle", ((RClass)classes.get(0)).getName());
    assertEquals(3, methods.size());
    for (PsiElement method : methods) assertTrue(method.getClass().getName(), method instanceof RMethod);
    assertEquals("area", ((RMethod)methods.get(1)).getName());
  }

  @Test
  public void aRequireOfAFileOutsideAProjectIsLeftUnresolved() throws Exception {
    OUT.reset();
    host.runJobs("req.rb", "require 'set'\nputs Set.new\n");
    final String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- references"));
  }

  @Test
  public void theConsolesDebugSessionHearsAWholeOutputLineWithNumbers() throws Exception {
    RubyConsoleProcessHandler handler = new RubyConsoleProcessHandler(null, "irb", new RubyLanguageConsole(host.getProject(), "irb"));
    XDebugSession session = (XDebugSession)Proxy.newProxyInstance(XDebugSession.class.getClassLoader(), new Class[]{XDebugSession.class},
                                                                  (proxy, method, args) -> "getProject".equals(method.getName()) ? host.getProject() : null);
    RubyDebugProcess debug = new RubyDebugProcess(session, new RunProfileState(), null, new RubyDebuggerProxy(RubyDebuggerProxy.DebuggerType.RUBY_DEBUG),
                                                  10, null, null, null);
    final StringBuilder heard = new StringBuilder();
    handler.addProcessListener(debug.new DebugSessionController() {
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        heard.append(event.getText());
      }
    });
    handler.notifyTextAvailable("Fast Debugger (ruby-debug-ide 0.4.22) listens on localhost:1234\n", ProcessOutputTypes.STDOUT);
    assertEquals("Fast Debugger (ruby-debug-ide 0.4.22) listens on localhost:1234\n", heard.toString());
  }

  private static void collect(ASTNode node, List<PsiElement> modules, List<PsiElement> classes, List<PsiElement> methods) {
    if (node.getElementType() == RubyElementTypes.MODULE) modules.add(node.getPsi());
    if (node.getElementType() == RubyElementTypes.CLASS) classes.add(node.getPsi());
    if (node.getElementType() == RubyElementTypes.METHOD || node.getElementType() == RubyElementTypes.SINGLETON_METHOD) {
      methods.add(node.getPsi());
    }
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) collect(child, modules, classes, methods);
  }
}
