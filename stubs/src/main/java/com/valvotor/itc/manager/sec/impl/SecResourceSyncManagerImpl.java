package com.valvotor.itc.manager.sec.impl;

import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.itc.manager.sec.ISecResourceSyncManager;
import com.valvotor.mvc.configs.MvcConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's security resource manager: the admins of a site are the e-mail
 * addresses of the setting site.admins.SITE (comma-separated).
 */
@Service
public class SecResourceSyncManagerImpl implements ISecResourceSyncManager {
    @Override
    public List<SecureUser> getSiteAdmin(String site) {
        List<SecureUser> admins = new ArrayList<>();
        String emails = MvcConfig.getProperty("site.admins." + site);
        if (StringUtils.isNotBlank(emails)) {
            for (String email : emails.split(",")) {
                admins.add(new SecureUser(email.trim(), email.trim(), site, email.trim()));
            }
        }
        return admins;
    }
}
