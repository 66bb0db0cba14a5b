package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class HsqlDdlParsing {

  /* ********************************************************** */
  // time_field length_definition? (TO (time_field | SECOND) length_definition?)?
  private static boolean interval_qualifier_1(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule when nesting gets too deep, rather than recursing
    // further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This sequence is not pinned, so a failing time_field rolls the whole qualifier back. The two
    // optional tails always succeed.
    result_ = time_field(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean interval_qualifier_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_1")) return false;
    // The result is ignored, so a missing length never fails the qualifier.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (TO (time_field | SECOND) length_definition?)?
  private static boolean interval_qualifier_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2")) return false;
    interval_qualifier_1_2_0(builder_, level_ + 1);
    return true;
  }

  // TO (time_field | SECOND) length_definition?
  private static boolean interval_qualifier_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If TO is not followed by time_field or SECOND, this marker rolls TO back so it stays
    // unconsumed. The optional wrapper above still succeeds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TO);
    result_ = result_ && interval_qualifier_1_2_0_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // time_field | SECOND
  private static boolean interval_qualifier_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = time_field(builder_, level_ + 1);
    // time_field is tried first and SECOND is only the fallback. On failure the marker undoes
    // anything time_field consumed.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SECOND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean interval_qualifier_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_qualifier_1_2_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN number RIGHT_PAREN
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // Lookahead before any marker: without LEFT_PAREN the length is absent and nothing is
    // consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    // Once LEFT_PAREN is consumed the rule is committed. Later failures are reported as errors
    // instead of rolling back, and the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // Written as pinned_ && consume && result_ so that RIGHT_PAREN is still tried after a bad
    // number. Putting result_ first would short-circuit and leave the closing paren unconsumed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN) && result_;
    // Rolls back only when nothing was committed. After the pin the marker is kept even if result_
    // is false, so the consumed tokens stay in the tree.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ makes a committed but erroneous parse count as a match, so
    // callers do not go on to try other alternatives.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN number lob_length_definition_2? RIGHT_PAREN
  static boolean lob_length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The suffix is optional and this wrapper always returns true, so report_error_ never records
    // an error at this step.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lob_length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('K' | 'k' | 'M' | 'm' | 'G' | 'g')?
  private static boolean lob_length_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2")) return false;
    lob_length_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // 'K' | 'k' | 'M' | 'm' | 'G' | 'g'
  private static boolean lob_length_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_length_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Suffixes are matched by their text, so the upper and lower case form of each letter is
    // listed as a separate alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "K");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "k");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "M");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "m");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "G");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "g");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MATCH match_type_clause_1
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_MATCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // done() runs even when the match type after MATCH is missing, so a MATCH_TYPE_CLAUSE node
      // exists for every pinned parse.
      marker_.done(HsqlTypes.HSQL_MATCH_TYPE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // hsql_full | hsql_partial | hsql_simple
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the three match-type tokens is accepted. With none present, MATCH has already
    // pinned the clause and the error is reported.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_PARTIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SIMPLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY LEFT_PAREN column_list RIGHT_PAREN constraint_characteristic_clause?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Quick lookahead before creating a marker: the rule can only start with CONSTRAINT or
    // PRIMARY. replaceVariants is called only when neither token is next, and the method bails out
    // only if that call returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_PRIMARY)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_PRIMARY, HsqlTypes.HSQL_KEY);
    // Pin = 2 commits only after PRIMARY KEY. A constraint_name followed by anything else is
    // rolled back fully, so other constraint rules can still match it.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN))
        && result_;
    result_ = pinned_ && primary_key_definition_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean primary_key_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_6")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SELECT | DELETE | INSERT | UPDATE | ALL
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any one of these five keywords counts as a single privilege. ALL is treated like the others.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // privilege privilege_list_1
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = privilege(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The list pins on the first privilege. The comma-separated tail can never fail, so a single
    // privilege is a complete list.
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // privilege_list_1_0*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each COMMA privilege pair is tried until one fails. Because privilege_list_1_0 pins on the
      // comma, a trailing comma is still consumed and its missing privilege is reported.
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an iteration consumed nothing. Without this check a zero-width match
      // would repeat forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
    pinned_ = result_; // pin = 1
    // After a comma, a missing privilege is reported as an error and the comma stays consumed.
    result_ = result_ && privilege(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RENAME TO id
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin = 1 on the RENAME TO pair. Once it is committed, a missing identifier is reported and
    // the RENAME_TO_CLAUSE node is still completed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_RENAME, HsqlTypes.HSQL_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE privilege_list grant_target_clause FROM role_ref
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // Pin = 2 means REVOKE alone does not commit. If no privilege follows, REVOKE is rolled back
    // and left for the caller.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_FROM)) && result_;
    // The role reference is last and not wrapped in report_error_. Its failure reaches
    // exitErrorRecordingSection through result_.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HsqlTypes.HSQL_REVOKE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (LEFT_PAREN number (COMMA number)? RIGHT_PAREN)?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The result of the parenthesised part is ignored. Empty input, "(10)" and "(10,2)" all
    // succeed. A malformed list after LEFT_PAREN is reported but does not fail the caller.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN number scale_and_precision_0_2? RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA number)?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA number
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_COMMA);
    // The comma commits. For "(10,)" the comma stays consumed and the missing number is reported
    // instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // schema_element*
  static boolean schema_body(PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, schema_element_parser_);
  }

  /**
   * Wraps schema_element so parseAsTree can call it repeatedly. It adds one more level, which
   * counts toward the recursion guard.
   */
  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // create_statement | grant_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    // Cheap lookahead: an element must start with CREATE or GRANT, otherwise no marker is created
    // and nothing is consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_CREATE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HsqlTypes.HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // create_statement is tried before grant_statement. If both fail, the marker undoes anything
    // either of them left behind.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
