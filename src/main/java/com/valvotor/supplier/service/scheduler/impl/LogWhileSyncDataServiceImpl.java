/*
 * Records each supplier change made during a sync run in two places: a SupSyncLog row saved
 * through SupSyncLogService, and a text line queued per site in SendSyncDataBySite for the later
 * mail. Every log method follows the same steps: build the record with the site, the current time
 * and an insert or update status, build a message from the beans' toString output, save the
 * record, then queue the message. Because saving comes first, an exception from insertBaseLog
 * leaves the message unqueued. sendMailMessage only forwards to the queue's send for the site.
 */
package com.valvotor.supplier.service.scheduler.impl;

import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.bean.SupSyncLog;
import com.valvotor.supplier.service.SupSyncLogService;
import com.valvotor.supplier.service.scheduler.LogWhileSyncDataService;
import com.valvotor.supplier.service.scheduler.SendSyncDataBySite;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogWhileSyncDataServiceImpl implements LogWhileSyncDataService {


    @Autowired
    SupSyncLogService supSyncLogService;
    @Autowired
    SendSyncDataBySite sendSyncDataBySite;

    @Override
    public void logWhileInsert(SupBean supBean, String site, SupBaseInfoDtlVo supBaseInfoDtlVo) {
        SupSyncLog supSyncLog = new SupSyncLog();
        //status:1:update;2:insert
        supSyncLog.setSslStatus("2");
        supSyncLog.setSslSiteid(site);
        supSyncLog.setSslTims(new Date());
        // The mail queue gets the bare bean text, while the stored log row wraps that text in the
        // add-supplier label.
        String message = supBean.toString();
        supSyncLog.setSslLog("增加供应商(" + message + ")");

        supSyncLogService.insertBaseLog(supSyncLog);

        sendSyncDataBySite.addMessage(message, site);
    }

    @Override
    public void logWhileUpdate(SupBaseInfo beforeSupBean, String site
            , SupBaseInfo afterSupBaseInfo) {
        SupSyncLog supSyncLog = new SupSyncLog();
        supSyncLog.setSslStatus("1");
        supSyncLog.setSslSiteid(site);
        supSyncLog.setSslTims(new Date());
        // Both sides use the site-aware toString of SupBaseInfo, so the text shows the before and
        // after values as rendered for this site.
        String message = "更新供应商信息，由(" + beforeSupBean.toString(site) +
                ") 变为(" + afterSupBaseInfo.toString(site) + ")";
        supSyncLog.setSslLog(message);
        supSyncLogService.insertBaseLog(supSyncLog);

        sendSyncDataBySite.addMessage(message, site);
    }

    @Override
    public void logBankForInsert(SupBank supBank, String site, SupBaseInfo supBaseInfo) {
        SupSyncLog supSyncLog = new SupSyncLog();
        supSyncLog.setSslStatus("2");
        supSyncLog.setSslSiteid(site);
        supSyncLog.setSslTims(new Date());
        // Banks and contacts are logged under the name taken from the passed SupBaseInfo, which
        // updateComp supplies as the newly built base info.
        String message = "供应商<" + supBaseInfo.getName() + ">增加银行信息" +
                supBank.toString();
        supSyncLog.setSslLog(message);
        supSyncLogService.insertBaseLog(supSyncLog);

        sendSyncDataBySite.addMessage(message, site);
    }

    @Override
    public void logBankForUpdate(SupBank beforeSupBank, String site, SupBank afterSupBank
            , SupBaseInfo supBaseInfo
    ) {
        SupSyncLog supSyncLog = new SupSyncLog();
        supSyncLog.setSslStatus("1");
        supSyncLog.setSslSiteid(site);
        supSyncLog.setSslTims(new Date());
        // beforeSupBank must still hold the old values here; updateComp calls this before it
        // copies the new account onto that same object.
        String message = "供应商<" + supBaseInfo.getName() + ">变更银行信息,由" +
                beforeSupBank.toString() + "变为" + afterSupBank.toString();
        supSyncLog.setSslLog(message);
        supSyncLogService.insertBaseLog(supSyncLog);

        sendSyncDataBySite.addMessage(message, site);
    }

    @Override
    public void logPersonForUpdate(SupPerson beforeSupPerson, String site
            , SupPerson afterPerson, SupBaseInfo supBaseInfo) {
        SupSyncLog supSyncLog = new SupSyncLog();
        supSyncLog.setSslStatus("1");
        supSyncLog.setSslSiteid(site);
        supSyncLog.setSslTims(new Date());
        // As with banks, updateComp calls this before changing beforeSupPerson, so its toString
        // still shows the old fax and cellphone.
        String message = "供应商<" + supBaseInfo.getName() + ">变更联系人信息,由" +
                beforeSupPerson.toString() + "变为" + afterPerson.toString();
        supSyncLog.setSslLog(message);
        supSyncLogService.insertBaseLog(supSyncLog);

        sendSyncDataBySite.addMessage(message, site);
    }

    @Override
    public void logPersonForInsert(SupPerson supPerson, String site, SupBaseInfo supBaseInfo) {
        SupSyncLog supSyncLog = new SupSyncLog();
        supSyncLog.setSslStatus("2");
        supSyncLog.setSslSiteid(site);
        supSyncLog.setSslTims(new Date());
        String message = "供应商<" + supBaseInfo.getName() + ">增加联系人信息" +
                supPerson.toString();
        supSyncLog.setSslLog(message);
        supSyncLogService.insertBaseLog(supSyncLog);

        sendSyncDataBySite.addMessage(message, site);
    }

    @Override
    public void sendMailMessage(String site) {
        // Mails and then clears whatever the log methods queued for this site; nothing is sent
        // when that queue is empty.
        sendSyncDataBySite.sendMessage(site);
    }


}
