/*
 * Subclass of SupPerson with nothing added; SupBaseInfoDtlVo lists these as supPersons.
 */
package com.valvotor.supplier.vo;

import com.valvotor.supplier.bean.SupPerson;

public class SupPersonVo extends SupPerson {

}
