/*
 * Declares the mapper operations for supplier bank rows: insert, update and delete by primary key,
 * a paged list, and a read and a delete that work on every row sharing one sbiid, so a bank list
 * can be replaced as a whole.
 */
package com.valvotor.supplier.dao;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.vo.SupBankDtlVo;
import com.valvotor.supplier.vo.SupBankVo;

import java.util.List;

/**
 * @description 供应商银行信息
 */
public interface SupBankDao {
    int deleteByPrimaryKey(String id);

    int deleteBySbiid(String sbiid);

    int insert(SupBank record);

    int insertSelective(SupBank record);

    List<SupBankVo> queryBankListBySbiid(String sbiid);

    SupBankDtlVo queryByPrimaryKey(String id);

    List<SupBankVo> queryList(Page<SupBank> page);

    int updateByPrimaryKeySelective(SupBank record);

    int updateByPrimaryKey(SupBank record);
}
