/*
 * Holds the answer name and image source that PlayActivity reads from a Firestore document.
 */
package com.oblevex.t2osoft.pokemonquiz.model;

public class Pokemon {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
