/*
 * Implements the bank service as a thin layer over SupBankDao. Inserts and updates log the bean as
 * JSON, call the DAO under @Transactional and return the sbid read from the same bean, ignoring
 * the row count. A delete by id maps a count of exactly one to true, while deleteBySbiid returns
 * the raw count.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.itc.dto.Page;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.dao.SupBankDao;
import com.valvotor.supplier.service.SupBankService;
import com.valvotor.supplier.vo.SupBankDtlVo;
import com.valvotor.supplier.vo.SupBankVo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupBankServiceImpl implements SupBankService {

    @Autowired
    SupBankDao supBankDao;

    private static final Logger LOGGER = Logger.getLogger(SupBankServiceImpl.class);

    @Transactional
    @Override
    public String insertBank(SupBank supBank) {
        LOGGER.info("开始插入供应商银行信息基本信息:" + JsonHelper.fromBeanToJsonString(supBank));
        supBankDao.insert(supBank);
        LOGGER.info("完成插入供应商银行基本信息");
        // The id is read from the bean after the DAO call, so any key the insert writes back into
        // the bean is what the caller receives.
        return supBank.getSbid();
    }

    @Transactional
    @Override
    public String updateBank(SupBank supBank) {
        LOGGER.info("开始更新供应商银行信息基本信息:" + JsonHelper.fromBeanToJsonString(supBank));
        supBankDao.updateByPrimaryKeySelective(supBank);
        LOGGER.info("完成更新供应商银行基本信息");
        return supBank.getSbid();

    }

    @Transactional
    @Override
    public boolean deleteBank(String id) {
        LOGGER.info("逻辑删除供应商银行信息信息，id为" + id);
        int result = supBankDao.deleteByPrimaryKey(id);
        // Deleting an unknown id affects 0 rows and so returns false.
        if (result == 1)
            return true;
        return false;
    }

    @Override
    public SupBankDtlVo queryBankById(String id) {
        SupBankDtlVo supBank = supBankDao.queryByPrimaryKey(id);
        return supBank;
    }

    @Override
    public List<SupBankVo> queryList(Page<SupBank> page) {
        List<SupBankVo> supBankVos = supBankDao.queryList(page);
        return supBankVos;
    }

    @Override
    public int deleteBySbiid(String sbiid) {
        LOGGER.info("开始删除公司下属的银行信息，对应公司id为" + sbiid);
        int result = supBankDao.deleteBySbiid(sbiid);
        return result;
    }

    @Override
    public List<SupBankVo> queryBankListBySbiid(String sbiid) {
        LOGGER.info("查询公司下属的银行信息，对应公司id为" + sbiid);
        List<SupBankVo> supBankVos = supBankDao.queryBankListBySbiid(sbiid);
        return supBankVos;
    }
}
