/*
 * Names the attr.type values a key may carry, and maps a name back to its type, with UNTYPED for
 * none.
 */
package graphml.io;

/** The type of the values of a GraphML key (its attr.type). */
public class ValueType {
  /**
   * Its null name makes KeyDefinition.writeKey leave out attr.type.
   */
  public static final ValueType UNTYPED = new ValueType(null);
  public static final ValueType STRING = new ValueType("string");
  public static final ValueType INT = new ValueType("int");
  public static final ValueType DOUBLE = new ValueType("double");
  public static final ValueType FLOAT = new ValueType("float");
  public static final ValueType BOOLEAN = new ValueType("boolean");
  public static final ValueType LONG = new ValueType("long");
  /**
   * UNTYPED is left out of this array, so forName never calls equals on a null name.
   */
  private static final ValueType[] ALL = {STRING, INT, DOUBLE, FLOAT, BOOLEAN, LONG};

  private final String myName;

  private ValueType(String name) { myName = name; }

  public String getName() { return myName; }

  /** The type of the name; UNTYPED for an unknown name or null. */
  public static ValueType forName(String name) {
    for (ValueType type : ALL) {
      if (type.myName.equals(name)) return type;
    }
    return UNTYPED;
  }

  /**
   * String.valueOf makes UNTYPED print as null instead of throwing.
   */
  public String toString() { return String.valueOf(myName); }
}
