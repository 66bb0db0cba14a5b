/*
 * Helpers for renderers of libstdc++ containers: they find the internal subobject a container is
 * built on and parse its template arguments. getBaseValueOfType takes a first child that is a
 * base-class subobject. getImplValueOfType walks the struct variable's children through _M_t to
 * _M_impl. Each returns null when the shape does not match. The parse helpers turn the found
 * subobject's type into key and value type strings, using the PSI context of the value's frame.
 */
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.ValueCaster;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class STLContainerValueRenderer extends EnumerableCollectionValueRenderer {
  /**
   * Message for the DBCannotCollectVariablesException that the deque and list renderers throw when
   * no matching base subobject is found.
   */
  protected static final String ERROR_DISPLAYING_CONTENTS = "Error displaying contents";

  public STLContainerValueRenderer(OCPhysicalValue ocPhysicalValue, ValueCaster caster) {
    super(ocPhysicalValue, caster);
  }

  @Override
  protected String getCountDisplayString(int count) {
    return "size=" + count;
  }

  @Nullable
  protected static LLValue getBaseValueOfType(final OCPhysicalValue value, DebuggerBackendDriver driver, String prefix) throws ExecutionException {
    // A match needs a struct value whose first child is a base subobject with a name that starts
    // with prefix; e.g. a child named "std::_Deque_base<int, std::allocator<int> >" matches prefix
    // "std::_Deque_base".
    if (value.hasStructType()) {
      LLValue base = getFirstChildIfTypeMatches(value.getVar(), driver);
      if (base != null && base.getName().startsWith(prefix)) return base;
    }
    return null;
  }

  @Nullable
  private static LLValue getFirstChildIfTypeMatches(final LLValue llValue, DebuggerBackendDriver driver) throws ExecutionException {
    List<LLValue> children;
    try {
      children = driver.getVariableChildren(llValue);
      if (children.isEmpty()) return null;
      LLValue first = children.get(0);
      // A base-class subobject is recognised by its name being equal to its demangled type; an
      // ordinary member fails this test and yields null.
      if (!demangledType(first.getBestType()).equals(first.getName())) return null;
      return first;
    }
    catch (DBCannotCollectVariablesException e) {
      return null;
    }
  }

  @Nullable
  protected static LLValue getImplValueOfType(final OCPhysicalValue value, DebuggerBackendDriver driver, String prefix) throws ExecutionException {
    if (value.hasStructType()) {
      try {
        // Each step of the _M_t then _M_impl walk must succeed, and the prefix is checked against
        // the demangled type of _M_impl, not its name.
        final LLValue _M_t = findChildByName(value.getVar(), driver, "_M_t");
        if (_M_t == null) {
          return null;
        }
        final LLValue _M_impl = findChildByName(_M_t, driver, "_M_impl");
        return _M_impl != null && demangledType(_M_impl).startsWith(prefix) ? _M_impl : null;
      }
      catch (DBCannotCollectVariablesException ignored) {
      }
    }
    return null;
  }

  @Nullable
  private static LLValue findChildByName(LLValue llValue, DebuggerBackendDriver driver, String name) throws ExecutionException, DBCannotCollectVariablesException {
    final List<LLValue> children = driver.getVariableChildren(llValue);
    // Only a node with exactly one child can match; with two or more children null is returned
    // even if one has the wanted name.
    if (children.size() == 1) {
      LLValue child = children.get(0);
      if (child.getName().equals(name)) {
        return child;
      }
    }
    return null;
  }

  protected Pair<String, String> parseMapValueType(LLValue llValue, PsiElement context) throws DBCannotEvaluateException {
    final List<String> types = myValue.getTypesHelper().parseTemplateArgsInDebugContext(demangledType(llValue), context);
    // Arguments <A, B, ...> give the pair (A, B); fewer than two fail with
    // DBCannotEvaluateException.
    if (types.size() < 2) throw new DBCannotEvaluateException(cantParseType(demangledType(llValue)));
    return new Pair<>(types.get(0), types.get(1));
  }

  @Nullable
  protected Pair<String, String> parseKeyValueTypesFromTemplateType(OCPhysicalValue value, LLValue _M_impl) throws ExecutionException {
    try {
      PsiElement context = value.getFrame().getContext();
      // Without a PSI context the arguments can't be parsed, so null is returned; a parse failure
      // also becomes null.
      if (context == null) {
        return null;
      }
      return parseMapValueType(_M_impl, context);
    } catch (DBCannotEvaluateException e) {
      return null;
    }
  }

  @Nullable
  protected Pair<String, String> parseKeyValueTypesFromRbTreeType(OCPhysicalValue value, DebuggerBackendDriver driver) throws ExecutionException {
    final LLValue _M_impl = getImplValueOfType(value, driver, "std::_Rb_tree");
    return _M_impl != null ? parseKeyValueTypesFromTemplateType(value, _M_impl) : null;
  }

  protected static class HashtableParams {
    private LLValue hashtable;
    private boolean caching;
    private String key;
    private String value;

    public HashtableParams(@NotNull LLValue hashtable, @NotNull String key, @NotNull String value, boolean caching) {
      this.hashtable = hashtable;
      this.caching = caching;
      this.key = key;
      this.value = value;
    }

    public LLValue getHashtable() {
      return hashtable;
    }

    public boolean isCaching() {
      return caching;
    }

    public String getKey() {
      return key;
    }

    public String getValue() {
      return value;
    }

    public boolean isSet() {
      // True when the key and value type strings are identical.
      return this.key.equals(this.value);
    }
  }

  @Nullable
  protected static HashtableParams parseHashtableType(final OCPhysicalValue value, DebuggerBackendDriver driver) throws ExecutionException {
    final LLValue llValue = getBaseValueOfType(value, driver, "std::tr1::_Hashtable");
    if (llValue != null) {
      PsiElement context = value.getFrame().getContext();
      if (context == null) {
        return null;
      }
      // Parses the raw type from getType, not the demangled one used elsewhere here. Only exactly
      // 12 template arguments are accepted: arguments 0 and 1 become key and value, and argument 9
      // compared to the literal "true" becomes the caching flag.
      final List<String> types = value.getTypesHelper().parseTemplateArgsInDebugContext(llValue.getType(), context);
      if (types.size() == 12) {
        return new HashtableParams(llValue, types.get(0), types.get(1), types.get(9).equals("true"));
      }
    }
    return null;
  }
}
