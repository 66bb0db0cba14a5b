package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parse functions for H2 DDL fragments. Each takes the builder and the current nesting depth and
 * returns true when its rule matched. A rule also returns true once it is pinned: it then keeps a
 * partial node and records the error instead of backtracking.
 */
public class H2DdlParsing {
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    // This fails when nesting gets too deep, and the rule then reports no match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    // This is a cheap lookahead that fails before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTHORIZATION);
    // AUTHORIZATION alone commits the rule. A missing user name after it keeps the node and
    // records an error instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The rollback happens only when nothing was matched and nothing was pinned. Otherwise the
    // partial node is kept so the error attaches to it.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_AUTHORIZATION_CLAUSE);
    // This may turn a failed but pinned parse into recovered input. The caller still sees true
    // whenever the rule was pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CASCADE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_RESTRICT)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This makes no node of its own. The marker is only dropped, so the keyword becomes a child of
    // the caller's node.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CASCADE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RESTRICT);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The early exit also depends on replaceVariants, which is evaluated only when neither CHECK
    // nor CONSTRAINT is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    // The pin falls after CHECK, so a failed constraint name or a missing CHECK rolls back and
    // leaves no node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean check_nocheck(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_nocheck")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOCHECK)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This works like cascade_restrict: it consumes one keyword and builds no node.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOCHECK);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // If parseIdentifier already completed a node at this same start offset whose type extends
    // H2_COLUMN_ALIAS_DEFINITION, the wrapper is dropped. This avoids nesting an alias definition
    // inside another one.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2Types.H2_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // After the opening paren pins the rule, each later step still runs. Each call sits before "&&
    // result_", so a bad alias does not stop the search for more aliases or for the closing paren,
    // and each failure is reported where it happens.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RIGHT_PAREN) && result_;
    // The marker is dropped rather than done, so the list makes no node of its own and the alias
    // definitions become children of the caller's node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero iterations is a valid match. The loop stops when an iteration moves the offset by
    // nothing, which prevents an endless loop on an element that matches empty input.
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // This always returns true, so a list with one alias and no commas is accepted.
    return true;
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    // Once a comma is consumed, a missing alias after it is an error here rather than a silent end
    // of the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The pin sits after the expression, so "CHECK" with no valid expression rolls back completely
    // and column_option moves on as if CHECK were never seen.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // This lookahead keeps reserved keywords from being read as a column name, so they fall to the
    // caller.
    result_ = column_definition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Once a non-reserved name is parsed, a column node is always produced, even if the type or
    // options are broken.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1));
    // column_option* only fails through the recursion guard. It still runs after a failed type so
    // that trailing options get parsed.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !reservedKeyword
  private static boolean column_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead: it succeeds only when no reserved keyword follows.
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // The rollback is unconditional, so this check never consumes input.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_NOT, H2Types.H2_NULL);
    // pinned_ mirrors the consumeTokens result. When it is true the node is completed; otherwise
    // NOT is left unconsumed for other alternatives.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NULL);
    // pinned_ is never set here, so the result alone decides whether a node is made.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. NULL and NOT NULL are separate
    // alternatives with different first tokens, and CHECK is tried last.
    result_ = column_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = column_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = selectivity_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_unique_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_primary_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = comment_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_check_constraint_definition(builder_, level_ + 1);
    }
    // If no option matches, nothing is consumed, and the caller's option loop ends.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // default_clause | AS expression
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // default_clause is tried before "AS expression".
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = column_option_0_1(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS expression
  private static boolean column_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // "AS" without an expression rolls back, so AS stays unconsumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTO_INCREMENT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IDENTITY);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    // The pin is taken from the consumeTokens result. When it is set, the node is completed and
    // the method reports success even if a later step fails.
    pinned_ = result_; // pin = 1
    // HASH is optional and this step always succeeds, so the result after PRIMARY KEY depends only
    // on the keyword tokens.
    result_ = result_ && column_primary_key_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_PRIMARY_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HASH?
  private static boolean column_primary_key_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HASH);
    return true;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_UNIQUE);
    // pinned_ stays false, so a node is made only when UNIQUE was consumed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
