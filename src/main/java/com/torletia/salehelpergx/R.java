package com.torletia.salehelpergx;

public final class R {}
