/*
 * Declares create, update, delete and query operations for supplier bank records;
 * SupBankServiceImpl returns the bean's sbid from insert and update and the raw row count from
 * deleteBySbiid.
 */
package com.valvotor.supplier.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.vo.SupBankDtlVo;
import com.valvotor.supplier.vo.SupBankVo;

import java.util.List;

public interface SupBankService {
    String insertBank(SupBank supBank);

    String updateBank(SupBank supBank);

    boolean deleteBank(String id);

    int deleteBySbiid(String sbiid);

    SupBankDtlVo queryBankById(String id);

    List<SupBankVo> queryList(Page<SupBank> page);

    List<SupBankVo> queryBankListBySbiid(String sbiid);
}
