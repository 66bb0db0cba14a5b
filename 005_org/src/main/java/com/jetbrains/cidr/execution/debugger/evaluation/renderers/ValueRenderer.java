/*
 * Renders a debugger value for the variables view: its text, whether it can be expanded, and its
 * children. Each public compute method calls a protected do-method that subclasses override, while
 * the public one adds caching or turns debugger failures into an error on the node. Helpers build
 * Objective-C message expressions from the value's pointer and evaluate them in the value's thread
 * and frame. Other helpers search nested members and adjust type names to what each debugger
 * accepts.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.backend.ValueRendererFactory;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.OCValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a value as the debugger prints it, with the members the debugger reports as children. Subclasses
 * show particular kinds of values (objects, containers...) by asking the debugger more.
 */
public class ValueRenderer {
  @NotNull protected final OCPhysicalValue myValue;
  /** Builds casts for expressions sent to the debugger; may be null for renderers that send none. */
  @Nullable protected final ValueCaster myCaster;
  /**
   * Cached child count; it stays null until computeChildrenCount first succeeds.
   */
  private Integer myChildrenCount;

  /**
   * caster may be null; the message helpers then fall back to ValueRendererFactory casts.
   */
  public ValueRenderer(@NotNull OCPhysicalValue value, @Nullable ValueCaster caster) {
    myValue = value;
    myCaster = caster;
  }

  @NotNull
  public OCPhysicalValue getValue() {
    return myValue;
  }

  public int getThreadId() {
    return myValue.getThreadId();
  }

  public int getFrameNumber() {
    return myValue.getFrameNumber();
  }

  @NotNull
  public String computeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    // Subclasses change the text through doComputeValue, not here.
    return doComputeValue(driver);
  }

  /** The text the debugger gave for the value. */
  @NotNull
  protected String doComputeValue(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    return myValue.getVar().getReadableValue();
  }

  /** Number of children, -1 when not known before they are read; asked once per renderer. */
  public int computeChildrenCount(@NotNull DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    // If doComputeChildrenCount throws, the cache stays null and the next call asks the debugger
    // again.
    if (myChildrenCount == null) {
      myChildrenCount = doComputeChildrenCount(driver);
    }
    return myChildrenCount;
  }

  protected int doComputeChildrenCount(@NotNull DebuggerBackendDriver driver) throws ExecutionException, DBCannotCollectVariablesException {
    final LLValue var = myValue.getVar();
    // A value that says it has no children counts 0 without its count being read.
    return var.hasChildren() ? var.getChildrenCount() : 0;
  }

  /** Whether the node can be expanded; when the count cannot be read the node stays expandable to show why. */
  public boolean hasChildren(@NotNull DebuggerBackendDriver driver) throws ExecutionException {
    try {
      return computeChildrenCount(driver) != 0;
    }
    catch (DBCannotCollectVariablesException e) {
      OCDebuggerLog.LOG.debug(e);
      // The node stays expandable so that opening it runs computeChildren, which puts a repeated
      // failure on the node.
      return true;
    }
  }

  /** Adds the children to the node; a failure of the debugger is shown on the node. */
  public void computeChildren(@NotNull DebuggerBackendDriver driver, @NotNull XCompositeNode node) throws ExecutionException {
    try {
      doComputeChildren(driver, node);
    }
    catch (DBCannotEvaluateException e) {
      OCDebuggerLog.LOG.debug(e);
      node.setErrorMessage(e.getMessage());
    }
    catch (DBCannotCollectVariablesException e) {
      OCDebuggerLog.LOG.debug(e);
      node.setErrorMessage(e.getMessage());
    }
  }

  protected void doComputeChildren(@NotNull DebuggerBackendDriver driver, @NotNull XCompositeNode node)
    throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
    final List<OCValue> children = new ArrayList<OCValue>();
    // Each child gets this value's process, source position and frame, so it is evaluated in the
    // same context, and it is labelled with the name the debugger gave it.
    for (LLValue child : driver.getVariableChildren(myValue.getVar())) {
      children.add(new OCPhysicalValue(myValue.getProcess(), driver, myValue.getSourcePosition(), myValue.getFrame(), child, child.getName()));
    }
    OCValue.addAllTo(children, node);
  }

  /** Sends the message to the object the value points to, e.g. "count", and returns the result. */
  @NotNull
  protected LLValue messageSend(@NotNull DebuggerBackendDriver driver, @NotNull LLValue receiver, @NotNull String message)
    throws ExecutionException, DBCannotEvaluateException {
    // For a receiver at pointer 4096 and the message "count", the expression is "[", then 4096
    // cast to id, a space, "count" and "]".
    return driver.evaluate(getThreadId(), getFrameNumber(), messageExpression(receiver, message));
  }

  @NotNull
  protected LLValue messageSendToSelf(@NotNull DebuggerBackendDriver driver, @NotNull String message)
    throws ExecutionException, DBCannotEvaluateException {
    return messageSend(driver, myValue.getVar(), message);
  }

  /** Sends the message to this value's object, reading the result as the given type, e.g. "unsigned int". */
  @NotNull
  protected LLValue messageSendToSelf(@NotNull DebuggerBackendDriver driver, @NotNull String message, @NotNull String resultType)
    throws ExecutionException, DBCannotEvaluateException {
    final String expression = messageExpression(myValue.getVar(), message);
    // Without a caster, the plain cast from ValueRendererFactory is used instead.
    final String casted = myCaster != null ? myCaster.castIDToNumber(expression, resultType) : ValueRendererFactory.cast(expression, resultType);
    return driver.evaluate(getThreadId(), getFrameNumber(), casted);
  }

  @NotNull
  private String messageExpression(@NotNull LLValue receiver, @NotNull String message) {
    final String pointer = String.valueOf(receiver.getPointer());
    // The pointer is turned into text and cast to id, so that the debugger sends the message to an
    // object.
    final String self = myCaster != null ? myCaster.castIfNeeded(pointer, "id") : ValueRendererFactory.cast(pointer, "id");
    return "[" + self + " " + message + "]";
  }

  /** First value with the given name among the members of the value and of its struct members, searched level by level; null if none. */
  @Nullable
  protected static LLValue findChildRecursively(@NotNull LLValue value, @NotNull String name, @NotNull DebuggerBackendDriver driver)
    throws ExecutionException, DBCannotCollectVariablesException {
    // Breadth-first: direct members are matched before members of members, so the shallowest match
    // wins.
    final LinkedList<LLValue> queue = new LinkedList<LLValue>();
    queue.add(value);
    while (!queue.isEmpty()) {
      final LLValue next = queue.removeFirst();
      for (LLValue child : driver.getVariableChildren(next)) {
        if (name.equals(child.getName())) return child;
        // pointers are not followed, so linked structures can not make the search run in circles
        if (!child.isPointer() && (child.isStruct() || child.hasChildren())) queue.add(child);
      }
    }
    return null;
  }

  /** The values by name; of values with the same name the last one is kept. */
  @NotNull
  protected static Map<String, LLValue> sort(@NotNull List<LLValue> values) {
    // A LinkedHashMap keeps names in the order they are first seen; a later duplicate replaces the
    // value but not its place, so a, b, a gives a then b, holding the second a.
    final Map<String, LLValue> result = new LinkedHashMap<String, LLValue>();
    for (LLValue value : values) {
      result.put(value.getName(), value);
    }
    return result;
  }

  /** The type name without the "class "/"struct " keyword the debugger may print before it. */
  @NotNull
  protected static String demangledType(@NotNull String type) {
    String result = type.trim();
    // Each keyword is stripped at most once, in this order: "  struct  Foo " trims to "struct
    // Foo", loses "struct " and trims to "Foo"; "class struct X" ends as "X".
    for (String keyword : new String[]{"class ", "struct ", "union "}) {
      if (result.startsWith(keyword)) {
        result = result.substring(keyword.length()).trim();
      }
    }
    return result;
  }

  @NotNull
  protected static String demangledType(@NotNull LLValue value) {
    // Uses the best type the debugger reports for the value.
    return demangledType(value.getBestType());
  }

  @NotNull
  protected static String cantParseType(@NotNull String type) {
    return "Can't parse type: " + type;
  }

  /**
   * The type name as the debugger accepts it inside an expression: GDB wants qualified C++ names quoted, e.g.
   * 'std::_List_node_base'; LLDB takes them as they are.
   */
  @NotNull
  public static String mangleType(@NotNull DebuggerBackendDriver driver, @NotNull String type) {
    // Names that are already quoted are left alone, so nothing is quoted twice. Under GDB
    // "std::string" becomes "'std::string'", while a plain "int", or any name under another
    // driver, comes back unchanged.
    if (driver instanceof GDBDriver && type.contains("::") && !type.startsWith("'")) {
      return "'" + type + "'";
    }
    return type;
  }
}
