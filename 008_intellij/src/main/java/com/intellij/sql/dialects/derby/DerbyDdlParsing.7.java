package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {
  /**
   * Pinned at 2: once GRANT and a privilege spec match, a DERBY_GRANT_STATEMENT node is always
   * produced and the method returns true, even if TO or the grantees are missing. Any such error
   * is recorded inside the node.
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion_guard_ and fails at once when it declines. No tokens are
    // consumed in that case.
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // This cheap lookahead skips creating a marker when the statement cannot start here.
    if (!nextTokenIs(builder_, DERBY_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_GRANT);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // The pin takes effect only after privilege_spec, so a bare GRANT with no recognizable
    // privilege rolls back and returns false.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    // pinned_ comes first and result_ last, so grantees are still parsed after a missing TO.
    // Without this order, one missing keyword would leave the rest of the statement unparsed.
    result_ = pinned_ && grantees(builder_, level_ + 1) && result_;
    // Rollback happens only before the pin. After it, the partial node is kept so error recovery
    // has a statement to attach to.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_GRANT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean grant_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_privileges(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_ON);
    // This optional TABLE keyword always succeeds, so "ON t" and "ON TABLE t" both parse.
    result_ = result_ && grant_table_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE?
  private static boolean grant_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_table_2")) return false;
    consumeToken(builder_, DERBY_TABLE);
    return true;
  }

  static boolean grant_usage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage")) return false;
    if (!nextTokenIs(builder_, DERBY_USAGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DERBY_USAGE, DERBY_ON);
    result_ = result_ && grant_usage_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean grant_usage_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_usage_2_0(builder_, level_ + 1);
    if (!result_) result_ = grant_usage_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // SEQUENCE sequence_name
  private static boolean grant_usage_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // TYPE type_name
  private static boolean grant_usage_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_usage_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is tried as a keyword before any role reference, so it never becomes a role name.
    result_ = consumeToken(builder_, DERBY_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1")) return false;
    // This loop stops when an iteration succeeds without moving the offset. Otherwise an empty
    // match would repeat forever. The guard call reports that case before leaving.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantees_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grantees_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero extra grantees is valid, so this always succeeds. A trailing comma with no grantee is
    // rolled back by grantees_1_0 and left unconsumed.
    return true;
  }

  // (COMMA grantee)
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    // Pinned on "(": the right paren is still expected even when the number is missing. No node is
    // created, because the marker is dropped.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_OFFSET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_OFFSET);
    pinned_ = result_; // pin = 1
    // A missing expression is reported, but row_rows is still parsed, because pinned_ is checked
    // before result_.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ORDER and BY are consumed as a pair, and the pin applies after both. A bare ORDER fails here
    // and rolls back through the non-pinned path.
    result_ = consumeTokens(builder_, 1, DERBY_ORDER, DERBY_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    // The comma-separated tail is parsed even when the first expression failed, so later items
    // still get parsed after one bad item.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (ASC|DESC)? (NULLS (FIRST|LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two optional suffixes follow in a fixed order: direction first, then NULLS. "NULLS FIRST
    // DESC" leaves DESC unconsumed.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC|DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC|DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = consumeToken(builder_, DERBY_DESC);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST|LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_NULLS);
    // If NULLS is not followed by FIRST or LAST, this rolls back, and the NULLS token is left
    // unconsumed.
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_FIRST);
    if (!result_) result_ = consumeToken(builder_, DERBY_LAST);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // When neither CONSTRAINT nor PRIMARY is next, replaceVariants is called with "<constraint>".
    // Only when it returns true does the rule exit early. Otherwise parsing goes on into
    // constraint_name.
    if (!nextTokenIs(builder_, DERBY_CONSTRAINT) && !nextTokenIs(builder_, DERBY_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, DERBY_PRIMARY, DERBY_KEY);
    // The pin falls after PRIMARY KEY. From then on, a missing column list still yields a
    // DERBY_PRIMARY_KEY_DEFINITION node.
    pinned_ = result_; // pin = 2
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean privilege_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "privilege_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and the first success wins. role_list comes last, so the
    // keyword-led forms get the first chance at the input.
    result_ = grant_table(builder_, level_ + 1);
    if (!result_) result_ = grant_execute(builder_, level_ + 1);
    if (!result_) result_ = grant_usage(builder_, level_ + 1);
    if (!result_) result_ = role_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_REFERENCING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REFERENCING);
    // Once REFERENCING is seen, the method returns true even if no trigger variable definition
    // follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // trigger_variable_definition+
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one definition is required. The offset for the repeat guard is taken only after
    // this first one.
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_variable_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_REVOKE);
    result_ = result_ && privilege_spec(builder_, level_ + 1);
    // Same pin point as GRANT: the statement node is kept once REVOKE and a privilege spec match.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_FROM));
    // Unlike GRANT, grantees here go through report_error_. The RESTRICT step below therefore
    // still runs when grantees are missing.
    result_ = pinned_ && report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DERBY_REVOKE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean revoke_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement_4")) return false;
    // The optional trailing RESTRICT always succeeds, so the statement's result does not depend on
    // it.
    consumeToken(builder_, DERBY_RESTRICT);
    return true;
  }

}
