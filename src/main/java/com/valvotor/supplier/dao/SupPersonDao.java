/*
 * Declares the mapper operations for supplier contact rows: insert, update, read and delete by
 * primary key, a paged list, and a read and a delete over every row sharing one sbiid, so a
 * contact list can be replaced as a whole.
 */
package com.valvotor.supplier.dao;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupPerson;
import com.valvotor.supplier.vo.SupPersonDtlVo;
import com.valvotor.supplier.vo.SupPersonVo;

import java.util.List;

/**
 * @description 供应商联系信息
 */
public interface SupPersonDao {
    int deleteByPrimaryKey(String id);

    int deleteBySbiid(String sbiid);

    int insert(SupPerson record);

    int insertSelective(SupPerson record);

    SupPersonDtlVo queryByPrimaryKey(String id);

    List<SupPersonVo> queryPersonListBySbiid(String sbiid);

    List<SupPersonVo> queryList(Page<SupPerson> page);

    int updateByPrimaryKeySelective(SupPerson record);

    int updateByPrimaryKey(SupPerson record);
}
