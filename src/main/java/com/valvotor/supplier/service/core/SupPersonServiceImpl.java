/*
 * Thin service over SupPersonDao for supplier contact rows. Insert and update log the bean as JSON
 * before the DAO call, log completion after it, and return the spiid read back from the same
 * object. Deletes either target one row by key or every contact of a supplier via sbiid.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.itc.dto.Page;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.dao.SupPersonDao;
import com.valvotor.supplier.service.SupPersonService;
import com.valvotor.supplier.vo.SupPersonDtlVo;
import com.valvotor.supplier.vo.SupPersonVo;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupPersonServiceImpl implements SupPersonService {
	
	@Autowired
	SupPersonDao supPersonDao;
	
	private static final Logger LOGGER = Logger.getLogger(SupPersonServiceImpl.class);
	
	@Transactional
	@Override
	public String insertPerson(SupPerson supPerson) {
		LOGGER.info("开始插入供应商联系人基本信息:"+JsonHelper.fromBeanToJsonString(supPerson));
		supPersonDao.insert(supPerson);
		LOGGER.info("完成插入供应商联系人基本信息");
		// spiid is read from the object after the DAO insert, so it is whatever value the object
		// holds at that point.
		return supPerson.getSpiid();
	}

	@Transactional
	@Override
	public String updatePerson(SupPerson supPerson) {
		LOGGER.info("开始更新供应商联系人基本信息:"+JsonHelper.fromBeanToJsonString(supPerson));
		supPersonDao.updateByPrimaryKeySelective(supPerson);
		LOGGER.info("完成更新供应商联系人基本信息");
		return supPerson.getSpiid();
	}

	@Transactional
	@Override
	public boolean deletePerson(String id) {
		LOGGER.info("逻辑删除供应商联系人信息，id为"+id);
		int result = supPersonDao.deleteByPrimaryKey(id);
		// True only when exactly one row was deleted; an unknown id, with zero rows, gives false.
		if(result==1){
			return true;
		}
		return false;
	}

	@Override
	public SupPersonDtlVo queryPersonById(String id) {
		SupPersonDtlVo supPerson = supPersonDao.queryByPrimaryKey(id);
		return supPerson;
	}

	@Override
	public List<SupPersonVo> queryList(Page<SupPerson> page) {
		List<SupPersonVo> supPersonVos = supPersonDao.queryList(page);
		return supPersonVos;
	}

	@Override
	public int deleteBySbiid(String sbiid) {
		LOGGER.info("开始删除公司下属的联系人，对应公司id为"+sbiid);
		// Returns the DAO's row count, which is zero when the supplier has no contacts.
		// SupMainServiceImpl ignores this count before reinserting.
		int result = supPersonDao.deleteBySbiid(sbiid);
		return result;
	}
	
	@Override
	public List<SupPersonVo> queryPersonListBySbiid(String sbiid) {
		LOGGER.info("查询公司下属的联系人信息，对应公司id为"+sbiid);
		List<SupPersonVo> supPersonVos = supPersonDao.queryPersonListBySbiid(sbiid);
		return supPersonVos;
	}
}
