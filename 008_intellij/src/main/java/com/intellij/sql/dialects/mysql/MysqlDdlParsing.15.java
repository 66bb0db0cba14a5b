package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

/**
 * Parser Utility Class
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {

  /*
   *	RULE: RENAME TO CLAUSE
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_RENAME, MYSQL_TO);
    // Pin 1 commits as soon as RENAME TO is consumed. From then on a missing identifier becomes an
    // error inside this node instead of a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when a later part failed. The caller then keeps the
    // partial RENAME TO node and does not try other alternatives for the same tokens.
    return result_ || pinned_;
  }

  /*
   *	RULE: RENAME USER RENAME CLAUSE
   */
  public static boolean rename_user_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename user rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO)));
    // The second reference is parsed before result_ is checked, so it is still attempted when TO
    // was missing. Putting result_ first would skip it and leave the user name unparsed.
    result_ = pinned_ && (SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // This rule closes its node with the same element type as rename_to_clause.
      marker_.done(MYSQL_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   *	RULE: RENAME USER STATEMENT
   */
  public static boolean rename_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 needs both RENAME and USER before the rule commits. A bare RENAME followed by
    // something else rolls back and leaves the tokens to other rules.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_RENAME, MYSQL_USER);
    pinned_ = result_; // pin = 2
    // report_error_ records a failed clause but lets parsing go on, so the following ", clause"
    // list is still read.
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, rename_user_rename_clause(builder_, level_ + 1)));
    // This list is optional. The rule succeeds with a single clause and an empty list.
    result_ = pinned_ && rename_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_RENAME_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more ", clause" pairs. The offset check stops the loop when an iteration succeeds
  // without consuming input, which would otherwise loop forever.
  private static boolean rename_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rename_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean rename_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0")) return false;
    boolean result_ = false;
    // The comma and the clause are all-or-nothing. A trailing comma without a clause is rolled
    // back and left for the caller.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && rename_user_rename_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
   *	RULE: REVOKE STATEMENT
   */
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // The rule commits only after REVOKE and a privilege list both parse. REVOKE alone still rolls
    // back.
    pinned_ = result_; // pin = 2
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1)));
    // Each step after the pin runs even when an earlier one failed. With "REVOKE x ON" missing its
    // target, FROM and the user are still matched.
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM))) && result_;
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE))) && result_;
    result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_REVOKE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Extra ", user" entries after the first user. The loop has the same no-progress guard as the
  // rename list.
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!revoke_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
   *	RULE: SCALE AND OPT PRECISION
   */
  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // On success the marker is dropped rather than done. The parenthesised numbers become children
    // of the enclosing node with no wrapper of their own.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The opening parenthesis pins the rule. A "(" with a missing number or ")" stays in the tree
    // with an error rather than backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)));
    // The ", number" part is optional. A comma without a number is rolled back, so ")" is then
    // expected at the comma.
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_2(builder_, level_ + 1))) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // This always returns true, so a missing second number never fails the enclosing rule.
  private static boolean scale_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2")) return false;
    scale_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean scale_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
   *	RULE: SCALE AND PRECISION
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)));
    // Unlike scale_and_opt_precision, the comma and second number are required here. "(10)" gives
    // an error but is still consumed because of the pin.
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA))) && result_;
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1))) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   *	RULE: SCHEDULE CLAUSE
   */
  public static boolean schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause")) return false;
    // When the next token is neither AT nor EVERY, the rule fails at once. The two recorded token
    // expectations are replaced by "<schedule clause>" for the error message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_AT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_EVERY) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<schedule clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<schedule clause>");
    // The two alternatives have no pin. Whichever one fails is fully rolled back, so the second
    // starts from the same position.
    result_ = schedule_clause_0(builder_, level_ + 1);
    if (!result_) result_ = schedule_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_SCHEDULE_CLAUSE);
    } else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false, so a failed schedule clause leaves nothing consumed.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AT value, followed by any number of plus_interval additions, with none required.
  private static boolean schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AT);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Repetition of plus_interval. An element that matches empty input ends the loop instead of
  // spinning.
  private static boolean schedule_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // EVERY interval, then an optional STARTS part, then an optional ENDS part. The order is fixed:
  // ENDS before STARTS does not match.
  private static boolean schedule_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_EVERY);
    // Both optional parts always return true, so after EVERY only the interval can make this
    // alternative fail.
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean schedule_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2")) return false;
    schedule_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // STARTS value and its plus_interval tail are all-or-nothing. STARTS without a value is rolled
  // back, and the optional part is simply absent.
  private static boolean schedule_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_STARTS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean schedule_clause_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean schedule_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3")) return false;
    schedule_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // Same shape as the STARTS part, with ENDS as the keyword.
  private static boolean schedule_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENDS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean schedule_clause_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
   *	RULE: SCHEDULE INTERVAL
   */
  static boolean schedule_interval(PsiBuilder builder_, int level_) {
    // A number followed by schedule_interval_1. Failure rolls back the number too, and success
    // adds no node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && schedule_interval_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
