/*
 * Queues text messages per site and later sends each site's batch.
 */
package com.valvotor.supplier.service.scheduler;

public interface SendSyncDataBySite {
    void addMessage(String message, String site);

    void sendMessage(String site);
}
