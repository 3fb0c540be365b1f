/*
 * Declares the single entry point that runs one supplier sync pass.
 */
package com.valvotor.supplier.service.scheduler;

public interface SupSyncDataService {
    void syncData();


}
