package com.intellij.sql.dialects.h2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class H2DdlParsing {

   /**
    * The recovery rule is wrapped in a Parser object so it can be handed to
    * exitErrorRecordingSection. It runs one level deeper than the caller.
    */
   static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // H2_SALT <<parseSimpleExpression>> H2_HASH <<parseSimpleExpression>>
  public static boolean salt_hash_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "salt_hash_clause")) return false;
    if (!nextTokenIs(builder_, H2_SALT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SALT);
    // SALT is the pin. From here on the marker is always closed as H2_SALT_HASH_CLAUSE and the
    // method returns true, even if the rest is missing, so callers do not try another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_+1, 0));
    // Later steps test pinned_ before result_, so a missing piece does not stop the following
    // pieces from being parsed. In "SALT x y", HASH is reported missing and y is still read as the
    // hash.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_HASH)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_+1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SALT_HASH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // An incomplete clause still counts as a match once the pin was consumed.
    return result_ || pinned_;
  }

  // (H2_LEFT_PAREN <<parseNumber>> scale_and_precision_2 H2_RIGHT_PAREN)
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The precision number is required once "(" is consumed. The comma and scale after it are
    // optional.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop rather than done: this rule makes no node of its own, so its tokens belong to the
      // enclosing node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // scale_and_precision_2_0?
  private static boolean scale_and_precision_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2")) return false;
    // The comma part is optional, so its result is ignored and this always succeeds.
    scale_and_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // (H2_COMMA <<parseNumber>>)
  private static boolean scale_and_precision_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseNumber(builder_, level_+1);
    // A comma with no number after it is undone. In "(10,)" the comma is left in place, and the
    // closing-paren check in scale_and_precision then fails.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_SELECTIVITY H2_LEFT_PAREN <<parseNumber>> H2_RIGHT_PAREN)
  static boolean selectivity_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "selectivity_clause")) return false;
    if (!nextTokenIs(builder_, H2_SELECTIVITY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SELECTIVITY);
    // Pin on SELECTIVITY: "SELECTIVITY" alone is kept and the missing parenthesis and number are
    // reported.
    pinned_ = result_; // pin = H2_SELECTIVITY
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // check_constraint_definition
  //                  | unique_constraint_definition
  //                  | primary_key_definition
  //                  | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins. The marker is rolled back
    // only if all four fail.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<enterErrorRecordingSection _SECTION_RECOVER_>> table_constraint
  //                                | column_definition
  //                                <<exitErrorRecordingSection _SECTION_RECOVER_ false comma_paren_semicolon_recover>>
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // A constraint is tried before a column, so input that both could accept is read as a
    // constraint.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // pinned is fixed to false here. comma_paren_semicolon_recover_parser_ is passed as this
    // element's recovery rule, which keeps one bad element from ending the whole list.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // (H2_LEFT_PAREN table_element_list_1 H2_RIGHT_PAREN)
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    // Once "(" is consumed, the list is kept even if its body or the ")" is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, table_element_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_element_list_1_0?
  private static boolean table_element_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1")) return false;
    // The element list is optional, so "()" is accepted. This always returns true.
    table_element_list_1_0(builder_, level_ + 1);
    return true;
  }

  // table_element table_element_list_1_0_1*
  private static boolean table_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_element(builder_, level_ + 1);
    // A parsed first element pins the list. Failures in the following comma-separated part leave
    // it in place.
    pinned_ = result_; // pin = table_element
    result_ = result_ && table_element_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_element_list_1_0_1_0*
  private static boolean table_element_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1")) return false;
    // An iteration that succeeds but moves the offset by zero would loop forever. The offset is
    // compared after each pass and the loop stops, calling empty_element_parsed_guard_ at that
    // position.
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_1_0_1_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "table_element_list_1_0_1");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // (H2_COMMA table_element)
  private static boolean table_element_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_COMMA);
    // The comma pins. With "(a INT,)" the comma is kept and the missing element is reported,
    // instead of the comma being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

// table_option_0|table_option_1|H2_TRANSACTIONAL
  static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order: ENGINE with a string, then NOT PERSISTENT, then TRANSACTIONAL. None pins, so
    // a failure leaves no tokens consumed.
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_TRANSACTIONAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_ENGINE <<parseString>>
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ENGINE);
    // ENGINE without a following string is fully rolled back.
    result_ = result_ && parseString(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_NOT H2_PERSISTENT)
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. A lone NOT is rolled back and table_option returns false.
    result_ = consumeTokens(builder_, 0, H2_NOT, H2_PERSISTENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_INSERT | H2_UPDATE | H2_DELETE | H2_SELECT | H2_ROLLBACK
  static boolean trigger_action(PsiBuilder builder_, int level_) {
    // Only one keyword is consumed, and the first matching token wins.
    if (!recursion_guard_(builder_, level_, "trigger_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_INSERT);
    if (!result_) result_ = consumeToken(builder_, H2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = consumeToken(builder_, H2_SELECT);
    if (!result_) result_ = consumeToken(builder_, H2_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRUNCATE H2_TABLE <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    // Cheap lookahead: the method returns before any marker or error section is created when the
    // next token is not TRUNCATE.
    if (!nextTokenIs(builder_, H2_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_TRUNCATE, H2_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Closed as a statement node whenever the keywords were matched, even if the table reference
      // is missing.
      marker_.done(H2_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // H2_INT2 | H2_INTEGER | H2_MEDIUMINT | H2_INT4 | H2_SIGNED | H2_BOOLEAN | H2_BIT | H2_BOOL | H2_TINYINT | H2_SMALLINT | H2_INT8 | H2_YEAR | H2_BIGINT | H2_INT | H2_IDENTITY
  //         | type_element_15 | type_element_16
  //         | H2_FLOAT4 | H2_FLOAT8 | H2_FLOAT | H2_REAL
  //         | H2_DATETIME | H2_TIMESTAMP | H2_TIME | H2_DATE | H2_SMALLDATETIME
  //         | type_element_26
  //         | H2_OTHER
  //         | type_element_28 | type_element_29 | type_element_30 | type_element_31 | type_element_32
  //         | H2_UUID | H2_ARRAY
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is labelled "<type>", so a failure at this point is reported against that label.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = consumeToken(builder_, H2_INT2);
    if (!result_) result_ = consumeToken(builder_, H2_INTEGER);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT4);
    if (!result_) result_ = consumeToken(builder_, H2_SIGNED);
    if (!result_) result_ = consumeToken(builder_, H2_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, H2_BIT);
    if (!result_) result_ = consumeToken(builder_, H2_BOOL);
    if (!result_) result_ = consumeToken(builder_, H2_TINYINT);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT8);
    if (!result_) result_ = consumeToken(builder_, H2_YEAR);
    if (!result_) result_ = consumeToken(builder_, H2_BIGINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT);
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    // Multi-token type forms are tried between the single keywords, in the listed order. The first
    // one that succeeds ends the search.
    if (!result_) result_ = type_element_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT4);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT);
    if (!result_) result_ = consumeToken(builder_, H2_REAL);
    if (!result_) result_ = consumeToken(builder_, H2_DATETIME);
    if (!result_) result_ = consumeToken(builder_, H2_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, H2_TIME);
    if (!result_) result_ = consumeToken(builder_, H2_DATE);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLDATETIME);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_OTHER);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_UUID);
    if (!result_) result_ = consumeToken(builder_, H2_ARRAY);
    // There is no pin. Only a full match produces an H2_TYPE_ELEMENT node. Otherwise everything is
    // rolled back and false is returned, so callers can try other rules.
    if (result_) {
      marker_.done(H2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

}
