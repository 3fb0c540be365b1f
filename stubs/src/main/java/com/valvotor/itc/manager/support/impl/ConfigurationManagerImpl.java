package com.valvotor.itc.manager.support.impl;

import com.valvotor.itc.dto.support.Configuration;
import com.valvotor.itc.manager.support.IConfigurationManager;
import com.valvotor.mvc.configs.MvcConfig;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's configuration manager: answers each key from the settings.
 */
@Service
public class ConfigurationManagerImpl implements IConfigurationManager {
    @Override
    public Configuration query(String key, String module, String site) {
        return new Configuration(key, MvcConfig.getProperty(key));
    }
}
