/*
 * Chooses how the debugger displays a value by running a fixed priority chain of detectors, each
 * returning a renderer or null, and builds the cast expressions that renderers send to the
 * debugger. createValueRenderer tries plugin factories first, then Cocoa and Core Foundation
 * checks, C arrays and pointers, STL containers and structs, and ends with a plain ValueRenderer,
 * so it never returns null. Which groups run depends on flags read from the shared
 * OCDebuggerSettings. Subclasses supply printArrayDisplayString and may override needCast or any
 * createIf hook; the backend is consulted only to recognise selector types.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.OCDebuggerSettings;
import com.jetbrains.cidr.execution.debugger.OCStackFrame;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.CArrayValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.CFTypeValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.ClassValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.NSCollectionValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.NSManagedObjectValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.ObjectValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.PointerValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.SelectorValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdDequeValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdListValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdMapValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdSetValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdStringValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdUnorderedMapValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdUnorderedSetValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StdVectorValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.StructValueRenderer;
import com.jetbrains.cidr.execution.debugger.evaluation.renderers.ValueRenderer;

import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ValueRendererFactory implements ValueCaster {
  /**
   * Used only by createIfSelector to decide whether a type name denotes a selector.
   */
  private DebuggerBackend backend;

  protected ValueRendererFactory(DebuggerBackend backend) {
    this.backend = backend;
  }

  @Override
  @NotNull
  public String castIfNeeded(@NotNull String expression, @NotNull String type) {
    // With the default needCast this always wraps, so castIfNeeded("x", "int") gives "((int)(x))";
    // a subclass whose needCast returns false gets the expression back unchanged.
    if (needCast(expression)) {
      final String casted = cast(expression, type);
      if (casted != null) {
        return casted;
      }
    }
    else if (expression != null) {
      return expression;
    }

    throw new IllegalStateException();
  }

  public static String cast(final String expression, final String type) {
    // Both the type and the expression get their own parentheses so that the cast applies to the
    // whole expression and the result can be embedded safely: cast("a+b", "long") gives
    // "((long)(a+b))", not a cast of a alone.
    return "((" + type + ")(" + expression + "))";
  }

  @Override
  @NotNull
  public String castIfNeeded(@NotNull LLValue var) {
    // Renders the value through its reference expression and its best-known type, so it is subject
    // to needCast like the string overload.
    String s = castIfNeeded(var.getReferenceExpression(), var.getBestType());
    assert s != null;
    return s;
  }

  @Override
  @NotNull
  public String castIDToNumber(@NotNull String expression, @NotNull String type) {
    // Unlike castIfNeeded this ignores needCast and always casts; createIfNSCollection relies on
    // it to turn respondsToSelector: results into int values the backend can test for truth.
    String s = cast(expression, type);
    assert s != null;
    return s;
  }

  @SuppressWarnings({"WeakerAccess"})
  protected boolean needCast(@NotNull String expression) {
    return true;
  }

  @NotNull
  public ValueRenderer createValueRenderer(@NotNull DebuggerBackendDriver backendDriver, @NotNull final OCPhysicalValue physicalValue)
    throws ExecutionException {
    final OCDebuggerSettings settings = OCDebuggerSettings.getInstance();
    final LLValue var = physicalValue.getVar();

    ValueRenderer renderer = null;

    if (settings.RENDERERS_ENABLED) {
      // Plugins are asked in extension order and the first non-null renderer wins; since every
      // later step runs only while renderer is null, a plugin outranks all built-in renderers.
      for (CustomValueRendererFactory plugin : CustomValueRendererFactory.EP_NAME.getExtensions()) {
        renderer = plugin.createRenderer(this, backendDriver, physicalValue, var);
        if (renderer != null) {
          break;
        }
      }
    }

    // Order matters here: createIfCFType skips CFArrayRef and CFDictionaryRef so they can reach
    // createIfNSCollection, and Class is matched before the Core Data and generic object checks.
    if (settings.RENDERERS_ENABLED && settings.COCOA_RENDERERS_ENABLED) {
      final boolean anID = physicalValue.isOCObject();
      if (renderer == null) {
        renderer = createIfCFType(physicalValue, var);
      }
      if (renderer == null) {
        renderer = createIfNSCollection(backendDriver, physicalValue, var, anID);
      }
      if (renderer == null) {
        renderer = createIfClass(physicalValue, var);
      }
      // Core Data rendering needs its own flag in addition to the Cocoa flags.
      if (settings.CORE_DATA_RENDERERS_ENABLED && renderer == null) {
        renderer = NSManagedObjectValueRenderer.create(physicalValue, backendDriver, this);
      }
      if (renderer == null) {
        renderer = createIfObject(physicalValue, var);
      }
      if (renderer == null) {
        renderer = createIfSelector(physicalValue, var);
      }
    }

    // C arrays and plain pointers are checked even when renderers are disabled in the settings.
    if (renderer == null) {
      renderer = createIfCArray(physicalValue, var);
    }

    // Because this runs before the STL group, a valid pointer is shown as a pointer rather than as
    // the container it points to; the C++ this pointer is excluded so it can fall through to the
    // later checks.
    if (renderer == null && var.isValidPointer() && !physicalValue.isCPPThis()) {
      renderer = new PointerValueRenderer(physicalValue);
    }

    // STL detectors are tried in this order, and the first non-null result stops the chain.
    if (settings.RENDERERS_ENABLED && settings.STL_RENDERERS_ENABLED) {
      if (renderer == null) {
        renderer = createIfStdString(physicalValue, var);
      }
      if (renderer == null) {
        renderer = createIfStdPair(physicalValue, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdVector(physicalValue, var, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdMap(physicalValue, var, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdUnorderedMap(physicalValue, var, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdUnorderedSet(physicalValue, var, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdSet(physicalValue, var, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdList(physicalValue, var, backendDriver);
      }
      if (renderer == null) {
        renderer = createIfStdDeque(physicalValue, var, backendDriver);
      }
    }

    // Structs come after every specialised renderer, and the plain ValueRenderer below guarantees
    // a non-null result.
    if (renderer == null) {
      renderer = createIfStruct(physicalValue);
    }

    if (renderer == null) {
      renderer = new ValueRenderer(physicalValue, this);
    }

    return renderer;
  }

  @Nullable
  protected ValueRenderer createIfStdPair(OCPhysicalValue physicalValue, DebuggerBackendDriver backendDriver) {
    // No pair renderer by default; subclasses may override to supply one.
    return null;
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdUnorderedSet(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    // The STL hooks delegate to each renderer class's own create method and do not use var; they
    // exist so subclasses can override detection per container.
    return StdUnorderedSetValueRenderer.create(physicalValue, backendDriver, this);
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdUnorderedMap(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    return StdUnorderedMapValueRenderer.create(physicalValue, backendDriver, this);
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdDeque(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    return StdDequeValueRenderer.create(physicalValue, backendDriver, this);
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdSet(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    return StdSetValueRenderer.create(physicalValue, backendDriver, this);
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdList(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    return StdListValueRenderer.create(physicalValue, backendDriver, this);
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdMap(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    return StdMapValueRenderer.create(physicalValue, backendDriver, this);
  }

  @SuppressWarnings("unused")
  @Nullable
  protected ValueRenderer createIfStdVector(OCPhysicalValue physicalValue, LLValue var, DebuggerBackendDriver backendDriver) throws ExecutionException {
    return StdVectorValueRenderer.create(physicalValue, backendDriver, this);
  }

  @Nullable
  protected ValueRenderer createIfStdString(OCPhysicalValue physicalValue, @SuppressWarnings("unused") LLValue var) {
    return StdStringValueRenderer.create(physicalValue);
  }

  /**
   * CF types excluded from the generic CF renderer; the array and dictionary types are handled by
   * createIfNSCollection instead.
   */
  private static final String[] cfTypeNames = new String[]{"CFStringRef", "CFArrayRef", "CFDictionaryRef"};

  @Nullable
  protected ValueRenderer createIfCFType(OCPhysicalValue physicalValue, LLValue var) {
    String type = var.getBestType();
    // For example a valid "CFNumberRef" pointer gets a CFTypeValueRenderer, while "CFArrayRef" is
    // in the exclusion list and "CFRange" lacks the "Ref" suffix, so both return null.
    return var.isValidPointer() && type.startsWith("CF") && type.endsWith("Ref") && !ArrayUtil.contains(type, cfTypeNames)
           ? new CFTypeValueRenderer(physicalValue, this)
           : null;
  }

  @Nullable
  protected ValueRenderer createIfClass(OCPhysicalValue physicalValue, LLValue var) {
    // Matches only the exact type name "Class"; the renderer is built with null in place of this
    // factory.
    return var.getBestType().equals("Class")
           ? new ClassValueRenderer(physicalValue, null)
           : null;
  }

  @Nullable
  protected ValueRenderer createIfObject(OCPhysicalValue physicalValue, LLValue var) {
    // Needs both a valid pointer and the value's own judgement that it is an Objective-C object.
    return var.isValidPointer() && physicalValue.isOCObject()
           ? new ObjectValueRenderer(physicalValue, this)
           : null;
  }

  @Nullable
  public ValueRenderer createIfNSCollection(DebuggerBackendDriver backendDriver,
                                            final OCPhysicalValue physicalValue,
                                            LLValue var,
                                            boolean isObjCObject)
    throws ExecutionException {
    final String type = var.getBestType();
    ValueRenderer result = null;
    // Only Objective-C objects and the two CF collection types are probed, and only through a
    // valid pointer.
    if (var.isValidPointer() &&
        (isObjCObject || type.equals("CFArrayRef") || type.equals("CFDictionaryRef"))) {
      // The answer is cached per frame in the type info as a tri-state Boolean, where null means
      // not yet probed.
      OCStackFrame.CachedTypeInfo typeInfo = physicalValue.getFrame().getTypeInfo(type);
      Boolean isCollection = typeInfo.isNSCollection();
      if (isCollection == null) {
        try {
          // With pointer expression p the first query becomes "((int)([((id)(p))
          // respondsToSelector: @selector(count)]))", so the message send is made on an id and its
          // answer is read as an int.
          final String pointer = cast(var.getPointer(), "id");
          final LLValue count = backendDriver.evaluate(
            physicalValue.getThreadId(),
            physicalValue.getFrameNumber(),
            castIDToNumber("[" + pointer + " respondsToSelector: @selector(count)]", "int")
          );
          final LLValue enumerator = backendDriver.evaluate(
            physicalValue.getThreadId(),
            physicalValue.getFrameNumber(),
            castIDToNumber("[" + pointer + " respondsToSelector: @selector(objectEnumerator)]", "int")
          );
          // A type counts as a collection only if it responds to both count and objectEnumerator.
          isCollection = count.isTrue() && enumerator.isTrue();

          // Caching the result means later values of the same type skip both debugger evaluations.
          typeInfo.setNSCollection(isCollection);
        }
        catch (DBCannotEvaluateException ignored) {
          OCDebuggerLog.LOG.debug(ignored);
        }
      }
      // The null check comes first because isCollection is a boxed Boolean and would throw when
      // unboxed while null.
      if (isCollection != null && isCollection) {
        result = new NSCollectionValueRenderer(physicalValue, this);
      }
    }
    return result;
  }

  @Nullable
  protected ValueRenderer createIfSelector(OCPhysicalValue physicalValue, LLValue var) {
    ValueRenderer result = null;
    if (var.isValidPointer()) {
      final String type = var.getBestType();
      // Which type names count as selectors is left to the backend.
      if (backend.isSelectorType(type)) {
        result = new SelectorValueRenderer(physicalValue, this);
      }
    }
    return result;
  }

  @Nullable
  protected ValueRenderer createIfStruct(OCPhysicalValue value) {
    // Any value the physical value reports as a struct gets the struct renderer.
    return value.hasStructType() ? new StructValueRenderer(value, this) : null;
  }

  @Nullable
  protected ValueRenderer createIfCArray(OCPhysicalValue physicalValue, LLValue var) {
    CArrayValueRenderer renderer = null;
    // Only the first match is used, and the lazy ".*?" makes it the first bracket pair, so
    // for "int [3][4]" the size is 3, the outermost dimension.
    final List<String> matches = StringUtil.findMatches(var.getBestType(), Pattern.compile(".*?\\[(\\d+)\\]"));
    // A type like "char [0]" still matches and yields an array renderer of size 0.
    if (matches.size() > 0) {
      try {
        int size = Integer.parseInt(matches.get(0));
        // How the array's display string is shown is decided by the subclass through
        // printArrayDisplayString.
        renderer = new CArrayValueRenderer(physicalValue, size, printArrayDisplayString());
      }
      catch (NumberFormatException ignored) {
        // size does not fit into an int: no array renderer
      }
    }
    return renderer;
  }

  /**
   * Supplied by each subclass and passed to every CArrayValueRenderer this factory creates.
   */
  protected abstract boolean printArrayDisplayString();
}
