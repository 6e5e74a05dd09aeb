package com.oblevex.t2osoft.pokemonquiz.protocol;

/**
 * Callback a host implements to learn that a reward dialog was confirmed.
 */
public interface NhanThuong {
    void nhanThuong(boolean nhan);
}
