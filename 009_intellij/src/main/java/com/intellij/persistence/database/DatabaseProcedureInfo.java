/*
 * Describes a stored routine by name, optional package and remarks, and lists one Prototype per
 * overload. Each prototype pairs an optional return type with its parameter list. SimplePrototype
 * is a ready-made value holder whose type parameters let callers keep their concrete typed-element
 * and parameter types.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A stored procedure or function, with one prototype per overload. */
public interface DatabaseProcedureInfo extends DatabaseElementInfo {
  /** The package (module) that holds the procedure, or null. */
  @Nullable
  String getPackage();

  String getRemarks();

  List<? extends Prototype> getPrototypes();

  /** One signature: the return value (null for a procedure) and the parameters. */
  interface Prototype {
    @Nullable
    DatabaseTypedElementInfo getReturnType();

    List<? extends DatabaseParameterInfo> getParameters();
  }

  /** A prototype that holds its return type and parameters as they are given. */
  class SimplePrototype<R extends DatabaseTypedElementInfo, P extends DatabaseParameterInfo> implements Prototype {
    public final R returnType;
    public final List<P> parameters;

    public SimplePrototype(@Nullable R returnType, List<P> parameters) {
      this.returnType = returnType;
      this.parameters = parameters;
    }

    /**
     * A static factory, so callers get R and P inferred instead of spelling them out.
     */
    public static <R extends DatabaseTypedElementInfo, P extends DatabaseParameterInfo> SimplePrototype<R, P> create(@Nullable R returnType, List<P> parameters) {
      return new SimplePrototype<R, P>(returnType, parameters);
    }

    @Override
    public R getReturnType() {
      return returnType;
    }

    @Override
    public List<P> getParameters() {
      return parameters;
    }
  }
}
