/*
 * Triggers the supplier data sync from Spring's scheduler once a day. @Lazy(false) forces the bean
 * to be created at startup, so the schedule is registered even where beans are lazily initialised
 * by default.
 */
package com.valvotor.supplier.scheduler;

import com.valvotor.itc.code.RuntimeEnvironment_Mode;
import com.valvotor.mvc.configs.MvcConfig;
import com.valvotor.supplier.service.scheduler.SupSyncDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @description 供应商信息同步定时器
 */
@Lazy(false)
@Component
public class SupplierSyncSchedule {
    @Autowired
    SupSyncDataService supSyncDataService;

    /**
     * @description 每天3点1分30秒同步一次，仅在生产模式下执行
     */
    @Scheduled(cron = "30 1 3 * * *")
    public void syncFromEsbInterface() {
        // Outside production run mode the trigger still fires but does nothing, so other
        // environments never pull supplier data.
        if (MvcConfig.getCurRunMode() == RuntimeEnvironment_Mode.Produce) {
            supSyncDataService.syncData();
        }
    }
    
}
