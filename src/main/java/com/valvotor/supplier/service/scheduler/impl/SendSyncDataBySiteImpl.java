/*
 * Collects change messages in memory per site and mails them as one HTML notice to that site's
 * administrators. addMessage appends to a list keyed by site. sendMessage builds the mail body
 * from that list and sends it by email through NotificationManager. It empties the list only after
 * the send returns, so an exception during sending keeps the messages for the next call.
 */
package com.valvotor.supplier.service.scheduler.impl;

import com.valvotor.itc.code.NotificationType;
import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.itc.manager.sec.ISecResourceSyncManager;
import com.valvotor.itc.manager.support.impl.NotificationManager;
import com.valvotor.supplier.service.scheduler.SendSyncDataBySite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SendSyncDataBySiteImpl implements SendSyncDataBySite {

    private static final Logger LOGGER = Logger.getLogger(SendSyncDataBySiteImpl.class);

    @Autowired
    private NotificationManager notificationManager;
    @Autowired
    ISecResourceSyncManager secResourceSyncManager;

    /**
     * Static, so queued messages are shared by every instance and stay between sync runs until
     * sent; values keep insertion order.
     */
    private static Map<String, List<String>> messages = new HashMap<>();

    @Override
    public void addMessage(String message, String site) {
        List<String> siteMessage = messages.get(site);
        // The list is created even when the message is blank, so a site can hold an empty entry,
        // which sendMessage treats as nothing to send.
        if (siteMessage == null) {
            siteMessage = new ArrayList<>();
            messages.put(site, siteMessage);
        }

        if (StringUtils.isNotBlank(message)) {
            siteMessage.add(message);
        }

    }

    @Override
    public void sendMessage(String site) {
        List<String> siteMessage = messages.get(site);
        if (siteMessage != null && !siteMessage.isEmpty()) {
            sendSiteMessage(siteMessage, site);
            clearSiteMessage(site);
        } else {
            LOGGER.info(site + "站点没有变更，不需发送邮件");
        }
    }

    /**
     * Clears the list but keeps the map entry; it runs only after a non-empty list was found, so
     * the lookup is not null here.
     */
    private void clearSiteMessage(String site) {
        List<String> siteMessage = messages.get(site);
        siteMessage.clear();
    }

    private void sendSiteMessage(List<String> siteMessage, String site) {

        String[] recipients = getSiteManager(site);

        String msgConent = mergeToMailContent(siteMessage, site);

        notificationManager.notify(recipients, NotificationType.EMAIL,
                "供应商数据与商务网同步异动", msgConent);

        LOGGER.info("成功发送邮件给" + site + "站点管理员供应商同步数据：" + msgConent);
    }

    private String mergeToMailContent(List<String> siteMessage, String site) {
        StringBuffer msgContent = new StringBuffer();
        msgContent.append("<DIV>");
        msgContent.append("尊敬的管理员：<BR/>");
        msgContent.append("<P style='text-indent: 2em'>您好！TIMSS系统本次将供应商数据与商务网同步时，修改了以下数据：</P>");

        // Each message becomes its own indented paragraph after the greeting; two queued messages
        // give two P elements inside the one DIV.
        for (int i = 0; i < siteMessage.size(); i++) {
            msgContent.append("<P style='text-indent: 2em'>");
            msgContent.append(siteMessage.get(i));
            msgContent.append("</P>");
        }
        msgContent.append("</DIV>");

        return msgContent.toString();
    }

    /**
     * Returns the email addresses of the site's administrators in the order getSiteAdmin lists
     * them, or null when it returns none.
     */
    private String[] getSiteManager(String site) {
        List<SecureUser> secureUsers = secResourceSyncManager.getSiteAdmin(site);
        if (secureUsers != null && !secureUsers.isEmpty()) {
            String[] siteManagers = new String[secureUsers.size()];
            for (int i = 0; i < secureUsers.size(); i++) {
                siteManagers[i] = secureUsers.get(i).getEmail();
            }
            return siteManagers;
        } else {
            return null;
        }
    }
}
