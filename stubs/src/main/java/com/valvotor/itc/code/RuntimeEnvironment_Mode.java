package com.valvotor.itc.code;

/**
 * Stand-in for the platform's run modes (setting run.mode).
 */
public enum RuntimeEnvironment_Mode {
    Produce, Develop
}
