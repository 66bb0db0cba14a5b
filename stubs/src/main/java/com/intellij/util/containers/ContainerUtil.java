package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.Processor;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** Stand-in for com.intellij.util.containers.ContainerUtil: only what this project calls, see stubs/README.md. */
public class ContainerUtil {
  @SafeVarargs public static <T> List<T> list(T... items) { return java.util.Arrays.asList(items); }
  public static <K, V> java.util.HashMap<K, V> newHashMap() { return new java.util.HashMap<K, V>(); }
  @SafeVarargs public static <T> java.util.HashSet<T> newHashSet(T... elements) { return new java.util.HashSet<T>(java.util.Arrays.asList(elements)); }
  /** The first element that is an instance of the class, or null. */
  public static <T, U extends T> U findInstance(T[] array, Class<U> aClass) {
    if (array == null) return null;
    for (T t : array) if (aClass.isInstance(t)) return aClass.cast(t);
    return null;
  }
  public static <T, U extends T> U findInstance(Iterable<? extends T> iterable, Class<U> aClass) {
    for (T t : iterable) if (aClass.isInstance(t)) return aClass.cast(t);
    return null;
  }
  /** Adds the element unless it is null. */
  public static <T> void addIfNotNull(Collection<? super T> result, T element) { if (element != null) result.add(element); }
  public static <T> void addIfNotNull(T element, Collection<? super T> result) { if (element != null) result.add(element); }
  /**
   * Adds nothing to the set in this stub, unlike IntelliJ's addAll, which puts every given element
   * into the collection.
   */
  public static void addAll(Set p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17, String p18, String p19) { }
  public static <T> java.util.ArrayList<T> newArrayList() { return new java.util.ArrayList<T>(); }
  public static <T> List<T> emptyList() { return java.util.Collections.emptyList(); }
  public static <T> void quickSort(java.util.List<T> list, java.util.Comparator<? super T> comparator) { list.sort(comparator); }
  public static <T> T getFirstItem(Collection<T> items, T defaultResult) {
    return items == null || items.isEmpty() ? defaultResult : items.iterator().next();
  }
  public static <T> T getFirstItem(Collection<T> items) { return getFirstItem(items, null); }
  public static <T> T find(Iterable<? extends T> iterable, Condition<? super T> condition) {
    for (T t : iterable) if (condition.value(t)) return t;
    return null;
  }
  public static <T> T find(T[] array, Condition<? super T> condition) {
    for (T t : array) if (condition.value(t)) return t;
    return null;
  }
  public static <T> T find(Iterable<? extends T> iterable, T equalTo) {
    for (T t : iterable) if (equalTo == null ? t == null : equalTo.equals(t)) return t;
    return null;
  }
  public static <T> List<T> createMaybeSingletonList(T element) {
    return element == null ? java.util.Collections.<T>emptyList() : java.util.Collections.singletonList(element);
  }
  @SafeVarargs
  /** A set of items that cannot be changed. */
  public static <T> Set<T> immutableSet(T... items) { return java.util.Collections.unmodifiableSet(new java.util.HashSet<T>(java.util.Arrays.asList(items))); }
  public static <T> Set<T> set(T... items) { return new java.util.HashSet<T>(java.util.Arrays.asList(items)); }
  /** The elements of the first collection not in the second. */
  public static <T> Collection<T> subtract(Collection<T> from, Collection<T> what) {
    java.util.Set<T> set = new java.util.LinkedHashSet<T>(from);
    set.removeAll(what);
    return set;
  }
  /** Groups the elements by the key the convertor gives them. */
  public static <T, K> java.util.Map<K, Set<T>> classify(java.util.Iterator<T> iterator, Convertor<T, K> keyConvertor) {
    java.util.Map<K, Set<T>> result = new java.util.LinkedHashMap<K, Set<T>>();
    while (iterator.hasNext()) {
      T t = iterator.next();
      K key = keyConvertor.convert(t);
      Set<T> set = result.get(key);
      if (set == null) result.put(key, set = new java.util.LinkedHashSet<T>());
      set.add(t);
    }
    return result;
  }
  /** Gives each element (of an iterable or an array) to the processor; false as soon as the processor stops. */
  @SuppressWarnings("unchecked")
  public static boolean process(Object elements, Processor processor) {
    if (elements instanceof Object[]) elements = java.util.Arrays.asList((Object[])elements);
    if (elements instanceof Iterable) for (Object e : (Iterable<?>)elements) if (!processor.process(e)) return false;
    return true;
  }
  /**
   * Always false in this stub, unlike IntelliJ, which gives true when every element meets the
   * condition, an empty list included.
   */
  public static boolean and(List p0, Condition p1) { return false; }
  /** Adds the elements (an array or an iterable) to the collection. */
  @SuppressWarnings("unchecked")
  public static void addAll(Object collection, Object elements) {
    if (!(collection instanceof java.util.Collection)) return;
    if (elements instanceof Object[]) java.util.Collections.addAll((java.util.Collection<Object>)collection, (Object[])elements);
    else if (elements instanceof Iterable) for (Object e : (Iterable<?>)elements) ((java.util.Collection<Object>)collection).add(e);
  }
  /** The elements of the collection mapped one by one, without repeats. */
  public static <T, V> Set<V> map2Set(Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapper) {
    Set<V> result = new java.util.HashSet<>();
    for (T t : collection) result.add(mapper.fun(t));
    return result;
  }
  /** Drops the later repeats of elements, keeping the first of each. */
  public static <T> void removeDuplicates(Collection<T> collection) {
    Set<T> seen = new java.util.HashSet<>();
    collection.removeIf(t -> !seen.add(t));
  }
  /** The elements of the array mapped one by one. */
  public static <T, V> List<V> map(T[] array, com.intellij.util.Function<? super T, ? extends V> mapper) {
    List<V> result = new java.util.ArrayList<>(array.length);
    for (T t : array) result.add(mapper.fun(t));
    return result;
  }
  /** The elements of the collection mapped one by one. */
  public static <T, V> List<V> map(Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapper) {
    List<V> result = new java.util.ArrayList<>(collection.size());
    for (T t : collection) result.add(mapper.fun(t));
    return result;
  }
  /** The elements of array mapped one by one, in an array of emptyArray's type. */
  public static <T, V> V[] map(T[] array, com.intellij.util.Function<? super T, ? extends V> mapper, V[] emptyArray) {
    List<V> result = new java.util.ArrayList<>(array.length);
    for (T t : array) result.add(mapper.fun(t));
    return result.toArray(emptyArray);
  }

  /** The elements of the collection that are instances of the class, in order. */
  public static <T, V> List<V> findAll(Collection<? extends T> collection, Class<V> instanceOf) {
    List<V> result = new java.util.ArrayList<V>();
    for (T t : collection) {
      if (instanceOf.isInstance(t)) result.add(instanceOf.cast(t));
    }
    return result;
  }

  /** The elements of the array that are instances of the class, in order. */
  public static <T, V> List<V> findAll(T[] array, Class<V> instanceOf) {
    return findAll(java.util.Arrays.asList(array), instanceOf);
  }

  /** The elements of the collection that satisfy the condition, in order. */
  public static <T> List<T> findAll(Collection<? extends T> collection, Condition<? super T> condition) {
    List<T> result = new java.util.ArrayList<T>();
    for (T t : collection) {
      if (condition.value(t)) result.add(t);
    }
    return result;
  }

  /** The elements of the array that satisfy the condition, in order. */
  public static <T> List<T> findAll(T[] array, Condition<? super T> condition) {
    return findAll(java.util.Arrays.asList(array), condition);
  }
  public static <T> List<T> concat(List<? extends T> list1, List<? extends T> list2) { List<T> result = new java.util.ArrayList<T>(list1); result.addAll(list2); return result; }
  @SafeVarargs public static <T> List<T> concat(List<? extends T>... lists) { List<T> result = new java.util.ArrayList<T>(); for (List<? extends T> list : lists) result.addAll(list); return result; }
  public static <T, V> List<V> concat(Iterable<? extends T> list, com.intellij.util.Function<T, Collection<? extends V>> fun) { List<V> result = new java.util.ArrayList<V>(); for (T t : list) result.addAll(fun.fun(t)); return result; }
  public static <T, V> List<V> map2List(T[] array, com.intellij.util.Function<? super T, ? extends V> mapper) { return map2List(java.util.Arrays.asList(array), mapper); }
  public static <T, V> List<V> map2List(Collection<? extends T> collection, com.intellij.util.Function<? super T, ? extends V> mapper) { List<V> result = new java.util.ArrayList<V>(collection.size()); for (T t : collection) result.add(mapper.fun(t)); return result; }
  public static <T, V> V[] map2Array(Collection<? extends T> collection, V[] to, com.intellij.util.Function<T, V> mapper) { List<V> result = new java.util.ArrayList<V>(collection.size()); for (T t : collection) result.add(mapper.fun(t)); return result.toArray(to); }
  public static <T, V> List<V> mapNotNull(java.util.Collection<? extends T> collection, com.intellij.util.Function<T, V> mapper) { List<V> result = new java.util.ArrayList<V>(); for (T t : collection) { V v = mapper.fun(t); if (v != null) result.add(v); } return result; }
  public static <T, V> List<V> mapNotNull(T[] array, com.intellij.util.Function<T, V> mapper) { List<V> result = new java.util.ArrayList<V>(); for (T t : array) { V v = mapper.fun(t); if (v != null) result.add(v); } return result; }
  public static <T, V> V[] map2Array(Collection<? extends T> collection, Class<? super V> aClass, com.intellij.util.Function<T, V> mapper) {
    V[] to = (V[])java.lang.reflect.Array.newInstance(aClass, collection.size());
    int i = 0;
    for (T t : collection) to[i++] = mapper.fun(t);
    return to;
  }
  /** A builder of a map that cannot be changed once built. */
  public static <K, V> ImmutableMapBuilder<K, V> immutableMapBuilder() { return new ImmutableMapBuilder<K, V>(); }

  public static final class ImmutableMapBuilder<K, V> {
    private final java.util.Map<K, V> myMap = new java.util.HashMap<K, V>();

    public ImmutableMapBuilder<K, V> put(K key, V value) {
      myMap.put(key, value);
      return this;
    }

    public java.util.Map<K, V> build() { return java.util.Collections.unmodifiableMap(myMap); }
  }
}
