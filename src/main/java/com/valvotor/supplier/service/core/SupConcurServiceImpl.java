/*
 * Implements the cooperation-record service over SupConcurDao. Insert and update stamp the bean
 * with the current time, as createdate or modifydate, before writing under @Transactional. Reads
 * hand the id to the DAO and log it first.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.supplier.bean.SupConcur;
import com.valvotor.supplier.dao.SupConcurDao;
import com.valvotor.supplier.service.SupConcurService;
import com.valvotor.supplier.vo.SupConcurDtlVo;
import com.valvotor.supplier.vo.SupConcurVo;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupConcurServiceImpl implements SupConcurService {

    @Autowired
    SupConcurDao supConcurDao;

    private static final Logger LOGGER = Logger.getLogger(SupConcurServiceImpl.class);

    @Transactional
    @Override
    public String insertConcur(SupConcur supConcur) {
        LOGGER.info("插入供应商合作记录:"+supConcur);
        // Any createdate the caller set is overwritten here, and the scId returned below is read
        // from the bean after the insert.
        supConcur.setCreatedate(new Date());
        supConcurDao.insert(supConcur);
        return supConcur.getScId();
    }

    @Override
    public SupConcurDtlVo queryConcurById(String id) {
        LOGGER.info("查询合同记录：id为"+id);
        SupConcurDtlVo supConcurDtlVo = supConcurDao.queryByPrimaryKey(id);
        return supConcurDtlVo;
    }

    @Override
    public List<SupConcurVo> queryConcurListBySupplierId(String id) {
        LOGGER.info("查询合同记录列表：供应商id为"+id);
        List<SupConcurVo> supConcurVos = supConcurDao.queryBySupplierId(id);
        return supConcurVos;
    }

    @Transactional
    @Override
    public String updateConcur(SupConcur supConcur) {
        LOGGER.info("更新合作记录，值为"+supConcur);
        // modifydate is always replaced with the current time, and the row count from the DAO is
        // not examined.
        supConcur.setModifydate(new Date());
        supConcurDao.updateByPrimaryKeySelective(supConcur);
        return null;
    }
}
