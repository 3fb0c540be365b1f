/*
 * Declares creation, lookup, listing by supplier id and update of supplier cooperation records;
 * SupConcurServiceImpl stamps create and modify dates on the bean.
 */
package com.valvotor.supplier.service;

import com.valvotor.supplier.bean.SupConcur;
import com.valvotor.supplier.vo.SupConcurDtlVo;
import com.valvotor.supplier.vo.SupConcurVo;

import java.util.List;

public interface SupConcurService {
    String insertConcur(SupConcur supConcur);

    SupConcurDtlVo queryConcurById(String id);

    List<SupConcurVo> queryConcurListBySupplierId(String id);

    String updateConcur(SupConcur supConcur);
}
