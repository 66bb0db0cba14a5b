package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * A PsiParser whose static methods each match one grammar rule. Each returns true on a match and
 * otherwise restores the builder position it started from, except where a pinned rule keeps what
 * it consumed.
 */
public class OrapGeneratedParser implements PsiParser {

  /**
   * One shared instance is passed as the stop condition to consumeAllTokensUpTo. It calls
   * non_separator one level deeper than the level it is given, so the recursion guard still counts
   * the depth.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

                          /**
                            * ORAP_FORMAT format_value
                            */
                          private static boolean printspec_3(PsiBuilder builder_, int level_) {
                            // recursion_guard_ returns false once level_ exceeds its depth limit.
                            // Each nested call passes level_ + 1 so that the limit is reached.
                            if (!recursion_guard_(builder_, level_, "printspec_3")) return false;
                            boolean result_ = false;
                            // A failed match rolls back to this mark so no partial input is
                            // consumed. On success the marker is dropped, because this rule
                            // produces no node of its own.
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_FORMAT);
                            // FORMAT without a valid format_value rolls back, leaving ORAP_FORMAT
                            // unconsumed for any other alternative.
                            result_ = result_ && format_value(builder_, level_ + 1);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          /**
                            * ORAP_LEFT | ORAP_LE
                            */
                          private static boolean printspec_4(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_4")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_LEFT);
                            // ORAP_LEFT and ORAP_LE are separate token types, and either one
                            // satisfies the rule.
                            if (!result_) result_ = consumeToken(builder_, ORAP_LE);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          /**
                            * ORAP_RIGHT | ORAP_R
                            */
                          private static boolean printspec_5(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_5")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_RIGHT);
                            // ORAP_RIGHT and ORAP_R are separate token types, and either one
                            // satisfies the rule.
                            if (!result_) result_ = consumeToken(builder_, ORAP_R);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          // ( ORAP_SKIP | ORAP_S ) nzNumber?
                          private static boolean printspec_6(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_6")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = printspec_6_0(builder_, level_ + 1);
                            result_ = result_ && printspec_6_1(builder_, level_ + 1);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          // ORAP_SKIP | ORAP_S
                          private static boolean printspec_6_0(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_6_0")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_SKIP);
                            // Either keyword starts the SKIP form. The optional number is handled
                            // by printspec_6_1.
                            if (!result_) result_ = consumeToken(builder_, ORAP_S);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          private static boolean printspec_6_1(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_6_1")) return false;
                            // The number is optional here. Its result is ignored and the method
                            // always returns true, so "SKIP" and "SKIP 3" both match.
                            parseNumber(builder_, level_ + 1);
                            return true;
                          }

                          // ORAP_TAB nzNumber
                          private static boolean printspec_7(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_7")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_TAB);
                            // Unlike SKIP, TAB requires a number. "TAB" alone rolls back, so the
                            // keyword is not consumed.
                            result_ = result_ && parseNumber(builder_, level_ + 1);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          /**
                            * ( ORAP_PROMPT | ORAP_PRO ) [ string | tokens up to non_separator ]
                            */
                          public static boolean promt_statement(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement")) return false;
                            // When the next token is neither ORAP_PRO nor ORAP_PROMPT,
                            // replaceVariants records "<statement>" as the expected item, and the
                            // method exits before any marker or error section is opened. It exits
                            // only if replaceVariants returns true.
                            if (!nextTokenIs(builder_, ORAP_PRO) && !nextTokenIs(builder_, ORAP_PROMPT) && replaceVariants(builder_, 2, "<statement>")) return false;
                            boolean result_ = false;
                            boolean pinned_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            // The section is entered after the marker is taken, so error handling
                            // for "<statement>" covers everything this rule consumes.
                            enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
                            result_ = promt_statement_0(builder_, level_ + 1);
                            // Once the keyword is consumed the rule is pinned. From then on a
                            // failure in the rest still closes an ORAP_PROMT_STATEMENT node, and
                            // the method reports success through result_ || pinned_.
                            pinned_ = result_;
                            result_ = result_ && promt_statement_1(builder_, level_ + 1);
                            // The rollback runs only when nothing was pinned, so a bare "PROMPT"
                            // keyword is never given back to the caller.
                            if (!result_ && !pinned_) {
                              marker_.rollbackTo();
                            }
                          else {
                              // The node spans the keyword and any text that follows it, including
                              // a partial match once the rule is pinned.
                              marker_.done(ORAP_PROMT_STATEMENT);
                            }
                            // This must run after the marker is closed or rolled back, and it
                            // pairs with the enterErrorRecordingSection call above. Its return
                            // value replaces result_, so error recording can change what the
                            // method reports.
                            result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
                            return result_ || pinned_;
                          }

                          // ORAP_PROMPT | ORAP_PRO
                          private static boolean promt_statement_0(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement_0")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_PROMPT);
                            if (!result_) result_ = consumeToken(builder_, ORAP_PRO);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          // [ string | tokens up to non_separator ]
                          private static boolean promt_statement_1(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement_1")) return false;
                            // The text after the keyword is optional. The inner result is ignored
                            // and this always returns true, so "PROMPT" with nothing after it is
                            // still a complete statement.
                            promt_statement_1_0(builder_, level_ + 1);
                            return true;
                          }

                          // string | tokens up to non_separator
                          private static boolean promt_statement_1_0(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement_1_0")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = parseString(builder_, level_ + 1);
                            // A string is tried first. Only when parseString fails does the rule
                            // fall back to consuming tokens up to a match of
                            // non_separator_parser_.
                            if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

  /* ********************************************************** */
  // nzNumber unreserved unreserved? ( "/" unreserved )? ( "@" unreserved )?
  static boolean proxy_(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy_")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The number and the first identifier are required. If either is missing, the whole rule rolls
    // back and nothing is consumed.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // The second identifier is optional. "5 a b" consumes both identifiers, while "5 a" stops
    // after the first.
    result_ = result_ && proxy__2(builder_, level_ + 1);
    result_ = result_ && proxy__3(builder_, level_ + 1);
    // The "/" part is tried before the "@" part. For "5 a @x /y", proxy__3 matches nothing and
    // returns true, proxy__4 consumes "@ x", and "/ y" is left for the caller.
    result_ = result_ && proxy__4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     unreserved?
  private static boolean proxy__2(PsiBuilder builder_, int level_) {
    // The identifier's result is ignored because it is optional, so this always succeeds unless
    // the recursion guard stops it.
    if (!recursion_guard_(builder_, level_, "proxy__2")) return false;
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  //     ( "/" unreserved )?
  private static boolean proxy__3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__3")) return false;
    proxy__3_0(builder_, level_ + 1);
    return true;
  }

  //     ( "/" unreserved )
  private static boolean proxy__3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This matches "/" by its token text rather than by a token type. The "@" below is matched the
    // same way.
    result_ = consumeToken(builder_, "/");
    // If "/" is present but no identifier follows, the marker restores the "/" so the optional
    // wrapper leaves the input untouched.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ( "@" unreserved )?
  private static boolean proxy__4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__4")) return false;
    proxy__4_0(builder_, level_ + 1);
    return true;
  }

  //     ( "@" unreserved )
  private static boolean proxy__4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "@");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // a recovery option followed by the rest of the clause
  static boolean recover_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0(builder_, level_ + 1);
    // Both the option and the rest must succeed. Otherwise the marker rolls back, so a caller
    // trying another rule sees the input unchanged.
    result_ = result_ && recover_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_DISCONNECT [ ORAP_FROM ORAP_SESSION ]
  //   | ORAP_TIMEOUT nzNumber
  //   | ORAP_NOTIMEOUT
  //   | ORAP_NODELAY | ORAP_DEFAULT ORAP_DELAY | ORAP_DELAY nzNumber
  //   | ORAP_NEXT nzNumber
  //   | ORAP_EXPIRE nzNumber
  //   | ORAP_NO ORAP_EXPIRE
  //   | parallel_clause
  //   | ORAP_USING ORAP_CURRENT ORAP_LOGFILE
  //   | ORAP_UNTIL ORAP_CHANGE nzNumber
  //   | ORAP_THROUGH ...
  private static boolean recover_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_2(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_3(builder_, level_ + 1);
    // The alternatives are tried in the order listed and the first that succeeds wins. Moving
    // parallel_clause changes which branch claims input that more than one branch could start.
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_5(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_6(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_DISCONNECT [ ORAP_FROM ORAP_SESSION ] )
  //   | ( ORAP_TIMEOUT nzNumber | ORAP_NOTIMEOUT )
  private static boolean recover_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_DISCONNECT [ ORAP_FROM ORAP_SESSION ]
  private static boolean recover_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     [ ORAP_FROM ORAP_SESSION ]
  private static boolean recover_clause_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_0_1")) return false;
    // The FROM SESSION tail is optional, so ORAP_DISCONNECT on its own is a full match.
    recover_clause_0_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  //     ORAP_FROM ORAP_SESSION
  private static boolean recover_clause_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORAP_FROM without ORAP_SESSION fails here, and the rollback restores ORAP_FROM. "DISCONNECT
    // FROM" therefore matches as DISCONNECT alone and leaves FROM for the caller.
    result_ = consumeTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_TIMEOUT nzNumber ) | ORAP_NOTIMEOUT
  private static boolean recover_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_0_1_0(builder_, level_ + 1);
    // ORAP_NOTIMEOUT is tried only after ORAP_TIMEOUT nzNumber has failed and rolled back. A
    // TIMEOUT with no number is therefore not consumed.
    if (!result_) result_ = consumeToken(builder_, ORAP_NOTIMEOUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_TIMEOUT nzNumber
  private static boolean recover_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TIMEOUT);
    // The number is mandatory here. "TIMEOUT" followed by a non-number fails the whole alternative
    // rather than matching only the keyword.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_NODELAY )
  //   | ( ORAP_DEFAULT ORAP_DELAY )
  //   | ( ORAP_DELAY nzNumber )
  private static boolean recover_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NODELAY);
    // "DEFAULT DELAY" needs both tokens. "DEFAULT" alone fails, and the next alternative is tried
    // from the same position.
    if (!result_) result_ = recover_clause_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_DEFAULT ORAP_DELAY
  private static boolean recover_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_DELAY nzNumber
  private static boolean recover_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DELAY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_NEXT nzNumber
  private static boolean recover_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEXT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_EXPIRE nzNumber )
  //   | ( ORAP_NO ORAP_EXPIRE )
  private static boolean recover_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_3_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_EXPIRE nzNumber
  private static boolean recover_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXPIRE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_NO ORAP_EXPIRE
  private static boolean recover_clause_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORAP_NO must be followed by ORAP_EXPIRE. Otherwise ORAP_NO is not consumed.
    result_ = consumeTokens(builder_, 0, ORAP_NO, ORAP_EXPIRE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_USING ORAP_CURRENT ORAP_LOGFILE
  private static boolean recover_clause_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_UNTIL ORAP_CHANGE nzNumber
  private static boolean recover_clause_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNTIL and CHANGE must both be present before the number is tried. A missing number rolls
    // back all three parts.
    result_ = consumeTokens(builder_, 0, ORAP_UNTIL, ORAP_CHANGE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_THROUGH followed by one of the alternatives of recover_clause_0_7_1
  private static boolean recover_clause_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THROUGH);
    // If ORAP_THROUGH is not followed by one of the alternatives in recover_clause_0_7_1,
    // ORAP_THROUGH itself is given back.
    result_ = result_ && recover_clause_0_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     three alternatives, tried in order
  private static boolean recover_clause_0_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7_1_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
