/*
 * Maps one SupBean from the external feed into local supplier entities: a SupBaseInfo, a
 * one-element SupBank list and a one-element SupPerson list. All mapping methods are static. The
 * base-info copy serves the insert path, which then flags the supplier as supplier, not-Cl and
 * sync-enabled, and the update path, which stamps the modify date and the modify user SYSAUTO.
 */
package com.valvotor.supplier.scheduler.util;

import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 定时器返回的供应商信息实体就是SupBean 该类用来解析将其转化为对应的实体
 */
@Component
public class ParseSupBeanUtil {
    @Autowired
    ItcMvcService itcMvcService;

    public static final String SUPPLIER_TYPE = "SUPPLIER_TYPE";

    public static SupBaseInfo getBaseInfoBySupBean(SupBean supBean, String site) {
        SupBaseInfo supBaseInfo = new SupBaseInfo();
        // The blank record passed in only supplies a null id, so a new supplier leaves here
        // without a key.
        supBaseInfo = getBaseInfoBySupBeanWithBaseValue(supBean, site, supBaseInfo);
        supBaseInfo.setIsSup("Y");
        supBaseInfo.setIsCl("N");
        supBaseInfo.setIsSync("Y");
        return supBaseInfo;
    }

    /**
     * Returns a new object, not the one passed in; only its id is kept, so every field not set
     * below or in the shared copy, such as isSync and the create date, is null in the result.
     */
    public static SupBaseInfo getBaseInfoBySupBeanForUpdate(SupBean supBean, String site, SupBaseInfo supBaseInfo) {
        SupBaseInfo newSupBaseInfo = getBaseInfoBySupBeanWithBaseValue(supBean, site, supBaseInfo);
        newSupBaseInfo.setModifydate(new Date());
        newSupBaseInfo.setModifyuser("SYSAUTO");
        return newSupBaseInfo;
    }

    /**
     * @description 将供应商有关数据从商务网的供应商实体放入TIMSS的供应商实体(新增或者修改都需要)
     */
    private static SupBaseInfo getBaseInfoBySupBeanWithBaseValue(SupBean supBean, String site, SupBaseInfo supBaseInfo) {
        SupBaseInfo newSupBaseInfo = new SupBaseInfo();
        // Apart from this id, every value comes from supBean, and site is written as given.
        newSupBaseInfo.setId(supBaseInfo.getId());
        newSupBaseInfo.setAddress(supBean.getVendorSite());
        newSupBaseInfo.setCode(supBean.getVendorCode());
        newSupBaseInfo.setName(supBean.getVendorName());
        newSupBaseInfo.setSiteid(site);
        newSupBaseInfo.setType(supBean.getVendorType());
        newSupBaseInfo.setPost(supBean.getContactZip());
        newSupBaseInfo.setTaxCode(supBean.getVendorTaxCode());
        return newSupBaseInfo;
    }

    /**
     * Yields exactly one bank entry, marked default "Y", even when the feed's bank name and
     * account are null.
     */
    public static List<SupBank> getSupBankBySupBean(SupBean supBean, String site) {
        SupBank supBank = new SupBank();
        supBank.setSbName(supBean.getBankName());
        supBank.setSbAccount(supBean.getBankAccount());
        supBank.setSbDefault("Y");
        List<SupBank> supBanks = new ArrayList<>();
        supBanks.add(supBank);
        return supBanks;
    }

    /**
     * Yields exactly one contact, marked default "Y"; the feed's contact telephone goes into the
     * cellphone field.
     */
    public static List<SupPerson> getSupPersonBySupBean(SupBean supBean, String site) {
        SupPerson supPerson = new SupPerson();
        supPerson.setSpiName(supBean.getContactName());
        supPerson.setSpiCellphone(supBean.getContactTel());
        supPerson.setSpiFax(supBean.getContactFax());
        supPerson.setSpiDefault("Y");
        List<SupPerson> supPersons = new ArrayList<>();
        supPersons.add(supPerson);
        return supPersons;
    }
}
