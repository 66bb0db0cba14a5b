package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;

public class OraDdlParsing {
  private static boolean lob_parameter_0(PsiBuilder builder_, int level_) {
    // Matches ENABLE or DISABLE followed by STORAGE IN ROW. enable_disable must succeed first, and
    // on any later miss the marker rewinds so no tokens stay consumed.
    if (!recursion_guard_(builder_, level_, "lob_parameter_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORAGE, ORA_IN, ORA_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_1(PsiBuilder builder_, int level_) {
    // CHUNK must be followed by a number. A bare CHUNK rewinds to before the keyword, leaving it
    // for other alternatives.
    if (!recursion_guard_(builder_, level_, "lob_parameter_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHUNK);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_2(PsiBuilder builder_, int level_) {
    // Same shape as lob_parameter_1, with PCTVERSION as the keyword.
    if (!recursion_guard_(builder_, level_, "lob_parameter_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTVERSION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_3(PsiBuilder builder_, int level_) {
    // Same shape as lob_parameter_1, with FREEPOOLS as the keyword.
    if (!recursion_guard_(builder_, level_, "lob_parameter_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FREEPOOLS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_7(PsiBuilder builder_, int level_) {
    // Either ENCRYPT with an optional spec, or DECRYPT alone. ENCRYPT is tried first.
    if (!recursion_guard_(builder_, level_, "lob_parameter_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_7_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_DECRYPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && lob_parameter_7_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0_1")) return false;
    // The spec is optional, so its result is ignored and ENCRYPT standing alone still succeeds.
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  private static boolean lob_parameter_8(PsiBuilder builder_, int level_) {
    // A caching option followed by an optional logging clause. Only the caching option can make
    // this fail.
    if (!recursion_guard_(builder_, level_, "lob_parameter_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_8_0(builder_, level_ + 1);
    result_ = result_ && lob_parameter_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CACHE READS must be tried before bare CACHE. For input "CACHE READS", the bare CACHE branch
    // would succeed on one token and leave READS unmatched for the caller.
    result_ = lob_parameter_8_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must match. CACHE followed by anything else rewinds here, so the next branch can
    // take CACHE alone.
    result_ = consumeTokens(builder_, 0, ORA_CACHE, ORA_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_1")) return false;
    // The logging clause is optional, so its result is ignored.
    logging_clause(builder_, level_ + 1);
    return true;
  }

  // PARTITION identifier (lob_storage_clause | varray_col_properties)*
  //   ['(' SUBPARTITION subpartition_ref (lob_partitioning_storage | varray_col_properties)* ')']
  public static boolean lob_partition_definition(PsiBuilder builder_, int level_) {
    // The ORA_PARTITION_DEFINITION node is closed only when the whole definition parses; otherwise
    // everything back to PARTITION is rewound.
    if (!recursion_guard_(builder_, level_, "lob_partition_definition")) return false;
    // Fails without consuming or marking when the next token is not PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ((lob_storage_clause | varray_col_properties))*
  private static boolean lob_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (lob_partition_definition_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An alternative that succeeds without advancing would repeat forever. The guard records it
      // and the loop stops. Zero matches still count as success.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_partition_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // lob_storage_clause | varray_col_properties
  private static boolean lob_partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ['(' 'SUBPARTITION' subpartition_ref (lob_partitioning_storage | varray_col_properties)* ')']
  private static boolean lob_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3")) return false;
    // The subpartition group is optional, so a failed or absent group does not fail the partition
    // definition.
    lob_partition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' 'SUBPARTITION' subpartition_ref (lob_partitioning_storage | varray_col_properties)* ')'
  private static boolean lob_partition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If any part is missing, such as the closing paren, the whole group rewinds to before '('.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (lob_partitioning_storage | varray_col_properties)*
  private static boolean lob_partition_definition_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (lob_partition_definition_3_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an iteration that consumed nothing, as in lob_partition_definition_2.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_partition_definition_3_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // lob_partitioning_storage | varray_col_properties
  private static boolean lob_partition_definition_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOB '(' column_short_reference ')' STORE AS (BASICFILE | SECUREFILE)?
  //   [identifier [lob_partitioning_storage_tablespace_clause] | lob_partitioning_storage_tablespace_clause]
  static boolean lob_partitioning_storage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage")) return false;
    // Fails without consuming or marking unless the next token is LOB.
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOB);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // STORE AS must directly follow the closed column reference, or the whole clause rewinds.
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    result_ = result_ && lob_partitioning_storage_6(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BASICFILE | SECUREFILE)?
  private static boolean lob_partitioning_storage_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_6")) return false;
    lob_partitioning_storage_6_0(builder_, level_ + 1);
    return true;
  }

  // BASICFILE | SECUREFILE
  private static boolean lob_partitioning_storage_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [identifier [lob_partitioning_storage_tablespace_clause] | lob_partitioning_storage_tablespace_clause]
  private static boolean lob_partitioning_storage_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7")) return false;
    lob_partitioning_storage_7_0(builder_, level_ + 1);
    return true;
  }

  // identifier [lob_partitioning_storage_tablespace_clause] | lob_partitioning_storage_tablespace_clause
  private static boolean lob_partitioning_storage_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The identifier branch is tried first and may carry its own tablespace clause. Without an
    // identifier, the tablespace clause is tried alone.
    result_ = lob_partitioning_storage_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier [lob_partitioning_storage_tablespace_clause]
  private static boolean lob_partitioning_storage_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [lob_partitioning_storage_tablespace_clause]
  private static boolean lob_partitioning_storage_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0_1")) return false;
    lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    return true;
  }

  // '(' TABLESPACE tablespace_reference ')'
  static boolean lob_partitioning_storage_tablespace_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_tablespace_clause")) return false;
    // Fails without consuming or marking unless the next token is '('.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once '(' is consumed, the rule is pinned. Later misses are reported as errors instead of
    // rewinding, and the rule still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_TABLESPACE));
    // pinned_ is tested first and result_ last, so the reference is still parsed after a missing
    // TABLESPACE and recovery can continue past the gap.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Rewind only when the opening paren itself failed. After the pin, partial input is kept.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(reservedKeywordCondition | table_property) identifier
  static boolean lob_seg_name(PsiBuilder builder_, int level_) {
    // An identifier counts as a segment name only when it cannot start a reserved keyword
    // condition or a table property. A following table property is left for its own rule.
    if (!recursion_guard_(builder_, level_, "lob_seg_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_seg_name_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !lob_seg_name_0_0
  private static boolean lob_seg_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0")) return false;
    // Negative lookahead: the result is the inverse of lob_seg_name_0_0, and the marker is always
    // rewound, so nothing is consumed either way.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !lob_seg_name_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | table_property
  private static boolean lob_seg_name_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = table_property(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LOB' column_list_as_ref_list STORE AS (lob_storage_clause_4_0)*
  static boolean lob_storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause")) return false;
    // Fails without consuming or marking unless the next token is LOB.
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LOB);
    // Pinned on LOB. After that, the rule returns true even if the column list or STORE AS is
    // missing, with errors reported in place.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so STORE AS is still attempted after a bad column
    // list.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_STORE, ORA_AS)) && result_;
    // The options after STORE AS may all be absent, since the loop succeeds on zero matches.
    result_ = pinned_ && lob_storage_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (lob_storage_clause_4_0)*
  private static boolean lob_storage_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (lob_storage_clause_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an iteration that consumed nothing, as in lob_partition_definition_2.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_storage_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SECUREFILE | BASICFILE | lob_storage_clause_4_0_2 | lob_seg_name
  private static boolean lob_storage_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The fixed keywords and lob_storage_clause_4_0_2 are tried before lob_seg_name, which takes
    // any identifier its lookahead does not exclude.
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) result_ = lob_storage_clause_4_0_2(builder_, level_ + 1);
    if (!result_) result_ = lob_seg_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
