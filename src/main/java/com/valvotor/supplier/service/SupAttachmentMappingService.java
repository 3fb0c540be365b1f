package com.valvotor.supplier.service;

import com.valvotor.itc.dto.Page;
import com.valvotor.supplier.bean.SupAttachmentMapping;
import com.valvotor.supplier.vo.SupAttachmentMappingDtlVo;
import com.valvotor.supplier.vo.SupAttachmentMappingVo;

import java.util.List;

/**
 * Service over supplier attachment mappings. SupAttachmentMappingServiceImpl reports success on
 * an insert or update only when exactly one row is affected, and on the delete by supplier id
 * whatever the number of rows removed.
 */
public interface SupAttachmentMappingService {

    /**
     * 添加单个资料
     *
     * @param supAttachmentMapping
     * @return
     */
    boolean insertAttachmentMapping(SupAttachmentMapping supAttachmentMapping);

    /**
     * 更新附件信息
     * @param supAttachmentMapping
     * @return
     */
    boolean updateAttachmentMapping(SupAttachmentMapping supAttachmentMapping);

    /**
     * 根据供应商id解除所有附件关系
     * @param compId
     * @return
     */
    boolean deleteAttachmentMappingByCompId(String compId);

    /**
     * 通过编辑的id查询供应商附件详细信息
     * @param atthId
     * @return
     */
    SupAttachmentMappingDtlVo queryAttachmentMappingByAtthId(String atthId);


    /**
     * 按照页码查询附件资料
     *
     * @param page
     * @return
     */
    List<SupAttachmentMappingVo> queryList(Page<SupAttachmentMapping> page);

    /**
     * Returns every mapping of one supplier without paging, unlike queryList.
     */
    List<SupAttachmentMappingVo> queryListByCompId(String compId);

}
