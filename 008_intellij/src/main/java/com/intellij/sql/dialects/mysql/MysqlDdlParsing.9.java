package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {
  // ON SLAVE
  private static boolean enable_disable_event_clause_1_1_0(PsiBuilder builder_, int level_) {
    // Every rule starts with the depth guard, and level_ grows by one per nested call. A refused
    // depth makes the rule fail without consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens match or neither does: a lone ON is rewound so other rules can use it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_SLAVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STORAGE? ENGINE eq_opt identifier
  public static boolean engine_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option")) return false;
    // This is a look-ahead on ENGINE or STORAGE before a marker is opened; the early return also
    // depends on replaceVariants returning true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ENGINE) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STORAGE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<engine option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<engine option>");
    result_ = engine_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // The node is completed only when all three parts matched. STORAGE ENGINE without an
    // identifier rewinds to before STORAGE.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_ENGINE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The error section is closed on both paths, and its return value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // STORAGE? ENGINE
  private static boolean engine_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = engine_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STORAGE?
  private static boolean engine_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0")) return false;
    // The token's result is ignored because an absent STORAGE is a valid empty match.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  /* ********************************************************** */
  // '=' ?
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "eq_opt")) return false;
    // A missing '=' still succeeds, so "ENGINE x" and "ENGINE = x" both parse.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    return true;
  }

  /* ********************************************************** */
  // ON UPDATE CURRENT_TIMESTAMP
  static boolean extra_timestamp_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option")) return false;
    // This look-ahead on ON skips opening a marker when the rule cannot start.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_UPDATE, MysqlTypes.MYSQL_CURRENT_TIMESTAMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // index_reference
  public static boolean fk_index_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_index_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<fk index name>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (result_) {
      // The node is typed MYSQL_INDEX_DEFINITION, while its content is parsed as
      // SQL_INDEX_REFERENCE.
      marker_.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY fk_index_name? index_column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule can only start with CONSTRAINT or FOREIGN. The early return also needs
    // replaceVariants to return true; otherwise parsing goes on and fails along the normal path.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FOREIGN) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_KEY);
    // Once the constraint name and FOREIGN KEY have matched, the rule is pinned. From here on,
    // failures are reported as errors rather than undoing the parse, so the caller never
    // backtracks past FOREIGN KEY.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_3(builder_, level_ + 1));
    // The sub-parse comes before '&& result_' so it still runs after an earlier part failed. This
    // keeps the column list and REFERENCES clause in the tree for error recovery, and swapping the
    // operands would silently skip them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but incomplete definition still
    // becomes a MYSQL_FOREIGN_KEY_DEFINITION node, so the partial text stays in the tree.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned input counts as success for the caller even when a later part failed.
    return result_ || pinned_;
  }

  // fk_index_name ?
  private static boolean foreign_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_3")) return false;
    // The result is ignored: a missing index name is allowed and consumes nothing.
    fk_index_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_index_column_list match_type_clause? (action_rule_option action_rule_option?)?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REQUIRE-style pin: after REFERENCES, the clause is kept even if the table column list is
    // malformed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REFERENCES);
    pinned_ = result_; // pin = 1
    // This uses the same recovery chain as the foreign key rule: after REFERENCES, each later part
    // is still attempted when an earlier one failed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop, not done: the clause adds no node of its own, and its children attach to the
      // enclosing node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The optional MATCH part never fails the clause; a miss consumes nothing.
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This allows one or two action_rule_option entries, and any third is left to the caller. If
    // the first one fails, nothing is consumed.
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    // The optional second rule contributes nothing to the result.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // NATIONAL? type_element_national
  static boolean general_type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_type_element_char_0(builder_, level_ + 1);
    result_ = result_ && type_element_national(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NATIONAL?
  private static boolean general_type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NATIONAL);
    return true;
  }

  /* ********************************************************** */
  // privilege_list grant_target_clause TO user_specification_list
  //  grant_ssl_option_clause? grant_with_clause?
  static boolean grant_general_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant")) return false;
    boolean result_ = false;
    // All or nothing: any missing part rewinds to the start so the caller can try another GRANT
    // form. No node is created here.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_4(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // grant_ssl_option_clause?
  private static boolean grant_general_variant_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_4")) return false;
    grant_ssl_option_clause(builder_, level_ + 1);
    return true;
  }

  // grant_with_clause?
  private static boolean grant_general_variant_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_5")) return false;
    grant_with_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GRANT OPTION
  //  | MAX_QUERIES_PER_HOUR number
  //  | MAX_UPDATES_PER_HOUR number
  //  | MAX_CONNECTIONS_PER_HOUR number
  //  | MAX_USER_CONNECTIONS number
  public static boolean grant_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<grant option>");
    // Alternatives are tried in order and the first match wins. Each alternative restores the
    // position when it fails, so MAX_QUERIES_PER_HOUR without a number lets the next alternative
    // start from the same token.
    result_ = grant_option_0(builder_, level_ + 1);
    if (!result_) result_ = grant_option_1(builder_, level_ + 1);
    if (!result_) result_ = grant_option_2(builder_, level_ + 1);
    if (!result_) result_ = grant_option_3(builder_, level_ + 1);
    if (!result_) result_ = grant_option_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_GRANT_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // GRANT OPTION
  private static boolean grant_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    // GRANT without OPTION is rewound so a later alternative sees GRANT again.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_QUERIES_PER_HOUR number
  private static boolean grant_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_QUERIES_PER_HOUR);
    // parseNumber must follow directly, and the whole alternative fails if it is absent.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_UPDATES_PER_HOUR number
  private static boolean grant_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_UPDATES_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_CONNECTIONS_PER_HOUR number
  private static boolean grant_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_CONNECTIONS_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_USER_CONNECTIONS number
  private static boolean grant_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_USER_CONNECTIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PROXY ON user_specification TO user_specification_list
  //   WITH GRANT OPTION
  static boolean grant_proxy_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_proxy_variant")) return false;
    // Only input starting with PROXY is considered, so other GRANT forms are rejected without
    // opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PROXY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_PROXY, MysqlTypes.MYSQL_ON);
    result_ = result_ && user_specification(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // In this form WITH GRANT OPTION is required, not optional.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REQUIRE (NONE | ssl_option ( AND? ssl_option )*)
  public static boolean grant_ssl_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause")) return false;
    // This look-ahead on REQUIRE makes the whole clause a cheap no-op when absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REQUIRE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REQUIRE);
    pinned_ = result_; // pin = 1
    // A missing NONE or option list after REQUIRE does not undo REQUIRE. The clause node is still
    // completed below and the method returns true.
    result_ = result_ && grant_ssl_option_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_GRANT_SSL_OPTION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | ssl_option ( AND? ssl_option )*
  private static boolean grant_ssl_option_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE is tried first. Otherwise at least one ssl_option is required, so REQUIRE followed by
    // nothing fails this part.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NONE);
    if (!result_) result_ = grant_ssl_option_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ssl_option ( AND? ssl_option )*
  private static boolean grant_ssl_option_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ssl_option(builder_, level_ + 1);
    result_ = result_ && grant_ssl_option_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( AND? ssl_option )*
  private static boolean grant_ssl_option_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1")) return false;
    // Zero iterations are accepted. An iteration that succeeds without moving the offset would
    // loop forever, so the guard is called and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (grant_ssl_option_clause_1_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_ssl_option_clause_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // AND? ssl_option
  private static boolean grant_ssl_option_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND between options is optional, so both "option option" and "option AND option" match. A
    // trailing AND with no option after it is rewound.
    result_ = grant_ssl_option_clause_1_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && ssl_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AND?
  private static boolean grant_ssl_option_clause_1_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AND);
    return true;
  }

}
