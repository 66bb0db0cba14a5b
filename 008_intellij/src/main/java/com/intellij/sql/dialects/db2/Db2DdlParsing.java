// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.db2;

/** Written from its callers in this project: only the members that they use. */
public class Db2DdlParsing {
  public static <R> R base_extended_opt() { return null; }
  public static <R> R immediate_deferred() { return null; }
  public static <R> R connection_attribute() { return null; }
  public static <R> R work_class_definition() { return null; }
  public static <R> R workload_option() { return null; }
  public static <R> R wrapper_option_name() { return null; }
  public static <R> R or_replace() { return null; }
  public static <R> R type_element() { return null; }
  public static <R> R for_bit_data() { return null; }
  public static <R> R type_element_built_in() { return null; }
}
