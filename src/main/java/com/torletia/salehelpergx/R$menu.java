/*
 * Holds one menu resource id, main, which is separate from every layout id.
 */
package com.torletia.salehelpergx;

public final class R$menu {
    public static final int main = 2131361792;
}
