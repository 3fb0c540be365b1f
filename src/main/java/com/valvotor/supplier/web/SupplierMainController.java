/*
 * Handles the supplier pages and their ajax calls under supplier/main. Two handlers render the
 * same supplier.jsp form, one plain and one with an id, and a third renders the list page. Insert
 * and update read the base record, contact and bank lists and an attachment string from the
 * request and pass them with the current user to SupMainService. Name checks go to SupValidService
 * and the keyword hint to SupplierForModelService. The insert, update, by-id and blacklist
 * handlers wrap their outcome in a flag-and-message map from CreateReturnMapUtil returned as JSON,
 * while the list query returns a Page.
 */
package com.valvotor.supplier.web;

import com.valvotor.itc.annotation.ReturnEnumsBind;
import com.valvotor.itc.dto.Page;
import com.valvotor.itc.dto.sec.SecureUser;
import com.valvotor.itc.util.FileUploadUtil;
import com.valvotor.mvc.bean.userinfo.UserInfo;
import com.valvotor.mvc.bean.userinfo.UserInfoScope;
import com.valvotor.mvc.service.ItcMvcService;
import com.valvotor.mvc.util.ViewUtil;
import com.valvotor.mvc.view.ModelAndViewAjax;
import com.valvotor.supplier.bean.SupBank;
import com.valvotor.supplier.bean.SupBaseInfo;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.exception.CodeExistedException;
import com.valvotor.supplier.service.SupMainService;
import com.valvotor.supplier.service.SupValidService;
import com.valvotor.supplier.service.SupplierForModelService;
import com.valvotor.supplier.util.CreateReturnMapUtil;
import com.valvotor.supplier.util.GetBeanFromBrowerUtil;
import com.valvotor.supplier.vo.SupBaseInfoDtlVo;
import com.valvotor.supplier.vo.SupBaseInfoVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 供应商controller
 */
@Controller
@RequestMapping("supplier/main")
public class SupplierMainController {
	
	/**
	 * Backs insert, update, detail and list lookups and both blacklist switches.
	 */
	@Autowired
	SupMainService  supMainService;
	
	/**
	 * Gives access to the current request's user scope, parameters, session and paging data.
	 */
	@Autowired
	ItcMvcService itcMvcService;
	
	@Autowired
	SupValidService supValidService;
	
	@Autowired
	SupplierForModelService supplierForModelService;

	private final static Logger LOGGER = Logger.getLogger(SupplierMainController.class);
	
	/**
	 * Renders the supplier form for a new record; unlike updateSupplierJsp it puts no id in the
	 * model, only the upload values.
	 */
	@RequestMapping("/insertSupplierJsp")
	@ReturnEnumsBind("SUPPLIER_TYPE,SUPPLIER_CONCUR_TYPE")
	public ModelAndView insertSupplierJsp(){
		String url = "/main/supplier.jsp";
		Map<String,Object> map = new HashMap<>();
		
		initMapWithAttachMessage(map);
		return new ModelAndView(url, map);
	}
	
	
	/**
	 * Renders the same supplier.jsp as insertSupplierJsp, adding the given id to the model beside
	 * the upload values; a null id is stored as a null map entry.
	 */
	@RequestMapping("/updateSupplierJsp")
	@ReturnEnumsBind("SUPPLIER_TYPE,SUPPLIER_CONCUR_TYPE")
	public ModelAndView updateSupplierJsp(String id){
		String url = "/main/supplier.jsp";
		Map<String,Object> map = new HashMap<>();
		map.put("id", id);
		initMapWithAttachMessage(map);
		return new ModelAndView(url, map);
	}
	
	/**
	 * Adds the upload validation string built from the current SecureUser and the current session
	 * id to the view model. Both form handlers call it, so the form page always receives valKey
	 * and sessionid.
	 */
	private void initMapWithAttachMessage(Map<String,Object> map){
		SecureUser secureUser = itcMvcService.getUserInfoScopeDatas().getSecureUser();
		map.put("valKey", FileUploadUtil.getValidateStr(secureUser, 2));
		map.put("sessionid", itcMvcService.getUserInfoScopeDatas().getSession().getId());
	}
	
	@RequestMapping("/supplierListJsp")
	@ReturnEnumsBind("SUPPLIER_TYPE,SUPPLIER_CONCUR_TYPE")
	public ModelAndView supplierListJsp(){
		String url = "/main/supplierList.jsp";
		return new ModelAndView(url);
	}
	
	
	/**
	 * Reads the base record, contact and bank lists and the attachment string from request
	 * parameters, then hands them with the user to the service. A CodeExistedException becomes a
	 * fail result carrying its message and an empty id; on success the new id from the service
	 * goes back with the success flag.
	 */
	@RequestMapping("/insertSupplier")
	public ModelAndViewAjax insertSupplier(){
		UserInfo userInfo = itcMvcService.getUserInfoScopeDatas();
		SupBaseInfo supBaseInfo = GetBeanFromBrowerUtil.getBeanFromBrower("插入供应商时基本信息", "supBaseInfo", SupBaseInfo.class,itcMvcService);
		List<SupPerson> supPersons = GetBeanFromBrowerUtil.getBeanListFromBrower("插入供应商是获取联系人列表", "supPersons", SupPerson.class,itcMvcService);
		List<SupBank> supBanks = GetBeanFromBrowerUtil.getBeanListFromBrower("插入供应商是获取联系人列表", "supBanks", SupBank.class,itcMvcService);
		String attachment = GetBeanFromBrowerUtil.getStringParamFromBrower("插入供应商时获取附件信息", "attachment", itcMvcService);
		// Set before the service call, so the record reaches insertSupplier already marked LOC
		// whatever the browser sent.
		supBaseInfo.setDataSrc(SupBaseInfo.SupDataSource.LOC);
		Map<String,Object> resultMap = new HashMap<>();
		try {
			String id=supMainService.insertSupplier(supBaseInfo, supBanks, supPersons, attachment, userInfo);
			resultMap = CreateReturnMapUtil
					.createMap(CreateReturnMapUtil.SUCCESS_FLAG,
							"插入成功",id);
		} catch (CodeExistedException e) {
			resultMap = CreateReturnMapUtil
					.createMap(CreateReturnMapUtil.FAIL_FLAG,
							e.getMessage(),"");
		}
		return ViewUtil.Json(resultMap);
	}
	
	/**
	 * Reads the same four request values as insertSupplier but leaves the data source as sent. No
	 * exception is caught here, so the success result is built only when the service call
	 * completes.
	 */
	@RequestMapping("/updateSupplier")
	public ModelAndViewAjax updateSupplier(){
		UserInfo userInfo = itcMvcService.getUserInfoScopeDatas();
		SupBaseInfo supBaseInfo = GetBeanFromBrowerUtil.getBeanFromBrower("更新供应商时", "supBaseInfo", SupBaseInfo.class,itcMvcService);
		List<SupPerson> supPersons = GetBeanFromBrowerUtil.getBeanListFromBrower("更新供应商是获取联系人列表", "supPersons", SupPerson.class,itcMvcService);
		List<SupBank> supBanks = GetBeanFromBrowerUtil.getBeanListFromBrower("插入供应商是获取联系人列表", "supBanks", SupBank.class,itcMvcService);
		String attachment = GetBeanFromBrowerUtil.getStringParamFromBrower("更新供应商时获取附件信息", "attachment", itcMvcService);
		supMainService.updateSupplier(supBaseInfo, supBanks, supPersons, attachment, userInfo);
		Map<String,Object> resultMap = CreateReturnMapUtil
				.createMap(CreateReturnMapUtil.SUCCESS_FLAG,
						"更新成功");
		return ViewUtil.Json(resultMap);
	}
	
	
	/**
	 * Returns the detail object, base fields plus bank, person, concur and attachment lists, under
	 * the success flag.
	 */
	@RequestMapping("/querySupplierById")
	public ModelAndViewAjax querySupplierById(String id){
		SupBaseInfoDtlVo supBaseInfoDtlVo = supMainService.querySupBaseInfoById(id);
		Map<String,Object> resultMap = CreateReturnMapUtil
				.createMap(CreateReturnMapUtil.SUCCESS_FLAG,
						"查询成功", supBaseInfoDtlVo);
		return ViewUtil.Json(resultMap);
	}

	/**
	 * Serves the paged list. It takes the Page the user scope built from the request, adds the
	 * selectBlackList filter and an optional sort, lets the service fill the rows, then copies
	 * page number, size and total onto a Page of the Vo type.
	 */
	@RequestMapping("/querySupplierList")
	public Page<SupBaseInfoVo> querySupplierList(String sid,String search) throws Exception {
		UserInfoScope userInfo = itcMvcService.getUserInfoScopeDatas();
		
		Page<SupBaseInfo> page = userInfo.getPage();
		page.setParameter("selectBlackList", userInfo.getParam("selectBlackList"));
		Map<String, String[]> params = userInfo.getParamMap();
		if (params.containsKey("sort")) {
			String sortKey = userInfo.getParam("sort");
			// Only a key starting with a letter and holding just letters, digits and underscores
			// is used; a blank or other key leaves the sort untouched. Example: createTime becomes
			// create_Time, an underscore before each capital with case kept.
			if (StringUtils.isNotBlank(sortKey) && sortKey.matches("[A-Za-z][A-Za-z0-9_]*")) {
				// camelCase -> column name with underscores
				page.setSortKey(sortKey.replaceAll("([A-Z])","_$1"));
				String sortOrder = userInfo.getParam("order");
				// Only asc or desc, in any letter case, passes through; any other order value, or
				// none, sets the order to null.
				page.setSortOrder("asc".equalsIgnoreCase(sortOrder) || "desc".equalsIgnoreCase(sortOrder) ? sortOrder : null);
			}
		}
		
		// The total is read from page after this call, so this call must come first for the count
		// to be filled.
		List<SupBaseInfoVo> list = supMainService.querySupBaseInfoList(page, search, userInfo);
		// A new Page is needed because the rows are SupBaseInfoVo while the request page is typed
		// SupBaseInfo.
		Page<SupBaseInfoVo> resultPage = new Page<>(page.getPageNo(), page.getPageSize());
		resultPage.setResults(list);
		resultPage.setTotalRecord(page.getTotalRecord());
		return resultPage;
	}
	
	/**
	 * 校验供应商名称是否存在
	 */
	@RequestMapping("/isSupNameExist")
	public ModelAndViewAjax isSupNameExist(String name, String id) {
		// The check is scoped to the current user's site, and its boolean is turned into the
		// remote-validation reply format.
		UserInfo userInfo = itcMvcService.getUserInfoScopeDatas();
		boolean flag = supValidService.isCompNameExist(name, id, userInfo.getSiteId());
		String result = CreateReturnMapUtil.createResultForIsExistRemoteValid(flag);
		return ViewUtil.Json(result);
	}

	/**
	 * Same remote check as isSupNameExist, but on the used name through isUserNameExist, within
	 * the user's site.
	 */
	@RequestMapping("/isSupUsedNameExist")
	public ModelAndViewAjax isSupUsedNameExist(String usedName, String id) {
		UserInfo userInfo = itcMvcService.getUserInfoScopeDatas();
		boolean flag = supValidService.isUserNameExist(usedName, id, userInfo.getSiteId());
		String result = CreateReturnMapUtil.createResultForIsExistRemoteValid(flag);
		return ViewUtil.Json(result);
	}
	
	
	/**
	 * The id is logged only after the service call returns, so a failing call leaves neither a log
	 * line nor a success result.
	 */
	@RequestMapping("/convertSupplierToBlackList")
	public ModelAndViewAjax convertSupplierToBlackList(String id){
		supMainService.convertSupplierToBlackList(id);
		LOGGER.info("将供应商列入黑名单，id为"+id);
		Map<String,Object> resultMap = CreateReturnMapUtil
				.createMap(CreateReturnMapUtil.SUCCESS_FLAG,
						"列入黑名单成功");
		return ViewUtil.Json(resultMap);
	}
	
	/**
	 * Mirror of convertSupplierToBlackList: service call, then the log line, then the success
	 * result.
	 */
	@RequestMapping("/releaseSupplierFromBlackList")
	public ModelAndViewAjax releaseSupplierFromBlackList(String id){
		supMainService.releaseSupplierFromBlackList(id);
		LOGGER.info("将供应商移出黑名单，id为"+id);
		Map<String,Object> resultMap = CreateReturnMapUtil
				.createMap(CreateReturnMapUtil.SUCCESS_FLAG,
						"移出黑名单成功");
		return ViewUtil.Json(resultMap);
	}

	/**
	 * Feeds a keyword lookup: the kw parameter becomes the name on an otherwise empty SupBaseInfo
	 * used as the filter. Each match is reduced to an id/name row, and no match gives an empty
	 * JSON array.
	 */
	@RequestMapping("/getSupplierIHintData")
	public ModelAndViewAjax getSupplierIHintData() throws Exception {
		List<HashMap<String, String>> result = new ArrayList<>();
		UserInfoScope userInfoScope = itcMvcService.getUserInfoScopeDatas();
		SupBaseInfo supBaseInfo = new SupBaseInfo();
		supBaseInfo.setName(userInfoScope.getParam("kw"));
		List<SupBaseInfoVo> list = supplierForModelService.querySupplierList(userInfoScope, supBaseInfo);
		for (SupBaseInfoVo supBaseInfoVo : list) {
			HashMap<String, String> row = new HashMap<>();
			row.put("id", supBaseInfoVo.getId());
			row.put("name", supBaseInfoVo.getName());
			result.add(row);
		}
		return ViewUtil.Json(result);
	}
}
