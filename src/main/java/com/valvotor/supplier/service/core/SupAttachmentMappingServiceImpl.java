/*
 * Implements the attachment-mapping service by handing each call to SupAttachmentMappingDao and
 * logging writes through log4j. Writes run under Spring's @Transactional, so a runtime exception
 * from the DAO rolls the write back, and their boolean results come from affected-row counts.
 * Reads return the DAO result unchanged, so a missing mapping or an empty page reaches the caller
 * as whatever the DAO returns.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.itc.dto.Page;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.supplier.bean.SupAttachmentMapping;
import com.valvotor.supplier.dao.SupAttachmentMappingDao;
import com.valvotor.supplier.service.SupAttachmentMappingService;
import com.valvotor.supplier.vo.SupAttachmentMappingDtlVo;
import com.valvotor.supplier.vo.SupAttachmentMappingVo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupAttachmentMappingServiceImpl implements SupAttachmentMappingService {

    /**
     * Spring fills this field by injection; it is package-private, so a test in the same package
     * can assign a mock to it directly.
     */
    @Autowired
    SupAttachmentMappingDao supAttachmentMappingDao;

    private static final Logger LOGGER = Logger.getLogger(SupAttachmentMappingServiceImpl.class);

    @Transactional
    @Override
    public boolean insertAttachmentMapping(SupAttachmentMapping supAttachmentMapping) {
        // The whole bean is serialized to JSON before the DAO call, so a failure while building
        // the log text stops the method before anything is written.
        LOGGER.info("开始插入供应商附件基本信息:" + JsonHelper.fromBeanToJsonString(supAttachmentMapping));
        int result = supAttachmentMappingDao.insert(supAttachmentMapping);
        LOGGER.info("完成插入供应商附件基本信息");
        if (result == 1)
            return true;
        return false;

    }

    @Transactional
    @Override
    public boolean updateAttachmentMapping(SupAttachmentMapping supAttachmentMapping) {
        LOGGER.info("开始更新供应商附件基本信息:" + JsonHelper.fromBeanToJsonString(supAttachmentMapping));
        // A primary key that matches no row makes this return 0, which produces false rather than
        // an exception, so callers must check the flag.
        int result = supAttachmentMappingDao.updateByPrimaryKeySelective(supAttachmentMapping);
        LOGGER.info("完成更新供应商附件基本信息");
        if (result == 1)
            return true;
        return false;

    }

    @Transactional
    @Override
    public boolean deleteAttachmentMappingByCompId(String compId) {
        LOGGER.info("逻辑删除供应商附件信息，id为" + compId);
        // True whenever the call ran, whether the supplier had no mappings, one or several.
        int result = supAttachmentMappingDao.deleteAttachmentMappingByCompId(compId);
        if (result >= 0)
            return true;
        return false;
    }

    /**
     * The parameter is named id here but atthId in the interface. It goes straight to
     * queryByAtthId with no null or blank check.
     */
    @Override
    public SupAttachmentMappingDtlVo queryAttachmentMappingByAtthId(String id) {
        SupAttachmentMappingDtlVo supAttachmentMapping = supAttachmentMappingDao.queryByAtthId(id);
        return supAttachmentMapping;
    }

    /**
     * The page carries its paging and filter parameters to the DAO as they are; nothing is added
     * here, unlike SupBaseInfoServiceImpl.queryList, which sets the siteid first.
     */
    @Override
    public List<SupAttachmentMappingVo> queryList(Page<SupAttachmentMapping> page) {
        List<SupAttachmentMappingVo> supAttachmentMappingVos = supAttachmentMappingDao.queryList(page);
        return supAttachmentMappingVos;
    }

    @Override
    public List<SupAttachmentMappingVo> queryListByCompId(String compId) {
        LOGGER.info("查询供应商附件信息，对应供应商id为"+compId);
        List<SupAttachmentMappingVo> result=supAttachmentMappingDao.queryListByCompId(compId);
        return result;
    }


}
