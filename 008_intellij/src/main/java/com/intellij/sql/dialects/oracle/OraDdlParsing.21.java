package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Oracle DDL grammar rules.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {

  // parameter_list?
  private static boolean function_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_2")) return false;
    // The parameter list is optional, so its result is ignored and this rule never fails after the
    // guard.
    OraPlParsing.parameter_list(builder_, level_+1);
    return true;
  }

  /**
   * function_spec_return_clause ::= RETURN ((data_type (is_as call_spec)?) | sqlj_object_type_sig)
   */
  public static boolean function_spec_return_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause")) return false;
    // This is a cheap check on the next token before a marker and error section are opened;
    // without RETURN the rule fails having touched nothing.
    if (!nextTokenIs(builder_, ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RETURN);
    // Pinned at the first token: once RETURN is consumed, the clause counts as matched even if the
    // type part fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && function_spec_return_clause_1(builder_, level_ + 1);
    // Rollback happens only when RETURN itself was not consumed. After that, a broken tail still
    // yields an ORA_RETURNS_CLAUSE node and the caller does not backtrack.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_RETURNS_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true whenever RETURN was consumed, so callers cannot tell a full return clause
    // from a partial one by the result alone.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (data_type (is_as call_spec)?) | sqlj_object_type_sig
  private static boolean function_spec_return_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_spec_return_clause_1_0(builder_, level_ + 1);
    // sqlj_object_type_sig is tried only when data_type fails, because the optional "is_as
    // call_spec" tail below can never make the first branch fail.
    if (!result_) result_ = sqlj_object_type_sig(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // data_type (is_as call_spec)?
  private static boolean function_spec_return_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    // function_spec_return_clause_1_0_1 always returns true after the guard, so this sequence
    // fails only when data_type fails.
    result_ = result_ && function_spec_return_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (is_as call_spec)?
  private static boolean function_spec_return_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1")) return false;
    // An incomplete "is_as call_spec" is rolled back by its own marker, leaving the tokens after
    // the data type untouched.
    function_spec_return_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // is_as call_spec
  private static boolean function_spec_return_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_GLOBAL ORA_PARTITION ORA_BY ((ORA_RANGE ...) | (ORA_HASH ...))
  static boolean global_partitioned_index(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index")) return false;
    if (!nextTokenIs(builder_, ORA_GLOBAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must match in order; a lone GLOBAL or "GLOBAL PARTITION" is rolled back
    // and the rule fails.
    result_ = consumeTokens(builder_, 0, ORA_GLOBAL, ORA_PARTITION, ORA_BY);
    result_ = result_ && global_partitioned_index_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (ORA_RANGE ...) | (ORA_HASH ...)
  private static boolean global_partitioned_index_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RANGE and HASH start the two alternatives, so at most one can consume input here.
    result_ = global_partitioned_index_3_0(builder_, level_ + 1);
    if (!result_) result_ = global_partitioned_index_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_RANGE  column_list_as_ref_list ORA_LEFT_PAREN index_partition_definition ORA_RIGHT_PAREN
  private static boolean global_partitioned_index_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && index_partition_definition(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_HASH column_list_as_ref_list (individual_hash_partitions | hash_partitions_by_quantity)
  private static boolean global_partitioned_index_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && global_partitioned_index_3_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean global_partitioned_index_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Individual partitions are tried before the count form; hash_partitions_by_quantity starts
    // with PARTITIONS.
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_PARTITION ORA_BY ORA_HASH column_list_as_ref_list (individual_hash_partitions | hash_partitions_by_quantity)
  static boolean hash_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions")) return false;
    // This fails fast without a marker when the next token is not PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && hash_partitions_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean hash_partitions_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_PARTITIONS <<parseNumber>> store_in_clause? (key_compression | table_compression)? ('OVERFLOW' store_in_clause)?
  static boolean hash_partitions_by_quantity(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITIONS);
    // A count is required right after PARTITIONS, as in "PARTITIONS 4"; without it the whole rule
    // rolls back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The three trailing parts are optional and always return true after the guard, so only
    // PARTITIONS or the number can make this rule fail. When present, they must come in this
    // order: store clause, then compression, then OVERFLOW.
    result_ = result_ && hash_partitions_by_quantity_2(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_3(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // store_in_clause?
  private static boolean hash_partitions_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_2")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (key_compression | table_compression)?
  private static boolean hash_partitions_by_quantity_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3")) return false;
    hash_partitions_by_quantity_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // key_compression | table_compression
  private static boolean hash_partitions_by_quantity_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = key_compression(builder_, level_ + 1);
    // key_compression is tried before table_compression, so input both could take is parsed as key
    // compression.
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('OVERFLOW' store_in_clause)?
  private static boolean hash_partitions_by_quantity_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4")) return false;
    hash_partitions_by_quantity_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'OVERFLOW' store_in_clause
  private static boolean hash_partitions_by_quantity_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If OVERFLOW is not followed by a store_in_clause, this sequence is rolled back and OVERFLOW
    // is left unconsumed for the caller.
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && store_in_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('ANCILLARY' 'TO' ...) | context_clause?
  public static boolean implementation_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<implementation clause>");
    // The ANCILLARY form must be tried first: implementation_clause_1 never fails after the guard,
    // so putting it first would make the ANCILLARY branch unreachable.
    result_ = implementation_clause_0(builder_, level_ + 1);
    if (!result_) result_ = implementation_clause_1(builder_, level_ + 1);
    // Because the second branch always succeeds, this rule produces an ORA_IMPLEMENTATION_CLAUSE
    // node even when neither form is present. In that case the node may be empty.
    if (result_) {
      marker_.done(ORA_IMPLEMENTATION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // The rule is not pinned, so false is passed as the pinned flag.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // 'ANCILLARY' 'TO' operator_reference '(' type_element_list ')' (',' operator_reference '(' type_element_list ')')*
  private static boolean implementation_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ANCILLARY, ORA_TO);
    // The name after "ANCILLARY TO" is built as an SQL_OPERATOR_REFERENCE, and the same applies to
    // each repeated item below.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && implementation_clause_0_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (',' operator_reference '(' type_element_list ')')*
  private static boolean implementation_clause_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_0_6")) return false;
    // This records the offset so an iteration that succeeds without consuming input stops the loop
    // instead of spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (implementation_clause_0_6_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // The guard is called with the offset where no progress was made before breaking out; the
        // zero-or-more rule still returns true.
        empty_element_parsed_guard_(builder_, offset_, "implementation_clause_0_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ',' operator_reference '(' type_element_list ')'
  private static boolean implementation_clause_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_0_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // context_clause?
  private static boolean implementation_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_1")) return false;
    context_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // physical_attribute | logging_clause | 'ONLINE' | ('COMPUTE' 'STATISTICS') | 'TABLESPACE' ('DEFAULT' | tablespace_name) |
  //        key_compression | ('SORT' | 'NOSORT') | 'REVERSE' | 'VISIBLE' | 'INVISIBLE' |
  //        parallel_clause
  static boolean index_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each call parses exactly one attribute, and the first alternative that matches wins, so the
    // order of these checks decides how ambiguous input is read.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // ONLINE, REVERSE, VISIBLE and INVISIBLE are single keywords consumed directly, with no
    // sub-rule or marker of their own.
    if (!result_) result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = index_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_4(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REVERSE);
    if (!result_) result_ = consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'COMPUTE' 'STATISTICS'
  private static boolean index_attribute_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COMPUTE must be followed by STATISTICS; COMPUTE alone fails this alternative and is left
    // unconsumed.
    result_ = consumeTokens(builder_, 0, ORA_COMPUTE, ORA_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'TABLESPACE' ('DEFAULT' | tablespace_name)
  private static boolean index_attribute_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && index_attribute_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'DEFAULT' | tablespace_name
  private static boolean index_attribute_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is checked before the tablespace reference, so "TABLESPACE DEFAULT" never reaches
    // parseReference.
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('SORT' | 'NOSORT')
  private static boolean index_attribute_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SORT);
    if (!result_) result_ = consumeToken(builder_, ORA_NOSORT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !index_from_alias_condition_0
  static boolean index_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The negation is taken inside a "_SECTION_NOT_" section that is opened before the inner rule
    // runs and closed right after it, with pinned always false.
    result_ = !index_from_alias_condition_0(builder_, level_ + 1);
    // This is a pure lookahead: the marker is always rolled back, so no tokens are consumed
    // whether the check passes or fails. The result is true only when index_from_alias_condition_0
    // does not match at this position.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

}
