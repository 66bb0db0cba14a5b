package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL: tables, table properties, partitioning and tablespaces.
 * Each rule takes the builder and a nesting level, passes level_ + 1 to sub-rules, and returns
 * whether it matched; a rule that fails without pinning rolls its marker back so the caller can
 * try another alternative from the same position.
 */
public class OraDdlParsing {
  /* ********************************************************** */
  // LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // Stops the descent once the nesting level is too deep, so malformed input cannot exhaust the
    // stack.
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Cheap rejection before a marker is created; the rule cannot match unless it starts with a
    // left parenthesis.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once the opening parenthesis is consumed the rule is committed: later failures are reported
    // as errors instead of rolling back, and the rule still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // Because pinned_ is tested before result_, the remaining elements and the closing parenthesis
    // are still parsed after the first element fails, so one bad element does not hide errors in
    // the rest of the list.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Rollback happens only when nothing was pinned; a pinned partial parse keeps its consumed
    // tokens.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The final result comes from the error section, which can change what the rule reports.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True on a pinned failure, so enclosing alternatives do not retry this input.
    return result_ || pinned_;
  }

  // (COMMA table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Records the position so the loop can tell whether an iteration consumed anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing would repeat forever; the guard reports it
      // and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a match, so this rule never fails past the recursion guard.
    return true;
  }

  // COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma: a comma followed by a bad element still counts as a match, the comma is
    // kept, and the loop goes on to the next comma.
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_index_column_list (bitmap_index_table_expression | index_properties?)
  static boolean table_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OraGeneratedParser.table_index_column_list(builder_, level_ + 1);
    // Pinned once the column list parses, so a bad tail is reported here rather than handed to
    // another alternative.
    pinned_ = result_;
    result_ = result_ && table_index_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // bitmap_index_table_expression | index_properties?
  private static boolean table_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = bitmap_index_table_expression(builder_, level_ + 1);
    // The second branch is optional and always succeeds, so the column list alone is a complete
    // clause.
    if (!result_) result_ = table_index_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // index_properties?
  private static boolean table_index_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1_1")) return false;
    index_properties(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // range_partitions | hash_partitions | list_partitions | reference_partitioning | composite_range_partitions | composite_hash_partitions | composite_list_partitions | system_partitioning
  static boolean table_partitioning_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitioning_clause")) return false;
    // Every alternative begins with PARTITION, so other input is rejected here without trying
    // eight sub-rules.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins; a rule that matches a prefix of
    // a later one shadows it, so keep the order when adding alternatives.
    result_ = range_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = list_partitions(builder_, level_ + 1);
    if (!result_) result_ = reference_partitioning(builder_, level_ + 1);
    if (!result_) result_ = composite_range_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_list_partitions(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // column_property
  //                 | table_partitioning_clause
  //                 | CACHE
  //                 | NOCACHE
  //                 | RESULT_CACHE LEFT_PAREN MODE (DEFAULT|FORCE) RIGHT_PAREN
  //                 | parallel_clause
  //                 | ROWDEPENDENCIES
  //                 | NOROWDEPENDENCIES
  //                 | MONITORING
  //                 | NOMONITORING
  //                 | enable_disable (ROW MOVEMENT | enable_disable_clause_tail)
  //                 | flashback_archive_clause
  //                 | AS query_expression
  static boolean table_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // First successful alternative wins; the column properties are tried before any table-level
    // option.
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    // All-or-nothing: any missing token rolls the whole clause back, and the remaining
    // alternatives are tried from RESULT_CACHE.
    if (!result_) result_ = table_property_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_MONITORING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMONITORING);
    // Only an ENABLE or DISABLE followed by ROW MOVEMENT or a recognised tail matches; a bare
    // ENABLE or DISABLE rolls back.
    if (!result_) result_ = table_property_10(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.flashback_archive_clause(builder_, level_ + 1);
    // Tried last, so a leading AS is only read as a query once every other property has failed.
    if (!result_) result_ = table_property_12(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESULT_CACHE LEFT_PAREN MODE (DEFAULT|FORCE) RIGHT_PAREN
  private static boolean table_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RESULT_CACHE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_MODE);
    result_ = result_ && table_property_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT|FORCE
  private static boolean table_property_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable (ROW MOVEMENT | enable_disable_clause_tail)
  private static boolean table_property_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && table_property_10_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW MOVEMENT | enable_disable_clause_tail
  private static boolean table_property_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_property_10_1_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.enable_disable_clause_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW MOVEMENT
  private static boolean table_property_10_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The 0 means no pin: both tokens must be present or nothing is consumed.
    result_ = consumeTokens(builder_, 0, ORA_ROW, ORA_MOVEMENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS query_expression
  private static boolean table_property_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // EXTENT MANAGEMENT LOCAL | datafile_spec_clause |
  //                         SYSAUX datafile_spec_clause | default_tablespace | default_temp_tablespace | undo_tablespace
  static boolean tablespace_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTENT MANAGEMENT LOCAL needs all three tokens; a partial match rolls back to the next
    // alternative.
    result_ = tablespace_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = datafile_spec_clause(builder_, level_ + 1);
    // SYSAUX must be followed by a datafile spec, otherwise SYSAUX is not consumed.
    if (!result_) result_ = tablespace_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = default_tablespace(builder_, level_ + 1);
    if (!result_) result_ = default_temp_tablespace(builder_, level_ + 1);
    if (!result_) result_ = undo_tablespace(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTENT MANAGEMENT LOCAL
  private static boolean tablespace_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYSAUX datafile_spec_clause
  private static boolean tablespace_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYSAUX);
    result_ = result_ && datafile_spec_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // TABLESPACE GROUP (tablespace_group_name | string)
  static boolean tablespace_group_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_group_clause")) return false;
    // The clause cannot match unless it starts with TABLESPACE, so other input is rejected before
    // a marker is created.
    if (!nextTokenIs(builder_, ORA_TABLESPACE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the unpinned sequences, the 1 here gives a pin position for the sequence, and its
    // outcome becomes pinned_ for the rule.
    result_ = consumeTokens(builder_, 1, ORA_TABLESPACE, ORA_GROUP);
    pinned_ = result_;
    // The group may be named by an identifier or a string literal; the identifier is tried first.
    result_ = result_ && tablespace_group_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // tablespace_group_name | string
  private static boolean tablespace_group_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_group_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = tablespace_group_name(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier
  static boolean tablespace_group_name(PsiBuilder builder_, int level_) {
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // MINIMUM EXTENT size_with_measure
  //                           | BLOCKSIZE NUMBER ( "K" )?
  //                           | logging_clause
  //                           | FORCE LOGGING
  //                           | ENCRYPTION (encryption_spec )?
  //                           | DEFAULT table_compression? storage_clause
  //                           | ONLINE
  //                           | OFFLINE
  //                           | extent_management_clause
  //                           | segment_management_clause
  //                           | flashback_mode_clause
  static boolean tablespace_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // First successful alternative wins; FORCE LOGGING is tried only after logging_clause fails at
    // that position.
    result_ = tablespace_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_3(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_4(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_5(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_6(builder_, level_ + 1);
    if (!result_) result_ = extent_management_clause(builder_, level_ + 1);
    if (!result_) result_ = segment_management_clause(builder_, level_ + 1);
    if (!result_) result_ = flashback_mode_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MINIMUM EXTENT size_with_measure
  private static boolean tablespace_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MINIMUM, ORA_EXTENT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BLOCKSIZE NUMBER ( "K" )?
  private static boolean tablespace_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BLOCKSIZE);
    // A block size needs a number after BLOCKSIZE; without one the keyword is not consumed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && tablespace_option_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( "K" )?
  private static boolean tablespace_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_1_2")) return false;
    // The optional K suffix is matched by its text, not by a keyword type; its absence is not an
    // error.
    consumeToken(builder_, "K");
    return true;
  }

  // FORCE LOGGING
  private static boolean tablespace_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPTION (encryption_spec )?
  private static boolean tablespace_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPTION);
    // ENCRYPTION alone is a full match, since the specification is optional.
    result_ = result_ && tablespace_option_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (encryption_spec )?
  private static boolean tablespace_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_4_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // DEFAULT table_compression? storage_clause
  private static boolean tablespace_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && tablespace_option_5_1(builder_, level_ + 1);
    // DEFAULT must be followed by a storage clause, with an optional compression clause between;
    // otherwise DEFAULT is rolled back for the later alternatives.
    result_ = result_ && storage_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_compression?
  private static boolean tablespace_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_5_1")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // ONLINE
  //                           | OFFLINE
  private static boolean tablespace_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = consumeToken(builder_, ORA_OFFLINE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
