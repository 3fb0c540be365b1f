package com.valvotor.itc.manager.support;

import com.valvotor.itc.dto.support.Configuration;

/**
 * Stand-in for the platform's configuration manager.
 */
public interface IConfigurationManager {
    /**
     * The value of key; the other two arguments (module and site in the platform) are not used
     * by the stand-in.
     */
    Configuration query(String key, String module, String site);
}
