/*
 * Declares create, update, delete and query operations for supplier person records, including
 * deleting and listing every person under one sbiid; deleteBySbiid reports a count rather than a
 * flag.
 */
package com.valvotor.supplier.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.vo.SupPersonDtlVo;
import com.valvotor.supplier.vo.SupPersonVo;

import java.util.List;

public interface SupPersonService {
    String insertPerson(SupPerson supPerson);

    String updatePerson(SupPerson supPerson);

    boolean deletePerson(String id);

    int deleteBySbiid(String sbiid);

    SupPersonDtlVo queryPersonById(String id);

    List<SupPersonVo> queryList(Page<SupPerson> page);

    List<SupPersonVo> queryPersonListBySbiid(String sbiid);

}
