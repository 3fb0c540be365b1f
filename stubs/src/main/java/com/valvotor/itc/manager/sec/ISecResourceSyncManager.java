package com.valvotor.itc.manager.sec;

import com.valvotor.itc.dto.sec.SecureUser;

import java.util.List;

/**
 * Stand-in for the platform's security resource manager.
 */
public interface ISecResourceSyncManager {
    List<SecureUser> getSiteAdmin(String site);
}
