package com.intellij.psi.search.searches;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.util.Processor;
import com.intellij.util.Query;
import com.intellij.util.QueryExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for com.intellij.psi.search.searches.ExtensibleQueryFactory: a search whose executors are the extensions of
 * the point named namespace + "." + the factory's class name with a small first letter.
 */
public class ExtensibleQueryFactory<T0, T1> {
  private final String myEpNamespace;

  protected ExtensibleQueryFactory() {
    this("com.intellij");
  }

  protected ExtensibleQueryFactory(String epNamespace) {
    myEpNamespace = epNamespace;
  }

  /** The name of the extension point the executors are registered under. */
  public String getExtensionPointName() {
    final String name = getClass().getSimpleName();
    return myEpNamespace + "." + (name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1));
  }

  /** The executors: the extensions of the point, then those added in code. */
  @SuppressWarnings("unchecked")
  public List<QueryExecutor<T0, T1>> getExecutors() {
    final List<QueryExecutor<T0, T1>> result = new ArrayList<QueryExecutor<T0, T1>>();
    for (Object executor : Extensions.<Object>getExtensions(getExtensionPointName())) {
      if (executor instanceof QueryExecutor) result.add((QueryExecutor<T0, T1>)executor);
    }
    result.addAll(myExecutors);
    return result;
  }

  private final List<QueryExecutor<T0, T1>> myExecutors = new ArrayList<QueryExecutor<T0, T1>>();


  /** Runs every executor now and gives what they found, in order. */
  public Query<T0> createQuery(T1 parameters) {
    // Collects every result before returning, where IntelliJ's query runs the executors only when
    // it is iterated.
    final List<T0> results = new ArrayList<T0>();
    for (QueryExecutor<T0, T1> executor : getExecutors()) {
      if (!executor.execute(parameters, new Processor<T0>() {
        public boolean process(T0 t) {
          results.add(t);
          return true;
        }
      })) break;
    }
    return new Query<T0>(results);
  }

  /** As createQuery, each result once. */
  public Query<T0> createUniqueResultsQuery(T1 parameters) {
    final Set<T0> unique = new LinkedHashSet<T0>(createQuery(parameters).findAll());
    return new Query<T0>(unique);
  }
}
