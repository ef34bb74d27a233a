package com.velvora;

public final class R {}
