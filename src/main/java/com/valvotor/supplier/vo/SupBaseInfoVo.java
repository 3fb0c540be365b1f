/*
 * Adds two string properties, spiCellphone and spiName, to SupBaseInfo; the controller's list
 * query and hint lookup both return lists of this type.
 */
package com.valvotor.supplier.vo;

import com.valvotor.supplier.bean.SupBaseInfo;

public class SupBaseInfoVo extends SupBaseInfo {
	private String spiCellphone;
	private String spiName;

	public String getSpiCellphone() {
		return spiCellphone;
	}

	public void setSpiCellphone(String spiCellphone) {
		this.spiCellphone = spiCellphone;
	}

	public String getSpiName() {
		return spiName;
	}

	public void setSpiName(String spiName) {
		this.spiName = spiName;
	}

}
