/*
 * Loads the plug-ins into a host that prints to a captured UTF-8 buffer, then runs an editor
 * action through Actions.perform on a "path:offset" target and searches the printed text. Most
 * tests open a single resource file; the others set an ECMAScript 6 project directory first and
 * name a file inside it. Each call builds a fresh Host, so no output or state carries from one
 * action to the next.
 */
package start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The host's editor actions that the JavaScript plug-in's mover and unwrap descriptor serve, as --action runs them. */
public class JavaScriptEditorActionsTest {
  /**
   * Runs the action on move.js, the file the move and unwrap tests share.
   */
  private static String perform(String id, int offset) throws Exception {
    return perform(id, "/js/move.js", offset);
  }

  /**
   * Resolves the classpath resource to a file path and joins it with the offset, for example
   * ".../calls.js:52". The perform call must report success before the output is returned.
   */
  private static String perform(String id, String resource, int offset) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JavaScriptEditorActionsTest.class.getClassLoader());
    // getResource returns null for a missing resource, so a wrong name fails here with a
    // NullPointerException.
    String file = JavaScriptEditorActionsTest.class.getResource(resource).getPath();
    assertTrue(Actions.perform(host, id, file + ":" + offset));
    return out.toString("UTF-8");
  }

  @Test
  public void statementMovesDownIntoTheIfBlock() throws Exception {
    String out = perform("MoveStatementDown", 0);
    assertTrue(out, out.contains("swap with line range: [1-2]\n-- changed text\nif (a) {\nvar a = 1;\n    alert(a);\n}\n"));
  }

  @Test
  public void ifIsUnwrapped() throws Exception {
    // Offset 25 lies on the if statement; after unwrapping, its body stays in place and blank
    // lines remain where the braces were.
    String out = perform("Unwrap", 25);
    assertTrue(out, out.contains("-- changed text\nvar a = 1;\n\n    alert(a);\n\nvar b = 2;\n"));
  }

  /** Performs the action on a file of the ECMAScript 6 project, opened as the project. */
  private static String performInEs6Project(String id, String fileAndOffset) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    // The project directory is set before the plug-ins are loaded, and the target is built
    // relative to it, so "types.js:25" becomes ".../es6project/types.js:25".
    String project = JavaScriptEditorActionsTest.class.getResource("/js/es6project").getPath();
    host.setProjectDir(java.nio.file.Paths.get(project));
    host.loadPlugins(JavaScriptEditorActionsTest.class.getClassLoader());
    assertTrue(Actions.perform(host, id, project + "/" + fileAndOffset));
    return out.toString("UTF-8");
  }

  @Test
  public void supertypesAndSubtypesOfAClass() throws Exception {
    // Offset 25 of types.js lies in class Counter; the hierarchy lists Base above it and Twice
    // below it.
    String out = performInEs6Project("TypeHierarchy", "types.js:25");
    assertTrue(out, out.contains("-- Supertypes of Counter\nCounter\n  Base\n-- Subtypes of Counter\nCounter\n  Twice\n"));
  }

  @Test
  public void calleesOfAMethodHoldItsOverride() throws Exception {
    // The callees of add list add again, one level down, which the test name reads as the method's
    // override.
    String out = performInEs6Project("CallHierarchy", "types.js:47");
    assertTrue(out, out.contains("-- Callees of add\nadd\n  add\n"));
    // a constructor is overridden by none
    out = performInEs6Project("CallHierarchy", "types.js:72");
    // The first check holds the constructor header, and the second makes sure no constructor is
    // nested under it.
    assertTrue(out, out.contains("-- Callees of constructor\nconstructor\n") && !out.contains("constructor\n  constructor"));
  }

  @Test
  public void supertypesAndSubtypesOfAConstructorFunction() throws Exception {
    // The type hierarchy here is built from constructor functions, with Shape as the supertype and
    // Ring as the subtype of Circle.
    String out = perform("TypeHierarchy", "/js/shapes.js", 60);
    assertTrue(out, out.contains("-- Supertypes of Circle\nCircle\n  Shape\n-- Subtypes of Circle\nCircle\n  Ring\n"));
  }

  @Test
  public void subtypesOfATypeScriptInterfaceHoldTheClassImplementingIt() throws Exception {
    // The hierarchy of a TypeScript interface lists the implementing class as a subtype.
    String out = perform("TypeHierarchy", "/js/sample.ts", 35);
    assertTrue(out, out.contains("-- Subtypes of Point\nPoint\n  Circle\n"));
  }

  @Test
  public void ecmaScript6FileIsCompiledByTraceur() throws Exception {
    // No offset is given, so the argument is the file path alone; the dialog shows the source
    // beside the generated code.
    String shown = performInEs6Project("JavaScript.CompileEcmaScript6", "app.js");
    assertTrue(shown, shown.contains("dialog ECMAScript 6 compiled to JavaScript\nOriginal file app.js\nlet total = 0;"));
    assertTrue(shown, shown.contains("Generated JavaScript\n$traceurRuntime.registerModule(\"app.js\"")
                      && shown.contains("  var twice = function(a) {\n    return a * 2;\n  };"));
    // a file traceur cannot parse: the dialog's generated side says so
    shown = performInEs6Project("JavaScript.CompileEcmaScript6", "faulty.js");
    // When the source does not parse, the generated side holds an error message instead of code.
    assertTrue(shown, shown.contains("Original file faulty.js\nlet total = ;\n\nGenerated JavaScript\nThe file could not be compiled"));
  }

  @Test
  public void callersAndCalleesOfAFunction() throws Exception {
    // Offset 52 in calls.js lies in compute: main calls it, and it calls helper.
    String out = perform("CallHierarchy", "/js/calls.js", 52);
    assertTrue(out, out.contains("-- Callers of compute\ncompute\n  main\n-- Callees of compute\ncompute\n  helper\n"));
  }
}
