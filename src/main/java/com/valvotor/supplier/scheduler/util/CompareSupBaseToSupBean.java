/*
 * Decides whether a supplier record from the external feed (SupBean) should overwrite the local
 * SupBaseInfo row. needUpate first checks the local sync flag, then compares the remote
 * last-update date (or creation date) with the local modify date (or create date). It returns the
 * literal "success" when the update should go ahead and a readable reason string otherwise, so
 * callers must compare with "success" rather than test for null or empty.
 */
package com.valvotor.supplier.scheduler.util;

import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.supplier.bean.SupBaseInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * @description 判断同步的供应商信息是否需要更新
 */
public class CompareSupBaseToSupBean {
    private static final Logger LOGGER = Logger.getLogger(CompareSupBaseToSupBean.class);

    /**
     * @param supBean
     * @param supBaseInfo
     * @return 需要更新时返回success，否则返回不更新的原因
     * @description 查看商务网的供应商信息是不是最新的
     */
    public static String needUpate(SupBean supBean, SupBaseInfo supBaseInfo) {
        String result = "";
        // Only an exact, case-sensitive "Y" enables the date check; null, "y" or "N" all skip it.
        if ("Y".equals(supBaseInfo.getIsSync())) {
            result = isSupBeanLatest(supBean, supBaseInfo);
        } else {
            result = "供应商" + supBaseInfo + "设置为不同步,不同步";
        }
        return result;
    }

    private static String isSupBeanLatest(SupBean supBean, SupBaseInfo supBaseInfo) {
        Date supBeanModifyDate = getSupBeanUpdateTime(supBean);
        Date supBaseInfoModifyDate = getSupBaseInfoUpdateTime(supBaseInfo);
        if (supBeanModifyDate == null) {
            return "商务网供应商数据没有最新更新时间,code为" + supBean.getVendorCode() + ",name为" + supBean.getVendorName();
        }
        if (supBaseInfoModifyDate == null) {
            return "TIMSS供应商数据没有最新更新时间,id为" + supBaseInfo.getId();
        }
        // Equal times fall through to success. The remote date has day precision, so a remote date
        // that parses to midnight loses to a local edit at 09:30 the same day, and no update
        // happens.
        if (supBaseInfoModifyDate.getTime() > supBeanModifyDate.getTime()) {
            return "TIMSS供应商数据更新时间比较新，供应商为" + supBaseInfo + ",商务网更新时间为" + supBeanModifyDate + ",TIMSS更新时间为"
                    + supBaseInfoModifyDate;
        }
        return "success";
    }

    private static Date getSupBeanUpdateTime(SupBean supBean) {
        String modifyTime = supBean.getLastUpdateDate();
        // isBlank treats null, empty and whitespace-only alike, so any of them falls back to the
        // creation date.
        if (StringUtils.isBlank(modifyTime)) {
            modifyTime = supBean.getCreationDate();
        }
        // 既没有更新日期也没有创建日期
        if (modifyTime == null) {
            return null;
        }
        // Only a year-month-day prefix is read; a value with a trailing time of day still parses,
        // and the time is dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(modifyTime);
        } catch (ParseException e) {
            LOGGER.error("解析供应商【" + supBean + "】的更新日期出错，日期为" + modifyTime);
        }
        return date;
    }

    private static Date getSupBaseInfoUpdateTime(SupBaseInfo supBaseInfo) {
        // A null modify date falls back to the create date; if both are null the caller treats the
        // local date as missing.
        Date modifyTime = supBaseInfo.getModifydate();
        if (modifyTime != null) {
            return modifyTime;
        }
        return supBaseInfo.getCreatedate();
    }
}
