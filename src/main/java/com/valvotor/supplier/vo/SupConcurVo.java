/*
 * Same shape as SupConcurDtlVo: SupConcur plus a concurTypeName string; SupBaseInfoDtlVo holds a
 * list of these.
 */
package com.valvotor.supplier.vo;

import com.valvotor.supplier.bean.SupConcur;

public class SupConcurVo extends SupConcur{
	private String concurTypeName;

	public String getConcurTypeName() {
		return concurTypeName;
	}

	public void setConcurTypeName(String concurTypeName) {
		this.concurTypeName = concurTypeName;
	}
	
}
