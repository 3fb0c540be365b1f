/*
 * Checks whether a name is already used by a base-info row in a site, letting an update keep its
 * current value. A zero count means no conflict. With no id, any existing match is a conflict.
 * With an id, the stored row decides.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.supplier.dao.SupBaseInfoDao;
import com.valvotor.supplier.service.SupValidService;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SupValidServiceImpl implements SupValidService {

	@Autowired
	SupBaseInfoDao supBaseInfoDao;
	/**
	 * 参数合法性检测
	 */
	@Override
	public boolean isCompNameExist(String name,String id,String siteid) {
		//搜索name是否存在，不存在直接返回结果
		int num = supBaseInfoDao.isNameExist(name,siteid);
		if(num==0){
			return false;
		}else{
			//提交的id不为空，说明是更新的情况
			if(id!=null&&!id.equals("")){
				//查询后台记录
				SupBaseInfoDtlVo supBaseInfoDtlVo = supBaseInfoDao.queryByPrimaryKey(id);
				//判断id对应和name是否对应相同，返回结果取反（true，对应相同，修改前和修改后name是一致的，因此不属于修改；false，对应不同，修改前和修改后name是不同的，参数合法性验证成功）
				if(supBaseInfoDtlVo!=null&&supBaseInfoDtlVo.getName().equals(name)){
					// Example: updating id X whose stored name is "A" with name "A" is no
					// conflict. Sending "B" while another row uses "B" returns true.
					return false;
				}else{
					return true;
				}
			}else{
				return true;
			}
		}
	}

	@Override
	public boolean isUserNameExist(String userName, String id,String siteid) {
		//搜索name是否存在，不存在直接返回结果。
		int num = supBaseInfoDao.isNameExist(userName,siteid);
		if(num==0){
			return false;
		}else{
			//提交的id不为空，说明是更新的情况
			if(id!=null&&!id.equals("")){
				// The count comes from the same isNameExist query as in isCompNameExist; the
				// exemption here compares against the stored usedName instead.
				SupBaseInfoDtlVo supBaseInfoDtlVo = supBaseInfoDao.queryByPrimaryKey(id);
				if(supBaseInfoDtlVo!=null&&userName.equals(supBaseInfoDtlVo.getUsedName())){
					return false;
				}else{
					return true;
				}
			}else{
				return true;
			}
		}
	}

}
