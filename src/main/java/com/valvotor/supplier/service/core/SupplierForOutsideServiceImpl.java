/*
 * Gives other modules supplier and customer lookups by building a SupBaseInfo filter. The filter
 * is serialized to JSON and passed as the search string to SupMainService.querySupBaseInfoList,
 * which drops blank fields and turns the rest into fuzzy filters for the user's site. A lookup by
 * code ends with the full detail query of SupMainService.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.itc.dto.Page;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.dao.SupBaseInfoDao;
import com.valvotor.supplier.scheduler.util.SupScheduleUserInfoImpl;
import com.valvotor.supplier.service.SupMainService;
import com.valvotor.supplier.service.SupplierForModelService;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SupplierForOutsideServiceImpl implements SupplierForModelService {
	@Autowired
	SupMainService supMainService;

	@Autowired
	SupBaseInfoDao supBaseInfoDao;

	@Override
	public List<SupBaseInfoVo> querySupplierList(UserInfo userInfo,
			SupBaseInfo supBaseInfo) {
		// A null filter is replaced so the isSup flag can be set. A non-null filter from the
		// caller is modified in place.
		if (supBaseInfo == null) {
			supBaseInfo = new SupBaseInfo();
		}
		supBaseInfo.setIsSup("Y");
		List<SupBaseInfoVo> supBaseInfoVos = queryList(userInfo, supBaseInfo);
		return supBaseInfoVos;
	}

	@Override
	public SupBaseInfoDtlVo queryBaseInfoDtlVoByCode(String code, String siteid) {
		SupBaseInfo supBaseInfo = new SupBaseInfo();
		supBaseInfo.setCode(code);
		supBaseInfo.setSiteid(siteid);
		//初始化用户对象
		SupScheduleUserInfoImpl userInfo = new SupScheduleUserInfoImpl();
		userInfo.setSiteId(siteid);
		//调用查询系统
		List<SupBaseInfoVo> supBaseInfoVos = querySupplierList(userInfo, supBaseInfo);
		SupBaseInfoDtlVo supBaseInfoDtlVo = null;
		if(supBaseInfoVos!=null&&!supBaseInfoVos.isEmpty()){
			// When several rows match, only the first one's id gets the full detail query. No
			// match returns null.
			String id = supBaseInfoVos.get(0).getId();
			//根据查询的id进行查询
			supBaseInfoDtlVo = supMainService.querySupBaseInfoById(id);
		}
		return supBaseInfoDtlVo;
	}
	
	@Override
	public List<SupBaseInfoVo> queryCustomerList(UserInfo userInfo,
			SupBaseInfo supBaseInfo) {
		if (supBaseInfo == null) {
			supBaseInfo = new SupBaseInfo();
		}
		supBaseInfo.setIsCl("Y");
		List<SupBaseInfoVo> supBaseInfoVos = queryList(userInfo, supBaseInfo);
		return supBaseInfoVos;
	}

	private List<SupBaseInfoVo> queryList(UserInfo userInfo,
			SupBaseInfo supBaseInfo) {
		// Used by the supplier and customer lookups, which pass a page built with (1, 11).
		// queryAllSupplierList instead uses the default Page constructor.
		Page<SupBaseInfo> supPage = new Page<SupBaseInfo>(1, 11);
		String search = JsonHelper.fromBeanToJsonString(supBaseInfo);
		List<SupBaseInfoVo> supBaseInfoVos = supMainService
				.querySupBaseInfoList(supPage, search, userInfo);
		return supBaseInfoVos;
	}


	@Override
	public List<SupBaseInfoVo> queryAllSupplierList(UserInfo userInfo,
			SupBaseInfo supBaseInfo) {
		// Unlike the two lookups above, no isSup or isCl flag is added and a null filter is not
		// replaced, so only the fields the caller set become filters.
		Page<SupBaseInfo> supPage = new Page<SupBaseInfo>();
		String search = JsonHelper.fromBeanToJsonString(supBaseInfo);
		List<SupBaseInfoVo> supBaseInfoVos = supMainService
				.querySupBaseInfoList(supPage, search, userInfo);
		return supBaseInfoVos;
	}

	
}
