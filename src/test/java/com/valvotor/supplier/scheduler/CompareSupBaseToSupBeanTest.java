/*
 * Unit tests of CompareSupBaseToSupBean.needUpate. The method returns the text success when an ESB
 * supplier should overwrite the local record, and a reason text otherwise. ESB dates are given as
 * day strings, and local dates are parsed to minute precision. The tests cover, in turn, the sync
 * flag, missing dates on either side, and which side's change is newer.
 */
package com.valvotor.supplier.scheduler;

import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.scheduler.util.CompareSupBaseToSupBean;

import java.text.SimpleDateFormat;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompareSupBaseToSupBeanTest {

    /**
     * Builds an ESB bean with a fixed vendor code and the given creation and update dates;
     * everything else is left unset.
     */
    private static SupBean esb(String creationDate, String lastUpdateDate) {
        SupBean supBean = new SupBean();
        supBean.setVendorCode("V1");
        supBean.setCreationDate(creationDate);
        supBean.setLastUpdateDate(lastUpdateDate);
        return supBean;
    }

    /**
     * A null date string leaves that date null, so a test can describe a local record that has no
     * create or modify time.
     */
    private static SupBaseInfo local(String isSync, String createdate, String modifydate) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SupBaseInfo supBaseInfo = new SupBaseInfo();
        supBaseInfo.setIsSync(isSync);
        supBaseInfo.setCreatedate(createdate == null ? null : format.parse(createdate));
        supBaseInfo.setModifydate(modifydate == null ? null : format.parse(modifydate));
        return supBaseInfo;
    }

    @Test
    public void onlySyncedSuppliersAreCompared() throws Exception {
        SupBean supBean = esb("2026-01-01", "2026-02-01");
        // With the same dates, sync flag N gives a refusal reason and Y gives success, so the flag
        // is checked on its own.
        assertTrue(CompareSupBaseToSupBean.needUpate(supBean, local("N", "2026-01-01 00:00", null)).contains("不同步"));
        assertEquals("success", CompareSupBaseToSupBean.needUpate(supBean, local("Y", "2026-01-01 00:00", null)));
    }

    @Test
    public void missingDatesAreReasonsNotToUpdate() throws Exception {
        // Null dates and blank dates both count as missing on the ESB side, so a string of only
        // spaces is treated the same as no value.
        assertTrue(CompareSupBaseToSupBean.needUpate(esb(null, null), local("Y", "2026-01-01 00:00", null))
                .startsWith("商务网供应商数据没有最新更新时间"));
        assertTrue(CompareSupBaseToSupBean.needUpate(esb(" ", ""), local("Y", "2026-01-01 00:00", null))
                .startsWith("商务网供应商数据没有最新更新时间"));
        // With an ESB creation date present but no local dates, the reason names the local record
        // by its id instead.
        assertTrue(CompareSupBaseToSupBean.needUpate(esb("2026-01-01", null), local("Y", null, null))
                .contains("供应商数据没有最新更新时间,id为"));
    }

    @Test
    public void aNewerLocalChangeWinsAndEqualDatesUpdate() throws Exception {
        // The local change is at noon on the ESB update day, which counts as newer and blocks the
        // overwrite; the same day at midnight counts as equal, and then the overwrite goes ahead.
        assertTrue(CompareSupBaseToSupBean.needUpate(esb("2026-01-01", "2026-03-01"),
                local("Y", "2026-01-01 00:00", "2026-03-01 12:00")).contains("供应商数据更新时间比较新"));
        assertEquals("success", CompareSupBaseToSupBean.needUpate(esb("2026-01-01", "2026-03-01"),
                local("Y", "2026-01-01 00:00", "2026-03-01 00:00")));
        // An empty ESB update date does not block when the creation date is present; it matches
        // the local create time, and the result is success.
        assertEquals("success", CompareSupBaseToSupBean.needUpate(esb("2026-03-01", ""),
                local("Y", "2026-03-01 00:00", null)));
    }
}
