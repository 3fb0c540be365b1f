/*
 * Keeps a supplier as one base-info row plus contact, bank and attachment-mapping rows, all keyed
 * by the base-info id. Insert writes the base row first and uses the id it returns as the parent
 * key of every child row. Update rewrites the base row, then replaces each child set by deleting
 * by that id and inserting the new list. The detail read builds one view from the base row,
 * contacts, banks, concur entries and attachment file data. The list query turns a JSON search
 * string into column-keyed fuzzy parameters on the page, and the blacklist methods flip two flag
 * fields.
 */
package com.valvotor.supplier.service.core;

import com.valvotor.itc.dao.support.AttachmentMapper;
import com.valvotor.itc.dto.Page;
import com.valvotor.itc.util.Constant;
import com.valvotor.itc.util.FileUploadUtil;
import com.valvotor.itc.util.json.JsonHelper;
import com.valvotor.itc.util.map.MapHelper;
import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.supplier.bean.SupAttachmentMapping;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.exception.CodeExistedException;
import com.valvotor.supplier.service.SupAttachmentMappingService;
import com.valvotor.supplier.service.SupBankService;
import com.valvotor.supplier.service.SupBaseInfoService;
import com.valvotor.supplier.service.SupConcurService;
import com.valvotor.supplier.service.SupMainService;
import com.valvotor.supplier.service.SupPersonService;
import com.valvotor.supplier.util.AttachUtil;
import com.valvotor.supplier.util.InitUserAndSiteIdNewUtil;
import com.valvotor.supplier.vo.SupAttachmentMappingVo;
import com.valvotor.supplier.vo.SupBankVo;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;
import com.valvotor.supplier.vo.SupConcurVo;
import com.valvotor.supplier.vo.SupPersonVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SupMainServiceImpl implements SupMainService {

	@Autowired
	SupBaseInfoService supBaseInfoService;

	@Autowired
	SupBankService supBankService;

	@Autowired
	SupPersonService supPersonService;

	@Autowired
	SupAttachmentMappingService supAttachmentMappingService;
	
	@Autowired
	AttachmentMapper attachmentMapper;
	
	@Autowired
	SupConcurService supConcurService;

	/**
	 * Value stored as the business type of every attachment mapping this class creates.
	 */
	public static final String SUPATTACHMENTTYPE = "sup";
	/**
	 * 添加供应商，采用一事务
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = {
			CodeExistedException.class})
	public String insertSupplier(SupBaseInfo supBaseInfo,
			List<SupBank> supBanks, List<SupPerson> supPersons,
			String attachment,UserInfo userInfo) throws CodeExistedException {

		// A new supplier starts with both blacklist flags at "N"; the blacklist methods below set
		// them to "Y" or back. The steps that follow must keep their order, because the id
		// returned by insertBaseInfo is the sbiid or compId of each contact, bank and mapping.
		// CodeExistedException is checked, so it is listed in rollbackFor; without that, Spring
		// would commit whatever was already written when it is thrown.
		supBaseInfo.setBlklstCl("N");
		supBaseInfo.setBlklstSup("N");
		// 公司基本信息配置
		initSupBaseInfoForAdd(supBaseInfo, userInfo);
		// 插入基本信息
		String id = supBaseInfoService.insertBaseInfo(supBaseInfo);
		// 联系人信息处理
		initSupPersonsForAddThenInsert(id, supPersons, userInfo);
		// 银行信息处理
		initSupBanksForAddThenInsert(id, supBanks, userInfo);
		// 附件处理,解析，配置后直接添加
		parseAttachmentAndInsert(id, attachment, userInfo);

		// Same id that was written into every child row above.
		return id;

	}

	/**
	 * 解析附件参数，根据附件配置配置，并插入数据库
	 * 
	 * @param id
	 *            公司id
	 * @param attachment
	 *            附件属性
	 */
	private void parseAttachmentAndInsert(String id, String attachment,
			UserInfo userInfo) {
		// A null or blank string adds no mappings. Otherwise it is split on commas, so "a1,a2"
		// gives two mapping rows, each carrying the company id, the current user's site id and
		// type "sup". Each id is also passed to AttachUtil.bindAttach right after its mapping is
		// inserted.
		if (StringUtils.isNotBlank(attachment)) {
			// 不进行完整性检测
			// 插入附件关联表
			String[] attachmentIds = attachment.split(",");
			for (int i = 0; i < attachmentIds.length; i++) {
				SupAttachmentMapping supAttachmentMapping = new SupAttachmentMapping();
				supAttachmentMapping.setAttachId(attachmentIds[i]);
				supAttachmentMapping.setCompId(id);
				supAttachmentMapping.setSiteid(userInfo.getSiteId());
				supAttachmentMapping.setBuisType(SUPATTACHMENTTYPE);
				// 插入附件关联表
				supAttachmentMappingService
						.insertAttachmentMapping(supAttachmentMapping);
				// 绑定附件
				AttachUtil.bindAttach(attachmentMapper, null, attachmentIds[i]);
			}
		}
	}

	/**
	 * 银行列表信息入库之前的数据处理
	 * 
	 * @param id
	 *            添加银行入库所传递的公司供应商id
	 * @param supBanks
	 *            银行列表
	 * @param userInfo
	 *            当前用户信息
	 */
	private void initSupBanksForAddThenInsert(String id,
			List<SupBank> supBanks, UserInfo userInfo) {
		// A null or empty list inserts nothing. Each bank gets creator, creation time and site
		// from the user and the new supplier id, then is inserted one at a time.
		if (supBanks != null && !supBanks.isEmpty()) {
			for (int i = 0; i < supBanks.size(); i++) {
				SupBank bank = supBanks.get(i);
				// 创建人、创建时间、siteid的填充
				InitUserAndSiteIdNewUtil.initCreate(bank, userInfo);
				bank.setSbiid(id);
				supBankService.insertBank(bank);
			}
		}
	}

	/**
	 * 联系人列表信息入库之前的数据处理，并逐条插入
	 * 
	 * @param id
	 *            添加联系人入库所传递的公司供应商id
	 * @param supPersons
	 *            联系人列表
	 * @param userInfo
	 *            当前用户信息
	 */
	@Transactional
	private void initSupPersonsForAddThenInsert(String id,
			List<SupPerson> supPersons, UserInfo userInfo) {
		// Same handling as banks: null or empty inserts nothing, and each contact is stamped from
		// the user and linked through sbiid before its insert.
		if (supPersons != null && !supPersons.isEmpty()) {
			for (int i = 0; i < supPersons.size(); i++) {
				SupPerson person = supPersons.get(i);
				// 创建人、创建时间、siteid的填充
				InitUserAndSiteIdNewUtil.initCreate(person, userInfo);
				person.setSbiid(id);
				supPersonService.insertPerson(person);
			}
		}
	}

	/**
	 * 公司基本信息添加入库之前的数据处理
	 * 
	 * @param supBaseInfo
	 *            公司基本信息
	 * @param userInfo
	 */
	private void initSupBaseInfoForAdd(SupBaseInfo supBaseInfo,
			UserInfo userInfo) {
		// A null base info is left alone. Clearing the id keeps the key out of the caller's hands;
		// the id returned by insertBaseInfo is what links the children.
		if (supBaseInfo != null) {
			// 防止人为选定ID
			supBaseInfo.setId(null);
			// 创建人、创建时间、siteid的填充
			InitUserAndSiteIdNewUtil.initCreate(supBaseInfo, userInfo);
		}
	}

	/**
	 * 公司基本信息更新入库之前的数据处理
	 * 
	 * @param supBaseInfo
	 *            公司基本信息
	 * @param userInfo
	 */
	private void initSupBaseInfoForUpdate(SupBaseInfo supBaseInfo,
			UserInfo userInfo) {
		// Only the update stamps are set here; creation fields keep whatever the caller sent.
		if (supBaseInfo != null) {
			// 更新人、更新时间的填充
			InitUserAndSiteIdNewUtil.initUpdate(supBaseInfo, userInfo);
		}
	}

	/**
	 * 更新供应商
	 */
	@Override
	@Transactional
	public boolean updateSupplier(SupBaseInfo supBaseInfo,
			List<SupBank> supBanks, List<SupPerson> supPersons,
			String attachment,UserInfo userInfo) {
		// 初始化更新基本数据
		initSupBaseInfoForUpdate(supBaseInfo, userInfo);
		// 更新基本信息
		supBaseInfoService.updateBaseInfo(supBaseInfo);
		// 更新联系人信息，先删除原有联系人，再根据联系人列表重新插入
		initSupPersonsForUpdateThenUpdate(supBaseInfo.getId(), supPersons,
				userInfo);
		// 更新银行信息，先删除原有银行信息，再根据银行列表重新插入
		initSupBanksForUpdateThenUpdate(supBaseInfo.getId(), supBanks, userInfo);
		// 附件处理，先删除原先在父表的数据，再依次插入到父表
		parseAttachmentAndUpdate(supBaseInfo.getId(), attachment, userInfo);
		// Returns true once every step has returned. Each child set is deleted before reinsertion,
		// so a null or empty list removes all existing contacts or banks, and a blank attachment
		// string removes every mapping.
		return true;
	}

	/**
	 * 更新附件表信息，先删除原先在父表的数据，再依次插入到父表
	 * 
	 * @param id
	 * @param attachment
	 */
	private void parseAttachmentAndUpdate(String id, String attachment,
			UserInfo userInfo) {
		//先删除
		supAttachmentMappingService.deleteAttachmentMappingByCompId(id);
		//根据附件列表插入
		parseAttachmentAndInsert(id, attachment, userInfo);
	}

	/**
	 * 根据公司id更新银行信息，先删除原先的，再插入新的
	 * 
	 * @param id
	 * @param supBanks
	 * @param userInfo
	 */
	private void initSupBanksForUpdateThenUpdate(String id,
			List<SupBank> supBanks, UserInfo userInfo) {
		// 先删除原有数据
		supBankService.deleteBySbiid(id);
		// After the delete, every listed bank is inserted as a new row, with both create and
		// update stamps taken from the current user.
		if (supBanks != null && !supBanks.isEmpty()) {
			for (int i = 0; i < supBanks.size(); i++) {
				SupBank bank = supBanks.get(i);
				// 无新增数据分支，都是新数据
				InitUserAndSiteIdNewUtil.initCreate(bank, userInfo);
				InitUserAndSiteIdNewUtil.initUpdate(bank, userInfo);
				bank.setSbiid(id);
				// Clearing sbid makes the row insert as new even when it still carries the key of
				// a row just deleted.
				bank.setSbid(null);
				supBankService.insertBank(bank);
			}
		}
	}
	
	/**
	 * 根据联系人列表更新联系人信息，采用先删后插策略
	 * 
	 * @param id
	 *            添加联系人入库所传递的公司供应商id
	 * @param supPersons
	 *            联系人列表
	 * @param userInfo
	 *            当前用户信息
	 */
	@Transactional
	private void initSupPersonsForUpdateThenUpdate(String id,
			List<SupPerson> supPersons, UserInfo userInfo) {
		//先删除原有数据
		supPersonService.deleteBySbiid(id);
		// Same delete-then-insert scheme as banks: each contact gets create and update stamps and
		// the supplier id as sbiid.
		if (supPersons != null && !supPersons.isEmpty()) {
			for (int i = 0; i < supPersons.size(); i++) {
				SupPerson person = supPersons.get(i);
				//无新增数据分支，都是新数据
				InitUserAndSiteIdNewUtil.initCreate(person, userInfo);
				InitUserAndSiteIdNewUtil.initUpdate(person, userInfo);
				person.setSbiid(id);
				// Clearing spiid makes the contact insert as a new row rather than reuse the key
				// of a deleted one.
				person.setSpiid(null);
				supPersonService.insertPerson(person);
			}
		}
	}

	@Override
	@Transactional
	public SupBaseInfoDtlVo querySupBaseInfoById(String id) {
		// 查询基本信息
		SupBaseInfoDtlVo supBaseInfoDtlVo = supBaseInfoService
				.queryBaseInfoById(id);
		// An unknown id returns null before any child query runs; otherwise contacts, banks,
		// concur entries and attachments are added to the same view object.
		if (supBaseInfoDtlVo == null) {
			return null;
		}
		// 加载联系人
		List<SupPersonVo> supPersonVos = supPersonService
				.queryPersonListBySbiid(id);
		supBaseInfoDtlVo.setSupPersons(supPersonVos);
		// 加载银行
		List<SupBankVo> supBankVos = supBankService.queryBankListBySbiid(id);
		supBaseInfoDtlVo.setSupBanks(supBankVos);
		// 加载concur信息
		List<SupConcurVo> supConcurVos = supConcurService.queryConcurListBySupplierId(id);
		supBaseInfoDtlVo.setSupConcurs(supConcurVos);
		// 加载附件
		queryAttachmentDataAndSet(id,supBaseInfoDtlVo);
		return supBaseInfoDtlVo;
	}

	/**
	 * 根据id查询相关附件信息并填充到参数vo里
	 * @param id
	 * @param supBaseInfoDtlVo
	 */
	private void queryAttachmentDataAndSet(
			String id, SupBaseInfoDtlVo supBaseInfoDtlVo) {
		//根据关联实体id取附件列表
		List<SupAttachmentMappingVo> supAttachmentMappingVos = supAttachmentMappingService.queryListByCompId(id);
		//根据附件id取附件数据
		List<Map<String,Object>> attachmentMaps = new ArrayList<Map<String,Object>>();
		//当附件不为空并且有附件 则进行遍历
		if(supAttachmentMappingVos!=null && !supAttachmentMappingVos.isEmpty()){
			// Attachment ids are gathered in mapping order and their file data is fetched in one
			// call from Constant.basePath. With no mappings the view gets an empty list, not null.
			int size = supAttachmentMappingVos.size();
			List<String> aList = new ArrayList<String>();
			for(int i = 0; i<size;i++){
				aList.add(supAttachmentMappingVos.get(i).getAttachId());
			}
			//根据basePath配置的附件库取附件数据
			attachmentMaps = FileUploadUtil.getJsonFileList(Constant.basePath, aList);
		}
		//拼装
		supBaseInfoDtlVo.setAttachmentMaps(attachmentMaps);
	}

	@Override
	@Transactional
	public List<SupBaseInfoVo> querySupBaseInfoList(
			Page<SupBaseInfo> page, String search,UserInfo userinfo) {
		// 当有查询条件的情况下进行查询条件拼装替换
		if (StringUtils.isNotBlank(search)) {
			// JSON格式转map
			Map<String, Object> searchMap = JsonHelper.fromJsonStringToBean(
					search, Map.class);
			// 获取vo的字段属性和对应数据库字段关系的map
			Map<String, String> propertyColumnMap = MapHelper
					.getPropertyColumnMap("SupBaseInfoVoMap",
							"/com/valvotor/supplier/dao/SupBaseInfoDao.xml");
			// Keys pass through two steps. First camelCase is turned into upper snake case, then
			// MapHelper maps them to columns using SupBaseInfoVoMap from SupBaseInfoDao.xml. When
			// search is blank, the page keeps whatever fuzzy params it already had.
			Map<String, Object> fuzzyParams = new HashMap<String, Object>();
			// fuzzyParams 塞入查询参数 搜索字段
			initFuzzyParamsWithSearchMap(searchMap, fuzzyParams);
			// 对Map中的key转成数据库字段
			fuzzyParams = MapHelper.fromPropertyToColumnMap(fuzzyParams,
					propertyColumnMap);
			page.setFuzzyParams(fuzzyParams);
		}
		// The current user's site id is passed whether or not a search was given.
		List<SupBaseInfoVo> result = supBaseInfoService.queryList(page,userinfo.getSiteId());
		return result;
	}

	/**
	 * 初始化fuzzyParams
	 * @param searchMap
	 * @param fuzzyParams
	 */
	private void initFuzzyParamsWithSearchMap(Map<String, Object> searchMap,
			Map<String, Object> fuzzyParams) {
		// A null map, for example from a JSON null, leaves fuzzyParams empty.
		if (searchMap == null) {
			return;
		}
		// Entries whose key is blank or whose value is null or blank are dropped, so {"code":""}
		// adds no filter.
		for (Map.Entry<String, Object> entry : searchMap.entrySet()) {
			Object value = entry.getValue();
			String key = entry.getKey();
			// 判断查询参数的Value和Key值是否有效 ，无效不采用
			if (value != null && StringUtils.isNotBlank(value.toString())
					&& StringUtils.isNotBlank(key)) {
				// 转换字符串
				String newKey = key.replaceAll("([A-Z])", "_$1");
				// Example: "compName" becomes "comp_Name" after the replace and "COMP_NAME" here.
				// "isSup" becomes "IS_SUP".
				newKey = newKey.toUpperCase();
				fuzzyParams.put(newKey, value);
			}
		}
	}
	
	/*****************************************黑名单管理**************************************************/
	
	@Override
	public boolean convertSupplierToBlackList(String id) {
		//加入黑名单，BLKLST_CL为Y，BLKLST_SUP为Y
		SupBaseInfo baseInfo = new SupBaseInfo();
		// Only the id and both flags are set on a fresh object before it is passed to
		// updateBaseInfo. The method returns true once that call returns.
		baseInfo.setId(id);
		baseInfo.setBlklstCl("Y");
		baseInfo.setBlklstSup("Y");
		supBaseInfoService.updateBaseInfo(baseInfo);
		return true;
	}

	@Override
	public boolean releaseSupplierFromBlackList(String id) {
		//移除黑名单，BLKLST_CL为N，BLKLST_SUP为N
		SupBaseInfo baseInfo = new SupBaseInfo();
		// Mirror of the method above, setting both flags back to "N", the same value
		// insertSupplier gives new suppliers.
		baseInfo.setId(id);
		baseInfo.setBlklstCl("N");
		baseInfo.setBlklstSup("N");
		supBaseInfoService.updateBaseInfo(baseInfo);
		return true;
	}

}
