package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Oracle DDL grammar rules for a PsiBuilder parser. Each method reports whether its rule matched
 * at the current token. level_ is the nesting depth passed to the recursion guard and goes up by
 * one for each nested rule. A rule that fails rolls back to its marker, so the caller can try
 * another alternative from the same position.
 */
@SuppressWarnings({"unused"})
public class OraDdlParsing {

  // ,partitioned_table_element
 private static boolean on_list_partitioned_table_2_0(PsiBuilder builder_, int level_) {
   // If the recursion guard refuses, the rule counts as not matched and nothing is consumed.
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_list_partitioned_table_2_0")) return false;
   boolean result_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
   result_ = result_ && partitioned_table_element(builder_, level_ + 1);
   // On failure, rollbackTo restores the tokens consumed so far. On success, drop keeps them
   // without wrapping them in a node of their own.
   if (!result_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   return result_;
 }

  /*
  *  ( partitioned_table_element (, partitioned_table_element)* )
  */
  static boolean on_range_partitioned_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_range_partitioned_table")) return false;
    // Cheap pre-check so that no marker is created when the input cannot start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    // Always succeeds, so zero extra elements is fine. For "(PARTITION a, PARTITION b)" it takes
    // ", PARTITION b".
    result_ = result_ && on_range_partitioned_table_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (,partitioned_table_element)*
  private static boolean on_range_partitioned_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_range_partitioned_table_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (on_range_partitioned_table_2_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration that succeeded without moving the offset would repeat forever. The loop
        // stops here and reports it through the empty-element guard.
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "on_range_partitioned_table_2");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ,partitioned_table_element
 private static boolean on_range_partitioned_table_2_0(PsiBuilder builder_, int level_) {
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_range_partitioned_table_2_0")) return false;
   boolean result_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
   result_ = result_ && partitioned_table_element(builder_, level_ + 1);
   if (!result_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   return result_;
 }

  /*
  * BINDING
  * (INTEGER,VARCHAR(15)) RETURN VARCHAR(40) USING F_BINDBURP
  */
  static boolean operator_binding(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_binding")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    result_ = result_ && type_element_opt_length(builder_, level_ + 1);
    // Always true, so a missing implementation clause goes straight on to the USING clause.
    result_ = result_ && operator_binding_5(builder_, level_ + 1);
    result_ = result_ && using_function_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // implementation_clause?
  private static boolean operator_binding_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_binding_5")) return false;
    // The result is ignored on purpose: absent means skipped, not failed.
    implementation_clause(builder_, level_ + 1);
    return true;
  }

  // operator_prototype (,operator_prototype)*
 static boolean operator_prototype_list(PsiBuilder builder_, int level_) {
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_list")) return false;
   boolean result_ = false;
   boolean pinned_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
   result_ = OraDdl2Parsing.operator_prototype(builder_, level_ + 1);
   pinned_ = result_;
   result_ = result_ && operator_prototype_list_1(builder_, level_ + 1);
   // Rolls back only when nothing was pinned. A pinned partial match keeps its tokens so the parse
   // can go on past it.
   if (!result_ && !pinned_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
   return result_ || pinned_;
 }

  // (,operator_prototype)*
  private static boolean operator_prototype_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (operator_prototype_list_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "operator_prototype_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ,operator_prototype
 private static boolean operator_prototype_list_1_0(PsiBuilder builder_, int level_) {
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_list_1_0")) return false;
   boolean result_ = false;
   boolean pinned_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
   result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
   pinned_ = result_;
   result_ = result_ && OraDdl2Parsing.operator_prototype(builder_, level_ + 1);
   if (!result_ && !pinned_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
   return result_ || pinned_;
 }

  // [ OR (REPLACE | UPDATE) ]
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace")) return false;
    or_replace_0(builder_, level_ + 1);
    return true;
  }

  // OR (REPLACE | UPDATE)
  private static boolean or_replace_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "OR" alone is not enough. If neither REPLACE nor UPDATE follows, OR is rolled back and left
    // for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && or_replace_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // REPLACE | UPDATE
  private static boolean or_replace_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REPLACE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Alternatives are tried in order and the first match wins. Each failed attempt is rolled back
  // before the next one starts.
  static boolean out_of_line_ref_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "out_of_line_ref_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = scope_for_clause(builder_, level_ + 1);
    if (!result_) result_ = ref_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = ref_foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
      Oracle: PARALLEL
          [ NOPARALLEL | PARALLEL [ integer ] ]
  */
  static boolean parallel_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // The clause must start with NOPARALLEL or PARALLEL. Anything else fails at once without a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NOPARALLEL)
            && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARALLEL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOPARALLEL);
    if (!result_) result_ = parallel_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PARALLEL [ integer ]
  private static boolean parallel_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARALLEL);
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // integer
  private static boolean parallel_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // The number's result is discarded, so both "PARALLEL" and "PARALLEL 4" match.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /*
            PARAMETERS ( string )
  */
  static boolean parameters_with_string(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parameters_with_string")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARAMETERS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARAMETERS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Needs exactly one string literal between the parentheses.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  * PARTITION partition
  * [ PARAMETERS ( string ) ]
  */
  static boolean partition_with_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_with_parameters")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    // Unlike partitioned_table_element, this rule needs the partition name.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && partition_with_parameters_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // parameters_with_string?
  private static boolean partition_with_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_with_parameters_2")) return false;
    // Optional: the result is ignored, so a bare "PARTITION p" matches.
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  /*
  * partitioned table element:
  * PARTITION [ partition ] ( segment_attribute_clause | key_compression )* [ UNUSABLE ]
  * */
  static boolean partitioned_table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && partitioned_table_element_1(builder_, level_ + 1);
    result_ = result_ && partitioned_table_element_2(builder_, level_ + 1);
    result_ = result_ && partitioned_table_element_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [ partition ]
  private static boolean partitioned_table_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_1")) return false;
    // Optional name: a missing reference does not fail the element.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // ( segment attribute clause | key_compression )*
  private static boolean partitioned_table_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (partitioned_table_element_2_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partitioned_table_element_2");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // segment attribute clause | key_compression
  private static boolean partitioned_table_element_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The segment attributes are tried before key_compression. The first one that matches is taken
    // for each repetition.
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [ UNUSABLE ]
  private static boolean partitioned_table_element_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_3")) return false;
    // Consumes UNUSABLE only if it is present. The rule succeeds either way.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  /*
      partitioning_storage_option+
  */
  static boolean partitioning_storage_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partitioning_storage_option(builder_, level_ + 1);
    // The offset is taken after the first option, so the progress check compares only the repeated
    // ones.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!partitioning_storage_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partitioning_storage_clause");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tableSpace_clause | overflow | table compression | key_compression | lob partitioning | (VARRAY varray_item STORE AS ... LOB lob_segname)
  static boolean partitioning_storage_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partitioning_storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tableSpace_clause
  private static boolean partitioning_storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE must be followed by a tablespace reference, or the keyword is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // overflow [ tableSpace_clause ]
  private static boolean partitioning_storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OVERFLOW on its own matches, because the tablespace after it is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    result_ = result_ && partitioning_storage_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [ tableSpace_clause ]
  private static boolean partitioning_storage_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1")) return false;
    // The optional tablespace result is ignored, so the rule always succeeds.
    partitioning_storage_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  // tableSpace_clause
  private static boolean partitioning_storage_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // VARRAY varray_item STORE AS [ ... ] LOB lob_segname
  private static boolean partitioning_storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Needs STORE followed directly by AS.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_STORE, OraTypes.ORA_AS);
    result_ = result_ && partitioning_storage_option_5_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    // The LOB segment name is required. Without it the whole VARRAY option is rolled back to
    // before VARRAY.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // optional part between STORE AS and LOB
  private static boolean partitioning_storage_option_5_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4")) return false;
    // The middle part is optional: its result is ignored and this always returns true.
    partitioning_storage_option_5_4_0(builder_, level_ + 1);
    return true;
  }

}
