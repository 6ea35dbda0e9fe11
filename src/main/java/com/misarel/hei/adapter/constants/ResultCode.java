/*
 * Constant codes that adapters report to the game; only success is defined.
 */
package com.misarel.hei.adapter.constants;

/**
 * Result codes that the adapters hand to the game.
 */
public class ResultCode {

    public static final int Success = 1;
}
