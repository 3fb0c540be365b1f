package com.valvotor.itc.dto.support;

/**
 * Stand-in for the platform's configuration entry: a key and its value.
 */
public class Configuration {
    private final String key;
    private final String val;

    public Configuration(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getVal() {
        return val;
    }

    @Override
    public String toString() {
        return key + "=" + val;
    }
}
