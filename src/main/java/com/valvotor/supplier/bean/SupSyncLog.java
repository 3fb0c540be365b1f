/*
 * Holds one sync log row: a key marked for UUID generation, the log text, a time, an execution
 * status and a site id, on top of whatever ItcMvcBean already carries. Each String setter trims
 * its input and keeps null as null, so stored text never has leading or trailing whitespace; the
 * Date setter stores the reference it is given.
 */
package com.valvotor.supplier.bean;

import com.valvotor.itc.annotation.UUIDGen;
import com.valvotor.mvc.bean.ItcMvcBean;

import java.util.Date;

/**
 * @description 同步日志
 */
public class SupSyncLog extends ItcMvcBean {
    /**
     *  主键
     */
    @UUIDGen
    private String sslId;
    /**
     *  同步日志
     */
    private String sslLog;
    /**
     *  时间
     */
    private Date sslTims;
    /**
     *  同步执行状态
     */
    private String sslStatus;
    /**
     *  站点id
     */
    private String sslSiteid;

    public String getSslId() {
        return sslId;
    }

    public void setSslId(String sslId) {
        // A blank or whitespace-only id trims to an empty string, not to null, so a null check
        // alone will not catch it.
        this.sslId = sslId == null ? null : sslId.trim();
    }

    public String getSslLog() {
        return sslLog;
    }

    public void setSslLog(String sslLog) {
        this.sslLog = sslLog == null ? null : sslLog.trim();
    }

    public Date getSslTims() {
        return sslTims;
    }

    public void setSslTims(Date sslTims) {
        this.sslTims = sslTims;
    }

    public String getSslStatus() {
        return sslStatus;
    }

    public void setSslStatus(String sslStatus) {
        this.sslStatus = sslStatus == null ? null : sslStatus.trim();
    }

    public String getSslSiteid() {
        return sslSiteid;
    }

    public void setSslSiteid(String sslSiteid) {
        this.sslSiteid = sslSiteid == null ? null : sslSiteid.trim();
    }
}
