/*
 * Declares the logging steps of a supplier sync run. Each insert or update of a supplier, bank or
 * contact is recorded under a site. sendMailMessage then mails what was gathered for that site;
 * SupSyncDataServiceImpl calls it once per site, after that site's suppliers are processed.
 */
package com.valvotor.supplier.service.scheduler;

import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;

public interface LogWhileSyncDataService {
    void logWhileInsert(SupBean supBean, String site, SupBaseInfoDtlVo supBaseInfoDtlVo);

    void logWhileUpdate(SupBaseInfo beforeSupBean, String site
    ,SupBaseInfo afterSupBaseInfo);

    void logBankForInsert(SupBank supBank, String site, SupBaseInfo supBaseInfo);

    void logBankForUpdate(SupBank beforeSupBank, String site, SupBank afterSupBank, SupBaseInfo supBaseInfo);

    void logPersonForUpdate(SupPerson beforeSupPerson, String site, SupPerson afterPerson, SupBaseInfo supBaseInfo);

    void logPersonForInsert(SupPerson supPerson, String site, SupBaseInfo supBaseInfo);

    void sendMailMessage(String site);

}
