/*
 * Declares supplier lookups: supplier, customer and all-supplier lists, each taking the current
 * user and a SupBaseInfo, and a detail record looked up by code within a siteid.
 */
package com.valvotor.supplier.service;

import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.List;

public interface SupplierForModelService {

    List<SupBaseInfoVo> querySupplierList(UserInfo userInfo, SupBaseInfo supBaseInfo);

    SupBaseInfoDtlVo queryBaseInfoDtlVoByCode(String code,String siteid);

    List<SupBaseInfoVo> queryCustomerList(UserInfo userInfo, SupBaseInfo supBaseInfo);

    List<SupBaseInfoVo> queryAllSupplierList(UserInfo userInfo, SupBaseInfo supBaseInfo);
}
