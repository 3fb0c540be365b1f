/*
 * Subclass of SupBank with nothing added; SupBaseInfoDtlVo lists these as supBanks.
 */
package com.valvotor.supplier.vo;

import com.valvotor.supplier.bean.SupBank;

public class SupBankVo extends SupBank {

}
