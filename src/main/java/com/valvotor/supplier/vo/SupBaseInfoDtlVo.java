/*
 * Extends the SupBaseInfo record with the related lists of one supplier. It holds bank, person and
 * concur Vo lists, plus attachment rows kept as plain key/value maps, so the controller's
 * querySupplierById can return everything as one JSON object. Each field is a plain getter/setter
 * pair with no copying or null checks.
 */
package com.valvotor.supplier.vo;

import com.valvotor.supplier.bean.SupBaseInfo;

import java.util.List;
import java.util.Map;

public class SupBaseInfoDtlVo extends SupBaseInfo{
	private List<SupBankVo> supBanks;
	private List<SupPersonVo> supPersons;
	private List<Map<String, Object>> attachmentMaps;
	private List<SupConcurVo> supConcurs;

	public List<SupBankVo> getSupBanks() {
		return supBanks;
	}
	public void setSupBanks(List<SupBankVo> supBanks) {
		this.supBanks = supBanks;
	}
	public List<SupPersonVo> getSupPersons() {
		return supPersons;
	}
	public void setSupPersons(List<SupPersonVo> supPersons) {
		this.supPersons = supPersons;
	}
	public List<Map<String, Object>> getAttachmentMaps() {
		return attachmentMaps;
	}
	public void setAttachmentMaps(List<Map<String, Object>> attachmentMaps) {
		this.attachmentMaps = attachmentMaps;
	}
	public List<SupConcurVo> getSupConcurs() {
		return supConcurs;
	}
	public void setSupConcurs(List<SupConcurVo> supConcurs) {
		this.supConcurs = supConcurs;
	}
}
