/*
 * Inserts one sync log row through the DAO inside a transaction and returns true whenever the
 * insert throws nothing.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.supplier.bean.SupSyncLog;
import com.valvotor.supplier.dao.SupSyncLogDao;
import com.valvotor.supplier.service.SupSyncLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupSyncLogServiceImpl implements SupSyncLogService {

	@Autowired
	SupSyncLogDao supSyncLogDao;

	@Transactional
	@Override
	public boolean insertBaseLog(SupSyncLog supSyncLog) {
		supSyncLogDao.insert(supSyncLog);
		return true;
	}

}
