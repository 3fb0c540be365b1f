/*
 * Declares one operation that inserts a sync log record and returns a success flag.
 */
package com.valvotor.supplier.service;

import com.valvotor.supplier.bean.SupSyncLog;

public interface SupSyncLogService {

    //插入同步日志
    boolean insertBaseLog(SupSyncLog supSyncLog);

}
