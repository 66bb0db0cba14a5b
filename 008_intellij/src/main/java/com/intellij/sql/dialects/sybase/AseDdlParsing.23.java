package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parses the ASE DDL rules for REVOKE, role options, role lists, round-robin partitions, schema
 * elements and securables. Each rule method returns true on a match. A rule that fails without a
 * pin rolls back to its start marker, so a caller can try its next alternative from the same
 * token.
 */
public class AseDdlParsing {
  // PRIVILEGES?
  private static boolean revoke_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so the guard sees how deep the current chain of rules
    // is.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1")) return false;
    // Optional keyword: the result of consumeToken is ignored, so the method succeeds whether or
    // not PRIVILEGES is present.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // securable?
  private static boolean revoke_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_2")) return false;
    securable(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // (permission_list securable with_predicates_clause? revoke_from_clause CASCADE?)
  private static boolean revoke_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = permission_list(builder_, level_ + 1);
    // The pin is taken only from the first element. From here on the marker is dropped instead of
    // rolled back, even if the rest is broken.
    pinned_ = result_;
    // For the second element pinned_ equals result_, so result_ && is the same test as pinned_ &&.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so this element is still parsed after an earlier
    // element failed. It is skipped only when nothing was pinned.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_. Its failure reaches
    // exitErrorRecordingSection only through result_.
    result_ = pinned_ && revoke_statement_2_1_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete branch still returns true, so the caller does not try another
    // alternative.
    return result_ || pinned_;
  }

  // with_predicates_clause?
  private static boolean revoke_statement_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_2")) return false;
    with_predicates_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // (command_list revoke_from_clause)
  private static boolean revoke_statement_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command_list(builder_, level_ + 1);
    pinned_ = result_;
    // Plain result_ && means revoke_from_clause is parsed only after command_list matched. It is
    // not wrapped in report_error_.
    result_ = result_ && revoke_from_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ROLE role_ref_list FROM role_ref_list)
  private static boolean revoke_statement_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ROLE alone pins this branch. A later missing FROM or role list is reported, not rolled back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PASSWD '\'password\' | PASSWD EXPIRATION days | MIN PASSWD LENGTH min-length | MAX FAILED_LOGINS max-attempts
  static boolean role_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = role_option_0(builder_, level_ + 1);
    if (!result_) result_ = role_option_1(builder_, level_ + 1);
    if (!result_) result_ = role_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWD '\'password\' | PASSWD EXPIRATION days
  private static boolean role_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && role_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '\'password\' | EXPIRATION days
  private static boolean role_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The string form is tried before EXPIRATION. PASSWD followed by neither fails, and
    // role_option_0 rolls back the PASSWD too.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = role_option_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXPIRATION days
  private static boolean role_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPIRATION);
    // EXPIRATION without a number fails this alternative and restores the position before
    // EXPIRATION.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MIN PASSWD LENGTH min-length
  private static boolean role_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin position 0, all three keywords must match in sequence. For example, MIN PASSWD
    // without LENGTH fails and rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX FAILED_LOGINS max-attempts
  private static boolean role_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    // A number is required after MAX FAILED_LOGINS. Otherwise the whole option rolls back.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // role_ref (COMMA role_ref)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first role reference pins the list. A trailing part that fails is reported, and the
    // references already parsed are kept.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA role_ref)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    // The start offset is recorded so that an iteration that succeeds without consuming input can
    // be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but did not advance would loop forever. The guard reports it and
      // the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "role_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true unless the recursion guard
    // fails.
    return true;
  }

  // COMMA role_ref
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A COMMA pins the item. A comma with no following role reference is kept and returned as
    // true, so the loop continues to the next offset check.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // id with_compression_clause? on_segment_clause?
  public static boolean roundrobin_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label names this rule in error messages. The rule has no pin, so any missing part rolls
    // the whole definition back.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<roundrobin partition definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_2(builder_, level_ + 1);
    if (result_) {
      // The ASE_PARTITION_DEFINITION node is only created on a full match. On failure nothing is
      // left in the tree.
      marker_.done(AseTypes.ASE_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_compression_clause?
  private static boolean roundrobin_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_1")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean roundrobin_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_2")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LPAREN roundrobin_partition_definition (COMMA roundrobin_partition_definition)* RPAREN
  static boolean roundrobin_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list")) return false;
    // This is a cheap look-ahead. If the next token is not '(', the method returns without
    // creating a marker or an error section.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_;
    // After '(' is consumed, a missing first definition or comma list is reported, and the parser
    // still looks for ')'.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_definition(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_list_2(builder_, level_ + 1)) && result_;
    // A missing ')' leaves result_ false, but the pinned list is still kept and returned as true.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA roundrobin_partition_definition)*
  private static boolean roundrobin_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!roundrobin_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "roundrobin_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && roundrobin_partition_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ROUNDROBIN ((number on_segment_list_clause? | roundrobin_partition_list))
  static boolean roundrobin_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause")) return false;
    // ROUNDROBIN must be the next token. Once it is consumed, the clause is pinned.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ROUNDROBIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROUNDROBIN);
    pinned_ = result_;
    result_ = result_ && roundrobin_partitions_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (number on_segment_list_clause? | roundrobin_partition_list)
  private static boolean roundrobin_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count form is tried first. It fails at once on '(', and then the parenthesised list is
    // tried from the same position.
    result_ = roundrobin_partitions_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = roundrobin_partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number with no segment clause is still a full match, because the segment part is optional.
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && roundrobin_partitions_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_1")) return false;
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | grant_statement | revoke_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first statement that matches wins, so the order of these calls sets the priority when
    // statement prefixes overlap.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // securable_alt_clause | securable_clause
  static boolean securable(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable")) return false;
    // Only '(' or ON can start either form. Any other token fails fast, without a marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column-list form is tried first. If it fails without a pin, it rolls back, and
    // securable_clause starts from the same token.
    result_ = securable_alt_clause(builder_, level_ + 1);
    if (!result_) result_ = securable_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list ON table_ref
  public static boolean securable_alt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_alt_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A parsed column list pins this form. A later missing ON or table reference is reported
    // instead of falling back to securable_clause.
    result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The ASE_TABLE_COLUMN_LIST node is also created for a pinned but incomplete match, so
      // partial input still gets its node.
      marker_.done(AseTypes.ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
