/*
 * Declares the MyBatis mapper operations for attachment mappings: inserts, updates by primary key,
 * a delete of every mapping tied to one compId, and reads by attachment id, by compId or by a
 * page. The @Param names are the keys the mapped statements bind the arguments to.
 */
package com.valvotor.supplier.dao;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupAttachmentMapping;
import com.valvotor.supplier.vo.SupAttachmentMappingDtlVo;
import com.valvotor.supplier.vo.SupAttachmentMappingVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SupAttachmentMappingDao {
    int deleteAttachmentMappingByCompId(@Param("compId")String compId);

    int insert(SupAttachmentMapping record);

    int insertSelective(SupAttachmentMapping record);

    SupAttachmentMappingDtlVo queryByAtthId(@Param("atthId") String atthId);

    List<SupAttachmentMappingVo> queryList(Page<SupAttachmentMapping> page);

    int updateByPrimaryKeySelective(SupAttachmentMapping record);

    int updateByPrimaryKey(SupAttachmentMapping record);
    
    List<SupAttachmentMappingVo> queryListByCompId(String compId);
}
