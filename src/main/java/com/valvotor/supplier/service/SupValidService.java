/*
 * Declares duplicate checks for supplier names and login names, each taking an id and a siteid.
 */
package com.valvotor.supplier.service;

public interface SupValidService {

    //供应商名称检查
    boolean isCompNameExist(String compname, String id, String siteid);

    //登陆名检查
    boolean isUserNameExist(String username, String id, String siteid);

}
