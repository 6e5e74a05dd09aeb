/*
 * Holds the shared-preference key names and contact strings used across the app; the fields are
 * static but not final.
 */
package com.oblevex.t2osoft.pokemonquiz.model;

public class StringUltils {
    public static String LEVEL = "LEVEL";
    public static String NAME_DATA = "NAME_DATA";
    public static String CHECK_TIME = "CHECK_TIME";
    public static String BALL = "BALL";
    public static String EMAIL_SUPPORT="support@quizapp.example";
    public static String URL_PRIVACY="https://quizapp.example/privacy";
}
