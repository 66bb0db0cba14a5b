package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL fragments; every method returns whether its rule matched
 * and takes the nesting depth so recursion_guard_ can refuse to go deeper.
 */
public class OraDdlParsing {

  // column_constraint*
  private static boolean object_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    // Zero or more constraints; this method returns true even when none follow, so the enclosing
    // rule treats the list as optional.
    if (!recursion_guard_(builder_, level_, "object_view_column_alias_definition_1")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the loop
      // reports it and stops. For example, if the offset is 42 both before and after a match, the
      // loop ends at 42.
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "object_view_column_alias_definition_1");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // table_constraint | object_view_column_alias_definition
  static boolean object_view_element(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins, so input that a table constraint
    // accepts is never parsed as a column alias definition.
    if (!recursion_guard_(builder_, level_, "object_view_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = object_view_column_alias_definition(builder_, level_ + 1);
    // On failure the marker rewinds to where this rule started, so a failed alternative never
    // leaves tokens consumed.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // of_type_clause: OF type_reference
  public static boolean of_type_clause(PsiBuilder builder_, int level_) {
    // Cheap lookahead rejects any input not starting with OF before a marker or error section is
    // opened.
    if (!recursion_guard_(builder_, level_, "of_type_clause")) return false;
    if (!nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_OF);
    // Once OF is consumed the rule is committed: a missing type reference becomes an error inside
    // this node rather than a silent non-match.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Rollback happens only when OF itself was absent; after the pin the node is closed even if
    // the type reference failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_ON_TARGET_CLAUSE);
    }
    // Error recording must be exited with the same section name and level it was entered with,
    // after the marker is resolved.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever OF was consumed, so callers do not try other alternatives for a half-matched
    // clause.
    return result_ || pinned_;
  }

  // oid_clause: OBJECT IDENTIFIER IS (SYSTEM GENERATED | PRIMARY KEY)
  static boolean oid_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause")) return false;
    if (!nextTokenIs(builder_, ORA_OBJECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The clause counts as pinned only when consumeTokens reports success for OBJECT IDENTIFIER
    // IS; after that, the choice between SYSTEM GENERATED and PRIMARY KEY only adds errors and
    // never backtracks.
    result_ = consumeTokens(builder_, 1, ORA_OBJECT, ORA_IDENTIFIER, ORA_IS);
    pinned_ = result_; // pin = 1
    result_ = result_ && oid_clause_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SYSTEM GENERATED | PRIMARY KEY
  private static boolean oid_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM GENERATED is tried first; each branch rewinds its own tokens, so a half-matched first
    // branch does not block the second.
    result_ = oid_clause_3_0(builder_, level_ + 1);
    if (!result_) result_ = oid_clause_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM GENERATED
  private static boolean oid_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SYSTEM, ORA_GENERATED);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PRIMARY KEY
  private static boolean oid_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // OIDINDEX [index_reference] '(' (physical_attribute | TABLESPACE tablespace_reference)* ')'
  static boolean oid_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause")) return false;
    // Lookahead on OIDINDEX keeps the rule from opening an error section for unrelated input.
    if (!nextTokenIs(builder_, ORA_OIDINDEX)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_OIDINDEX);
    pinned_ = result_; // pin = 1
    // After the pin, each later step is evaluated before the earlier result is combined, so '(' ,
    // the attribute list and ')' are still matched after an earlier failure and the parser
    // resynchronises at the closing parenthesis.
    result_ = result_ && report_error_(builder_, oid_index_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, oid_index_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [index_reference]
  private static boolean oid_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_1")) return false;
    // The index name is optional; the reference result is ignored and the step always succeeds.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    return true;
  }

  // (physical_attribute | TABLESPACE tablespace_reference)*
  private static boolean oid_index_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      // An empty parenthesised list is accepted because the loop may run zero times.
      if (!oid_index_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "oid_index_clause_3");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // physical_attribute is tried before the TABLESPACE form, so a token both could start is taken
    // by physical_attribute.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = oid_index_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE without a following reference rewinds so the keyword is left for the caller.
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // on_comp_partitioned_table: (store_in_clause)?
  //  '(' partitioned_table_element (index_subpartition_clause)?
  //  (',' partitioned_table_element (index_subpartition_clause)? )* ')'
  static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table")) return false;
    // The store clause is optional, so either STORE or '(' may start this rule; anything else
    // fails before any marker is made.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional store clause always succeeds, so the real requirement is the parenthesised list
    // with at least one element.
    result_ = on_comp_partitioned_table_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4(builder_, level_ + 1);
    // Any failure inside the list rewinds the whole rule, including a store clause that had
    // matched.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (store_in_clause)?
  private static boolean on_comp_partitioned_table_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_0")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (index_subpartition_clause)?
  private static boolean on_comp_partitioned_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_3")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // (',' partitioned_table_element (index_subpartition_clause)? )*
  private static boolean on_comp_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_comp_partitioned_table_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "on_comp_partitioned_table_4");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // ',' partitioned_table_element (index_subpartition_clause)?
  private static boolean on_comp_partitioned_table_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma not followed by a valid element is rewound, leaving the comma unconsumed so the
    // closing ')' check fails instead.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (index_subpartition_clause)?
  private static boolean on_comp_partitioned_table_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0_2")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // store_in_clause
  //  | '(' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //    (',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //     )* ')'
  static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table")) return false;
    // Lookahead accepts either starting token; which alternative applies is decided below.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The store clause is tried first; only if it fails is the parenthesised PARTITION list
    // attempted from the same position.
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = on_hash_partitioned_table_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // '(' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //    (',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //     )* ')'
  private static boolean on_hash_partitioned_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // The first entry needs no comma, while every later entry, parsed by the loop, must start with
    // ',' PARTITION.
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_1_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_4(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [partition_reference]
  private static boolean on_hash_partitioned_table_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_2")) return false;
    // The partition name is optional, so PARTITION may appear with no name.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean on_hash_partitioned_table_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3")) return false;
    // Optional: a failed TABLESPACE part has already rewound itself, so the result can be ignored.
    on_hash_partitioned_table_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean on_hash_partitioned_table_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (key_compression)?
  private static boolean on_hash_partitioned_table_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_4")) return false;
    // Optional key compression; this step succeeds whether or not it matched.
    key_compression(builder_, level_ + 1);
    return true;
  }

  // (',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //     )*
  private static boolean on_hash_partitioned_table_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      // Each repetition consumes at least ',' PARTITION when it succeeds, so the empty-iteration
      // guard only stops the loop and is not expected to report.
      if (!on_hash_partitioned_table_1_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "on_hash_partitioned_table_1_5");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // ',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  private static boolean on_hash_partitioned_table_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_1_5_0_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5_0_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [partition_reference]
  private static boolean on_hash_partitioned_table_1_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_2")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean on_hash_partitioned_table_1_5_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_3")) return false;
    on_hash_partitioned_table_1_5_0_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean on_hash_partitioned_table_1_5_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (key_compression)?
  private static boolean on_hash_partitioned_table_1_5_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  // on_list_partitioned_table: '(' partitioned_table_element(',' partitioned_table_element)* ')'
  static boolean on_list_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table")) return false;
    // Unlike the composite and hash forms, a list-partitioned target has no store clause, so only
    // '(' can start it.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one element is required; "()" fails and rewinds.
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partitioned_table_element)*
  private static boolean on_list_partitioned_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_2")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_list_partitioned_table_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "on_list_partitioned_table_2");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

}
