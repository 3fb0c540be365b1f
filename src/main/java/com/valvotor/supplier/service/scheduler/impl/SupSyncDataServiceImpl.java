/*
 * Pulls supplier data from EsbInterfaceService into local tables, one configured site at a time.
 * syncData reads the site list from configuration. For each site it fetches all suppliers and
 * looks each one up locally by vendor code. It then inserts the supplier, or updates its base
 * info, first bank and first contact, through the self proxy so each supplier commits in its own
 * transaction. Every change is handed to LogWhileSyncDataService, and once a site's suppliers are
 * done its queued messages are mailed. Suppliers of site SFC are also inserted under SBS when
 * missing there.
 */
package com.valvotor.supplier.service.scheduler.impl;

import com.valvotor.interfaces.service.impl.EsbInterfaceService;
import com.valvotor.itc.dto.interfaces.esb.SupBean;
import com.valvotor.itc.dto.support.Configuration;
import com.valvotor.itc.manager.support.IConfigurationManager;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.dao.SupBaseInfoDao;
import com.valvotor.supplier.exception.CodeExistedException;
import com.valvotor.supplier.scheduler.SupplierSyncSchedule;
import com.valvotor.supplier.scheduler.util.CompareSupBaseToSupBean;
import com.valvotor.supplier.scheduler.util.ParseSupBeanUtil;
import com.valvotor.supplier.scheduler.util.SupScheduleUserInfoImpl;
import com.valvotor.supplier.service.SupBankService;
import com.valvotor.supplier.service.SupBaseInfoService;
import com.valvotor.supplier.service.SupMainService;
import com.valvotor.supplier.service.SupPersonService;
import com.valvotor.supplier.service.scheduler.LogWhileSyncDataService;
import com.valvotor.supplier.service.scheduler.SupSyncDataService;
import com.valvotor.supplier.vo.SupBankVo;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupPersonVo;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupSyncDataServiceImpl implements SupSyncDataService {

    @Autowired
    EsbInterfaceService esbInterfaceService;
    @Autowired
    SupMainService supMainService;
    @Autowired
    ItcMvcService itcMvcService;
    @Autowired
    SupBaseInfoDao supBaseInfoDao;
    @Autowired
    SupBankService supBankService;
    @Autowired
    SupPersonService supPersonService;
    @Autowired
    IConfigurationManager iConfigurationManager;
    @Autowired
    LogWhileSyncDataService logWhileSyncDataService;
    @Autowired
    SupBaseInfoService supBaseInfoService;
    // This service's own proxy: each insertOrUpdateComp call through it is one transaction.
    @Autowired
    SupSyncDataServiceImpl self;

    /**
     * Recorded as creator or modifier of every row this sync writes.
     */
    public static final String CREATE_USER = "SYSAUTO";
    /**
     * Configuration key whose value is the comma-separated list of sites to sync.
     */
    private static final String CONF_SITES = "sup_sysn_sites";

    private static final Logger LOGGER = Logger.getLogger(SupplierSyncSchedule.class);

    @Override
    public void syncData() {
        // The try wraps the whole loop, so an exception from one site stops every site after it;
        // CodeExistedException is logged as an error, anything else at info level.
        try {
            LOGGER.info("开始同步商务网供应商数据");
            // A value of "A,B" yields sites A and B, processed in that order; the parts are not
            // trimmed.
            String[] sites = getNeedSite();
            if (sites.length > 0) {
                for (int i = 0; i < sites.length; i++) {
                    String site = sites[i];
                    synchroBySite(site);
                }
            }
            LOGGER.info("完成同步商务网供应商数据");
        } catch (CodeExistedException ce) {
            LOGGER.error("同步商务网供应商数据出错", ce);
        } catch (Exception e) {
            LOGGER.info("同步商务网供应商数据出错", e);
        }

    }

    private String[] getNeedSite() {
        // If query returns null or the value is null, the NullPointerException that follows is
        // caught in syncData and no site is synced.
        Configuration siteConfig = iConfigurationManager.query(CONF_SITES, "NaN", "NaN");
        String sites = siteConfig.getVal();

        LOGGER.info("需要同步的供应商站点为" + siteConfig);

        String[] sitesList = sites.split(",");

        return sitesList;
    }

    private void synchroBySite(String site) throws CodeExistedException {
        LOGGER.info("开始同步站点：" + site + "的供应商数据");
        // A fetch failure comes back as null, so the site's suppliers are skipped but its mail
        // step below still runs.
        List<SupBean> supBeans = getSupBeanFromEsbInterface(site);
        if (supBeans != null && !supBeans.isEmpty()) {
            for (int i = 0; i < supBeans.size(); i++) {
                processSupBean(supBeans.get(i), site);
            }
        }
        // Runs after every supplier of the site, so all changes queued under this site go out in
        // one mail.
        logWhileSyncDataService.sendMailMessage(site);
        LOGGER.info("完成同步站点：" + site + "的供应商数据");
    }

    private List<SupBean> getSupBeanFromEsbInterface(String site) {
        List<SupBean> supBeans = null;
        try {
            supBeans = esbInterfaceService.getAllSupplier(site);
        } catch (Exception e) {
            LOGGER.error("从商务网获取站点：" + site + "供应商数据时出错", e);
        }

        return supBeans;
    }

    private void processSupBean(SupBean supBean,String site) throws CodeExistedException {

        SupBaseInfo supBaseInfo = isExistInLocal(supBean,site);

        // A CodeExistedException from this call rolls back its transaction, then propagates
        // through synchroBySite to syncData and ends the whole run.
        self.insertOrUpdateComp(supBean, site, supBaseInfo);

        // suppliers of SFC are also added to SBS when missing there
        if ("SFC".equals(site)) {
            // This lookup only ever leads to an insert, since the call runs only when it is null;
            // its messages are queued under SBS and stay queued until a send for SBS runs.
            SupBaseInfo supBaseInfoSBS = isExistInLocal(supBean, "SBS");
            if (supBaseInfoSBS == null) {
                self.insertOrUpdateComp(supBean, "SBS", supBaseInfoSBS);
            }

        }
    }


    /**
     * Listing CodeExistedException in rollbackFor makes it roll back whether it is checked or not;
     * by default Spring rolls back only on unchecked exceptions.
     */
    @Transactional(rollbackFor = CodeExistedException.class)
    public void insertOrUpdateComp(SupBean supBean, String site, SupBaseInfo supBaseInfo) throws CodeExistedException {
        // A null supBaseInfo, as isExistInLocal returns for an unknown code, selects the insert
        // path.
        if (supBaseInfo == null) {
            insertComp(supBean, site);

        } else {
            updateComp(supBean, site, supBaseInfo);
        }


    }

    @Transactional
    private void insertComp(SupBean supBean, String site) throws CodeExistedException {
        LOGGER.info("开始插入供应商信息：" + supBean);
        SupBaseInfo supBaseInfo = ParseSupBeanUtil.getBaseInfoBySupBean(supBean, site);
        List<SupBank> supBanks = ParseSupBeanUtil.getSupBankBySupBean(supBean, site);
        List<SupPerson> supPersons = ParseSupBeanUtil.getSupPersonBySupBean(supBean, site);

        // The insert runs as CREATE_USER on the target site through this user info object.
        SupScheduleUserInfoImpl userinfo = new SupScheduleUserInfoImpl();
        userinfo.setUserId(CREATE_USER);
        userinfo.setSiteId(site);

        supBaseInfo.setDataSrc(SupBaseInfo.SupDataSource.ESB);
        supMainService.insertSupplier(supBaseInfo, supBanks, supPersons, "", userinfo);

        // The log entry is written only after insertSupplier returns, so a failed insert queues no
        // message.
        logWhileSyncDataService.logWhileInsert(supBean, site, null);
    }

    @Transactional
    private void updateComp(SupBean supBean, String site, SupBaseInfo supBaseInfo) {
        LOGGER.info("开始更新供应商信息：" + supBean);
        // Only the value "success" leads to writes; any other returned text is logged as is and
        // the supplier is left unchanged.
        String flag = CompareSupBaseToSupBean.needUpate(supBean, supBaseInfo);
        if ("success".equals(flag)) {
            // The new base info is built from the bean and the stored base info, saved, and logged
            // against the stored object so the message shows before and after.
            SupBaseInfo newSupBaseInfo = ParseSupBeanUtil.getBaseInfoBySupBeanForUpdate
                    (supBean, site, supBaseInfo);
            supBaseInfoService.updateBaseInfo(newSupBaseInfo);

            logWhileSyncDataService.logWhileUpdate(supBaseInfo, site, newSupBaseInfo);

            // Banks and contacts are read back after the base update and matched against the
            // bean's first bank and first contact.
            SupBaseInfoDtlVo supBaseInfoDtlVo = supMainService.querySupBaseInfoById(newSupBaseInfo.getId());

            List<SupBank> supBanksNews = ParseSupBeanUtil.getSupBankBySupBean(supBean, site);
            // Only the first parsed bank is synced, and only when it has a name or an account.
            SupBank supBankNew = supBanksNews.get(0);
            if (StringUtils.isNotBlank(supBankNew.getSbName()) || StringUtils.isNotBlank(supBankNew.getSbAccount())) {
                List<SupBankVo> supBankVos = supBaseInfoDtlVo.getSupBanks();
                SupBankVo supBankVo = null;
                boolean insertFlag = true;
                if (supBankVos != null && !supBankVos.isEmpty()) {
                    // Banks match by name alone; after a match, supBankVo holds the matched entry,
                    // which the update branch below relies on.
                    for (int i = 0; i < supBankVos.size(); i++) {
                        supBankVo = supBankVos.get(i);
                        if (StringUtils.equals(supBankNew.getSbName(), supBankVo.getSbName())) {
                            insertFlag = false;
                            break;
                        }
                    }
                }

                // Example: stored bank X with account 1. An incoming X with account 2 updates that
                // account, X with account 1 changes nothing, and a bank named Y is inserted as a
                // new default bank.
                if (insertFlag) {
                    supBankNew.setCreatedate(new Date());
                    supBankNew.setCreateuser(CREATE_USER);
                    supBankNew.setSiteid(site);
                    supBankNew.setSbiid(supBaseInfo.getId());
                    supBankNew.setSbDefault("Y");
                    supBankService.insertBank(supBankNew);

                    logWhileSyncDataService.logBankForInsert(supBankNew, site, newSupBaseInfo);
                } else if (!StringUtils.equals(supBankVo.getSbAccount(), supBankNew.getSbAccount())) {
                    // Logged before the fields change, because supBankVo is the object shown as
                    // the old value in the message.
                    logWhileSyncDataService.logBankForUpdate(supBankVo, site, supBankNew, newSupBaseInfo);
                    supBankVo.setModifydate(new Date());
                    supBankVo.setModifyuser(CREATE_USER);
                    supBankVo.setSbAccount(supBankNew.getSbAccount());
                    supBankVo.setSbDefault("Y");

                    supBankService.updateBank(supBankVo);
                }
            } else {
                LOGGER.info("银行数据有问题，不同步");
            }


            // The contact follows the bank's pattern: it needs a non-blank name and matches an
            // existing contact by name.
            List<SupPerson> supPersonsNews = ParseSupBeanUtil.getSupPersonBySupBean(supBean, site);
            SupPerson supPersonNew = supPersonsNews.get(0);
            if (StringUtils.isNotBlank(supPersonNew.getSpiName())) {
                List<SupPersonVo> supPersonVos = supBaseInfoDtlVo.getSupPersons();
                SupPersonVo supPersonVo = null;
                boolean insertPersonFlag = true;
                if (supPersonVos != null && !supPersonVos.isEmpty()) {
                    for (int i = 0; i < supPersonVos.size(); i++) {
                        supPersonVo = supPersonVos.get(i);
                        if (supPersonNew.getSpiName().equals(supPersonVo.getSpiName())) {
                            insertPersonFlag = false;
                            break;
                        }
                    }
                }

                if (insertPersonFlag) {
                    supPersonNew.setCreatedate(new Date());
                    supPersonNew.setCreateuser(CREATE_USER);
                    supPersonNew.setSiteid(site);
                    supPersonNew.setSbiid(supBaseInfo.getId());
                    supPersonNew.setSpiDefault("Y");
                    supPersonService.insertPerson(supPersonNew);

                    logWhileSyncDataService.logPersonForInsert(supPersonNew, site, newSupBaseInfo);
                } else if (!StringUtils.equals(supPersonVo.getSpiCellphone(), supPersonNew.getSpiCellphone()) ||
                        !StringUtils.equals(supPersonVo.getSpiFax(), supPersonNew.getSpiFax())) {
                    // An existing contact is rewritten only when its cellphone or fax differs; the
                    // log comes first so supPersonVo still shows the old values.
                    logWhileSyncDataService.logPersonForUpdate(supPersonVo, site
                            , supPersonNew, newSupBaseInfo);
                    supPersonVo.setModifydate(new Date());
                    supPersonVo.setModifyuser(CREATE_USER);
                    supPersonVo.setSpiFax(supPersonNew.getSpiFax());
                    supPersonVo.setSpiCellphone(supPersonNew.getSpiCellphone());
                    supPersonVo.setSpiDefault("Y");
                    supPersonService.updatePerson(supPersonVo);

                }
            } else {
                LOGGER.info("联系人数据有问题，不同步");
            }

        } else {
            LOGGER.info(flag);
        }
    }


    /**
     * Returns the first row for the bean's vendor code at the given site, or null when there is
     * none.
     */
    private SupBaseInfo isExistInLocal(SupBean supBean,String site) {
        SupBaseInfo supBaseInfo = null;
        List<SupBaseInfo> supBaseInfos = supBaseInfoDao.queryByCode(supBean.getVendorCode(), site);
        if (supBaseInfos != null && !supBaseInfos.isEmpty()) {
            supBaseInfo = supBaseInfos.get(0);

        }

        return supBaseInfo;
    }


}
