package com.intellij.sql.dialects.postgresql;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;

public class PgOtherParsing {
  //'FORMAT' format_name
  //  'OIDS' boolean_literal?
  //  'DELIMITER' string
  //  'NULL' string
  //  'HEADER' boolean_literal?
  //  'QUOTE' string
  //  'ESCAPE' string
  //  'FORCE_QUOTE' (column_list_as_ref_list | '*')
  //  'FORCE_NOT_NULL' '(' column_short_reference (',' column_short_reference)* ')'
  public static boolean copy_option(PsiBuilder builder_, int level_) {
    // Each call passes level_ + 1 downward. The guard returns false once nesting is too deep, so
    // deeply nested input fails instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "copy_option")) return false;
    // This is a cheap lookahead. Without FORMAT as the next token, no marker is created and
    // nothing is consumed.
    if (!nextTokenIs(builder_, PG_FORMAT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_FORMAT);
    result_ = result_ && format_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_OIDS);
    result_ = result_ && copy_option_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DELIMITER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_NULL);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_HEADER);
    result_ = result_ && copy_option_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_QUOTE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_ESCAPE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_FORCE_QUOTE);
    result_ = result_ && copy_option_15(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_FORCE_NOT_NULL);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && copy_option_19(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    // On success the consumed tokens become one PG_COPY_OPTION node. On any failure, rollbackTo
    // rewinds the builder so the caller sees nothing consumed.
    if (result_) {
      marker_.done(PG_COPY_OPTION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  //boolean_literal?
  private static boolean copy_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_3")) return false;
    // The result is ignored because an absent boolean literal is allowed. This step fails only
    // when the recursion guard does.
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  //boolean_literal?
  private static boolean copy_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_9")) return false;
    PgGeneratedParser.boolean_literal(builder_, level_ + 1);
    return true;
  }

  //column_list_as_ref_list | '*'
  private static boolean copy_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // This is an ordered choice: '*' is tried only when the column list fails.
    if (!result_) result_ = consumeToken(builder_, PG_OP_MUL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      // drop keeps the consumed tokens and the child nodes but adds no node of its own.
      marker_.drop();
    }
    return result_;
  }

  //(',' column_short_reference)*
  private static boolean copy_option_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_19")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!copy_option_19_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration can succeed without moving the offset. Stopping here keeps the zero-or-more
      // loop from spinning forever, and the guard reports that an empty element was parsed. For
      // example, an offset of 40 before and 40 after ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "copy_option_19");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true. A failed ", ref" attempt is rolled
    // back inside copy_option_19_0 and leaves nothing consumed.
    return true;
  }

  //',' column_short_reference
  private static boolean copy_option_19_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_19_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //'COPY' copy_statement_1
  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) return false;
    if (!nextTokenIs(builder_, PG_COPY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_COPY);
    // Pinning on COPY means the marker is always closed as PG_COPY_STATEMENT once COPY is
    // consumed, even when nothing after it parses.
    pinned_ = result_;
    result_ = result_ && copy_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(PG_COPY_STATEMENT);
    }
    // The recording section is closed on every path, pairing with the enter call above. Its
    // returned value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // copy_statement_1_0
  //  | copy_statement_1_1
  //  | copy_statement_1_2
  //  | copy_statement_1_3
  //  | copy_statement_1_4
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in this order, and the first that returns true wins. A pinned
    // alternative returns true even when incomplete.
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //table_opt_column_list 'FROM' copy_statement_1_0_2 copy_statement_1_0_3
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    // Once table_opt_column_list matches, this branch commits. The method returns true even if
    // FROM or the source is missing, so copy_statement_1 tries no later alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_FROM));
    // result_ comes last so this step still runs after a missing FROM. Once pinned, parsing goes
    // on past the gap instead of stopping at the first error.
    result_ = pinned_ && report_error_(builder_, copy_statement_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // result_ || pinned_ makes a pinned but incomplete branch count as a match for the caller,
    // with its errors already recorded.
    return result_ || pinned_;
  }

  //string
  //      | 'STDIN'
  private static boolean copy_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    // string is tried before STDIN. In copy_statement_1_1_2 the order is reversed, with STDOUT
    // first.
    if (!result_) result_ = consumeToken(builder_, PG_STDIN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //copy_with_options?
  private static boolean copy_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_3")) return false;
    // The options are optional: the return value is ignored and this step always succeeds.
    copy_with_options(builder_, level_ + 1);
    return true;
  }

  //copy_statement_1_1_0 'TO' copy_statement_1_1_2 copy_statement_1_1_3
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = copy_statement_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_TO));
    result_ = pinned_ && report_error_(builder_, copy_statement_1_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_1_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //table_opt_column_list
  //  | '(' (query_expression | values_expression) ')'
  private static boolean copy_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    if (!result_) result_ = copy_statement_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //'(' (query_expression | values_expression) ')'
  private static boolean copy_statement_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1_1_0_1_1(builder_, level_ + 1));
    // The closing parenthesis is still tried after the inner expression fails, because result_
    // comes last.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //query_expression
  //  | values_expression
  private static boolean copy_statement_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    // values_expression runs only when query_expression returns false.
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //'STDOUT'
  //      | string
  private static boolean copy_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_STDOUT);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //copy_with_options?
  private static boolean copy_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_3")) return false;
    copy_with_options(builder_, level_ + 1);
    return true;
  }

  //table_opt_column_list 'FROM' copy_statement_1_2_2 copy_statement_1_2_3?
  private static boolean copy_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = PgGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_FROM));
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //string
  //      | 'STDIN'
  private static boolean copy_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_STDIN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //copy_statement_1_2_3_0?
  private static boolean copy_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3")) return false;
    // The group's result is ignored, so an absent option group leaves this step successful.
    copy_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  //'WITH'? 'BINARY'? 'OIDS'?
  //  copy_statement_1_2_3_0_3 copy_statement_1_2_3_0_4 copy_statement_1_2_3_0_5
  private static boolean copy_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = copy_statement_1_2_3_0_0(builder_, level_ + 1);
    // 'WITH'? always returns true, so the pin is set whenever the guard passes and this group
    // never rolls back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, copy_statement_1_2_3_0_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_2_3_0_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'WITH'?
  private static boolean copy_statement_1_2_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_0")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // 'BINARY'?
  private static boolean copy_statement_1_2_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_1")) return false;
    consumeToken(builder_, PG_BINARY);
    return true;
  }

  // 'OIDS'?
  private static boolean copy_statement_1_2_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_2")) return false;
    consumeToken(builder_, PG_OIDS);
    return true;
  }

  // (copy_statement_1_2_3_0_3_0)?
  private static boolean copy_statement_1_2_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_3")) return false;
    copy_statement_1_2_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  //'DELIMITER' 'AS'? string
  private static boolean copy_statement_1_2_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_DELIMITER);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, copy_statement_1_2_3_0_3_0_1(builder_, level_ + 1));
    // 'AS' is optional, so both "DELIMITER ','" and "DELIMITER AS ','" reach parseString.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //'AS'?
  private static boolean copy_statement_1_2_3_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_3_0_1")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  // (copy_statement_1_2_3_0_4_0)?
  private static boolean copy_statement_1_2_3_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2_3_0_4")) return false;
    copy_statement_1_2_3_0_4_0(builder_, level_ + 1);
    return true;
  }

}
