/*
 * Declares operations on a whole supplier. insertSupplier and updateSupplier take the base record
 * together with its bank and person lists, an attachment string and the current user, and
 * insertSupplier may throw CodeExistedException. It also declares lookup by id, a paged list
 * filtered by a search string and user, and moving a supplier into or out of the blacklist.
 */
package com.valvotor.supplier.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.exception.CodeExistedException;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.List;

public interface SupMainService {

    //新增供应商全部资料
    String insertSupplier(SupBaseInfo supBaseInfo, List<SupBank> banks, List<SupPerson> persons, String attachment, UserInfo userInfo)throws CodeExistedException;

    //修改供应商全部资料
    boolean updateSupplier(SupBaseInfo supBaseInfo, List<SupBank> banks, List<SupPerson> persons, String attachment, UserInfo userInfo);

    SupBaseInfoDtlVo querySupBaseInfoById(String id);

    List<SupBaseInfoVo> querySupBaseInfoList(Page<SupBaseInfo> page, String search, UserInfo userInfo);

    boolean convertSupplierToBlackList(String id);

    boolean releaseSupplierFromBlackList(String id);
}
