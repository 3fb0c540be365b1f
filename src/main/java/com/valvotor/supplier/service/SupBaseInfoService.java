/*
 * Declares supplier base-record operations; in SupBaseInfoServiceImpl, insertBaseInfo throws
 * CodeExistedException when a code lookup after the insert finds more than one row, and queryList
 * limits the page to the given siteid.
 */
package com.valvotor.supplier.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.exception.CodeExistedException;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.List;

public interface SupBaseInfoService {
    String insertBaseInfo(SupBaseInfo supBaseInfo) throws CodeExistedException;

    String updateBaseInfo(SupBaseInfo supBaseInfo);

    boolean deleteBaseInfo(String id);

    SupBaseInfoDtlVo queryBaseInfoById(String id);

    List<SupBaseInfoVo> queryList(Page<SupBaseInfo> page,String siteid);
}
