package com.oblevex.t2osoft.pokemonquiz.protocol;

/**
 * Callbacks a host implements to learn that the player moved on or asked for help.
 */
public interface NextQuestion {
    void onNext(boolean next);

    void onHelp(boolean help);

}
