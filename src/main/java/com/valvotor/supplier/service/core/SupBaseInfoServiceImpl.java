/*
 * Implements the supplier base-record service over SupBaseInfoDao and reads the site from the user
 * scope that ItcMvcService provides. insertBaseInfo writes first and checks that the code is
 * unique afterwards, inside the same transaction. Updates, deletes and reads go straight to the
 * DAO, and queryList adds the site as a filter before paging.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.itc.dto.Page;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.mvc.bean.userinfo.UserInfoScope;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.dao.SupBaseInfoDao;
import com.valvotor.supplier.exception.CodeExistedException;
import com.valvotor.supplier.service.SupBaseInfoService;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupBaseInfoServiceImpl implements SupBaseInfoService {

    @Autowired
    SupBaseInfoDao supBaseInfoDao;

    @Autowired
    ItcMvcService itcMvcService;

    private static final Logger LOGGER = Logger.getLogger(SupBaseInfoServiceImpl.class);

    @Transactional
    @Override
    public String insertBaseInfo(SupBaseInfo supBaseInfo)throws CodeExistedException {
        LOGGER.info("开始插入供应商基本信息:" + JsonHelper.fromBeanToJsonString(supBaseInfo));
        // A blank code, for example one made only of spaces, is replaced by null before the
        // insert, and that null is also the code the later duplicate lookup receives.
        if(StringUtils.isBlank(supBaseInfo.getCode())){
            supBaseInfo.setCode(null);
        }
        // The site id is fetched before the insert and used only in the duplicate lookup, so codes
        // are compared within the current user's site.
        UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
        String siteid = userInfoScope.getSiteId();
        supBaseInfoDao.insert(supBaseInfo);
        // 插入后按编码回查，多于一条即编码重复，抛出异常以回滚事务
        List<SupBaseInfo> list = supBaseInfoDao.queryByCode(supBaseInfo.getCode(), siteid);
        // One row means only the new record holds this code; two rows mean an earlier record in
        // the same site already had it.
        if(list.size()>1){
            throw new CodeExistedException("供应商编码重复，请联系系统管理员!");
        }
        LOGGER.info("完成插入供应基本信息");
        return supBaseInfo.getId();
    }

    @Transactional
    @Override
    public String updateBaseInfo(SupBaseInfo supBaseInfo) {
        // The start message is logged at debug level, while the completion message is logged at
        // info and carries the full bean as JSON.
        LOGGER.debug("开始更新供应商基本信息:" + JsonHelper.fromBeanToJsonString(supBaseInfo));
        supBaseInfoDao.updateByPrimaryKeySelective(supBaseInfo);
        LOGGER.info("完成更新供应基本信息,"+JsonHelper.fromBeanToJsonString(supBaseInfo));
        return supBaseInfo.getId();
    }

    @Transactional
    @Override
    public boolean deleteBaseInfo(String id) {
        LOGGER.info("逻辑删除供应商信息，id为" + id);
        int result = supBaseInfoDao.deleteByPrimaryKey(id);
        // An id that matches no row gives 0 and false, with no exception.
        if (result == 1)
            return true;
        return false;
    }

    @Override
    public SupBaseInfoDtlVo queryBaseInfoById(String id) {
        SupBaseInfoDtlVo supBaseInfo = supBaseInfoDao.queryByPrimaryKey(id);
        return supBaseInfo;
    }

    @Override
    public List<SupBaseInfoVo> queryList(Page<SupBaseInfo> page,String siteid) {
        // This writes the siteid into the caller's Page object before the DAO reads it, so the
        // same page object keeps the parameter after the call.
        page.setFuzzyParameter("siteid", siteid);
        List<SupBaseInfoVo> supBaseInfoVos = supBaseInfoDao.queryList(page);
        return supBaseInfoVos;
    }
}
