/*
 * Declares token-type constants for twenty pseudocolumn and special-value words, each fetched from
 * SqlTokenRegistry by its text. From them it derives a string array of their upper-cased names.
 * The array lives in the nested COLUMN class, so it is built only when COLUMN is first
 * initialized, and it stays fixed after that.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PairProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public interface OraclePseudocolumnKeywords {
  SqlTokenType ORA_BINARY_DOUBLE_INFINITY = SqlTokenRegistry.getType("BINARY_DOUBLE_INFINITY");
  SqlTokenType ORA_BINARY_DOUBLE_NAN = SqlTokenRegistry.getType("BINARY_DOUBLE_NAN");
  SqlTokenType ORA_BINARY_FLOAT_INFINITY = SqlTokenRegistry.getType("BINARY_FLOAT_INFINITY");
  SqlTokenType ORA_BINARY_FLOAT_NAN = SqlTokenRegistry.getType("BINARY_FLOAT_NAN");
  SqlTokenType ORA_COLUMN_VALUE = SqlTokenRegistry.getType("COLUMN_VALUE");
  SqlTokenType ORA_CONNECT_BY_ISCYCLE = SqlTokenRegistry.getType("CONNECT_BY_ISCYCLE");
  SqlTokenType ORA_CONNECT_BY_ISLEAF = SqlTokenRegistry.getType("CONNECT_BY_ISLEAF");
  SqlTokenType ORA_LEVEL = SqlTokenRegistry.getType("LEVEL");
  SqlTokenType ORA_OBJECT_ID = SqlTokenRegistry.getType("OBJECT_ID");
  SqlTokenType ORA_OBJECT_VALUE = SqlTokenRegistry.getType("OBJECT_VALUE");
  /**
   * The constant is ORA_ORA_ROWSCN because the keyword text itself already begins with ORA_.
   */
  SqlTokenType ORA_ORA_ROWSCN = SqlTokenRegistry.getType("ORA_ROWSCN");
  SqlTokenType ORA_ROWID = SqlTokenRegistry.getType("ROWID");
  SqlTokenType ORA_ROWNUM = SqlTokenRegistry.getType("ROWNUM");
  SqlTokenType ORA_VERSIONS_STARTTIME = SqlTokenRegistry.getType("VERSIONS_STARTTIME");
  SqlTokenType ORA_VERSIONS_STARTSCN = SqlTokenRegistry.getType("VERSIONS_STARTSCN");
  SqlTokenType ORA_VERSIONS_ENDTIME = SqlTokenRegistry.getType("VERSIONS_ENDTIME");
  SqlTokenType ORA_VERSIONS_ENDSCN = SqlTokenRegistry.getType("VERSIONS_ENDSCN");
  SqlTokenType ORA_VERSIONS_XID = SqlTokenRegistry.getType("VERSIONS_XID");
  SqlTokenType ORA_VERSIONS_OPERATION = SqlTokenRegistry.getType("VERSIONS_OPERATION");
  SqlTokenType ORA_XMLDATA = SqlTokenRegistry.getType("XMLDATA");

  class COLUMN {
    static final String[] NAMES;

    // collects the upper-cased names of all pseudocolumn tokens declared above
    static {
      // The capacity of 20 equals the number of constants declared above; adding more constants
      // only makes the list grow past it.
      List<String> list = new ArrayList<String>(20);
      SqlDialectImplUtil.processStaticFields(OraclePseudocolumnKeywords.class, new PairProcessor<Field, Object>() {
        @Override
        public boolean process(Field field, Object t) {
          // The Field argument is ignored, and each value's toString result is upper-cased. A null
          // value would throw at this point. The callback always returns true and never asks to
          // stop.
          list.add(t.toString().toUpperCase());
          return true;
        }
      });
      NAMES = ArrayUtil.toStringArray(list);
    }
  }
}
