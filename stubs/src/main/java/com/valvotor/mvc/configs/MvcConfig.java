package com.valvotor.mvc.configs;

import com.valvotor.itc.code.RuntimeEnvironment_Mode;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the platform's configuration holder: reads the settings file supplier.properties
 * from the classpath; a -D system property of the same name overrides each setting.
 */
public class MvcConfig {
    private static final Properties SETTINGS = new Properties();

    static {
        try (Reader reader = new InputStreamReader(
                MvcConfig.class.getResourceAsStream("/supplier.properties"), StandardCharsets.UTF_8)) {
            SETTINGS.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("读取supplier.properties失败", e);
        }
    }

    public static String getProperty(String key) {
        return System.getProperty(key, SETTINGS.getProperty(key));
    }

    public static RuntimeEnvironment_Mode getCurRunMode() {
        return RuntimeEnvironment_Mode.valueOf(getProperty("run.mode"));
    }
}
